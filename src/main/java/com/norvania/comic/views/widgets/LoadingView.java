package com.norvania.comic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norvania.comic.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * A spinner over a dimmed, touch-blocking background; BaseActivity puts it over the window while
 * loading.
 */
@EViewGroup(R.layout.view_loading)
public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
