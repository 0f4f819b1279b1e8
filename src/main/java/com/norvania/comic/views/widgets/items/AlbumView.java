/*
 * Shows up to three album thumbnails, choosing one of three overlapping layouts by how many images
 * there are: a three-image row, a left/right pair, or a single cover. Each show method makes its
 * own layout visible and hides the other two with INVISIBLE, so they keep their space. It then
 * hands each thumbnail URL to ImageLoader.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvania.comic.R;
import com.norvania.comic.models.Album;
import com.norvania.comic.models.Image;
import com.norvania.comic.utils.ImageLoader;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_album)
public class AlbumView extends LinearLayout {
    @ViewById(R.id.size_3_layout)
    View threeImagesLayout;

    @ViewById(R.id.img_0)
    ImageView image0;
    @ViewById(R.id.img_1)
    ImageView image1;
    @ViewById(R.id.img_2)
    ImageView image2;

    @ViewById(R.id.size_2_layout)
    View twoImagesLayout;

    @ViewById(R.id.img_left)
    ImageView leftImage;
    @ViewById(R.id.img_right)
    ImageView rightImage;

    @ViewById(R.id.img_cover)
    ImageView coverImage;

    public AlbumView(Context context) {
        super(context);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs a non-null album; its list may be null.
     */
    public void bind(Album album) {
        bindImages(album.list);
    }

    public void bindImages(List<Image> images) {
        if (images != null) {
            // Lists longer than three are capped, so five images take the three-image path with
            // the first three. An empty or null list changes nothing and leaves whatever layout
            // was shown before, which matters when the view is reused for another album.
            int size = Math.min(3, images.size());
            if (size == 3) {
                showThreeImages(images);
            } else if (size == 2) {
                showTwoImages(images);
            } else if (size == 1) {
                showSingleImage(images.get(0));
            }
        }
    }

    private void showThreeImages(List<Image> images) {
        threeImagesLayout.setVisibility(VISIBLE);
        twoImagesLayout.setVisibility(INVISIBLE);
        coverImage.setVisibility(INVISIBLE);

        loadImage(images.get(0), image0);
        loadImage(images.get(1), image1);
        loadImage(images.get(2), image2);
    }

    private void showTwoImages(List<Image> images) {
        threeImagesLayout.setVisibility(INVISIBLE);
        twoImagesLayout.setVisibility(VISIBLE);
        coverImage.setVisibility(INVISIBLE);

        loadImage(images.get(0), leftImage);
        loadImage(images.get(1), rightImage);
    }

    private void showSingleImage(Image image) {
        threeImagesLayout.setVisibility(INVISIBLE);
        twoImagesLayout.setVisibility(INVISIBLE);
        coverImage.setVisibility(VISIBLE);

        loadImage(image, coverImage);
    }

    /**
     * A null entry is skipped, so that ImageView keeps its previous picture.
     */
    private void loadImage(Image image, ImageView toView) {
        if (image != null) {
            ImageLoader.displayImage(image.getThumbUrl(), toView);
        }
    }
}
