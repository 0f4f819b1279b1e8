package com.norvania.comic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvania.comic.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A page-sized loading view. Its top strip, the size of a toolbar, is see-through and lets
 * touches pass, so the page's toolbar stays usable while it is shown.
 */
@EViewGroup(R.layout.view_loading_pager)
public class LoadingPagerView extends FrameLayout {
    @ViewById(R.id.tool_place)
    View toolPlace;

    public LoadingPagerView(Context context) {
        super(context);
    }

    public LoadingPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GONE lets the loading view cover the toolbar's place too.
     */
    public void setToolPlaceVisibility(int visibility) {
        toolPlace.setVisibility(visibility);
    }

    /**
     * Puts this view last (on top) in parent, filling it; a view shown elsewhere moves here.
     */
    public void attachTo(ViewGroup parent) {
        if (getParent() == parent) return;
        detach();
        parent.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void detach() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
