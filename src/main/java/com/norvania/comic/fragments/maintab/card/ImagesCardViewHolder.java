/*
 * Base for cards that show a row of pictures in layout_images. Subclasses choose the list, the
 * maximum and the height in bind, and handle taps in onImageClick. bindImages rebuilds the row on
 * every bind, tags each cell with its index and attaches one shared listener that reads the tag
 * back.
 */
package com.norvania.comic.fragments.maintab.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.models.Image;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.ImageLoader;

import java.util.List;

/**
 * Card with a title and one row of pictures; a tapped picture reports its index to onImageClick.
 */
public abstract class ImagesCardViewHolder extends CardViewHolder {

    protected TextView titleView;
    protected LinearLayout imagesLayout;
    /**
     * The whole list last bound, not only the pictures shown; indexes from taps point into it.
     */
    protected List<Image> images;

    public ImagesCardViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        imagesLayout = (LinearLayout) itemView.findViewById(R.id.layout_images);
    }

    /**
     * Shows at most max pictures, each heightDp high.
     */
    protected void bindImages(List<Image> list, int max, int heightDp) {
        images = list;
        // Holders are reused, so cells from the previous card are dropped first.
        imagesLayout.removeAllViews();
        // A null list gives no cells. Example: 5 images with max 3 shows 3 cells, tagged 0, 1 and
        // 2.
        int size = list == null ? 0 : Math.min(max, list.size());
        for (int i = 0; i < size; i++) {
            View cell = createCell(list.get(i));
            cell.setTag(R.id.tag_index, i);
            cell.setOnClickListener(clickListener);
            // Width 0 with weight 1 splits the row evenly among the cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    DisplayUtils.dip2px(getContext(), heightDp), 1);
            // Raw pixels, unlike the height, which is converted from dp.
            params.setMargins(4, 4, 4, 4);
            imagesLayout.addView(cell, params);
        }
    }

    /**
     * Subclasses may wrap this view; the tag and listener then go on the wrapper.
     */
    protected View createCell(Image image) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFDDDDDD);
        ImageLoader.load(image.getThumbUrl(), imageView);
        return imageView;
    }

    protected abstract void onImageClick(int index);

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer set in bindImages.
            onImageClick((int) v.getTag(R.id.tag_index));
        }
    };
}
