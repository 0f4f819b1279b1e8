package com.norvania.comic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.norvania.comic.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * An opaque page with the failure text and a reload button, shown over content that failed to
 * load.
 */
@EViewGroup(R.layout.view_error)
public class ErrorView extends FrameLayout {
    @ViewById(R.id.btn_reload)
    Button reloadButton;

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReloadButtonClickListener(View.OnClickListener listener) {
        reloadButton.setOnClickListener(listener);
    }
}
