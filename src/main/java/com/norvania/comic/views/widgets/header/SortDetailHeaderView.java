/*
 * Holds three image views, img_0 to img_2 from header_item_sort_detail, as package-private fields
 * for code in the same package to fill; the class itself sets nothing on them.
 */
package com.norvania.comic.views.widgets.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvania.comic.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Header row of three pictures over a sort's detail list.
 */
@EViewGroup(R.layout.header_item_sort_detail)
public class SortDetailHeaderView extends LinearLayout {
    @ViewById(R.id.img_0)
    ImageView image0;
    @ViewById(R.id.img_1)
    ImageView image1;
    @ViewById(R.id.img_2)
    ImageView image2;

    public SortDetailHeaderView(Context context) {
        super(context);
    }

    public SortDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
