/*
 * setCount rebuilds the row as count oval dots and selects the first one. setSelection recolours
 * every dot, so a position outside the range leaves all dots dimmed.
 */
package com.norvania.comic.views.widgets.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per banner page; the selected page's dot is white.
 */
public class GalleryIndicator extends LinearLayout {

    public GalleryIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public GalleryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        // Dots are 6dp across, for example 12 pixels at density 2, with half that as margin on
        // each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackgroundDrawable(drawable);
            addView(dot, params);
        }
        setSelection(0);
    }

    public void setSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // Every dot's background is the GradientDrawable set in setCount, so the cast holds;
            // unselected dots get half-opaque white.
            dot.setSelected(i == position);
            ((GradientDrawable) dot.getBackground()).setColor(i == position ? Color.WHITE : 0x80FFFFFF);
        }
    }
}
