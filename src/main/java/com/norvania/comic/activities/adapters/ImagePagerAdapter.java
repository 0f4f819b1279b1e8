/*
 * Pager adapter that creates one picture page per image, passing that image's pid, and grows as
 * more images are appended.
 */
package com.norvania.comic.activities.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvania.comic.fragments.content.ContentPageFragment_;
import com.norvania.comic.models.Image;

import java.util.List;

/**
 * One picture page (ContentPageFragment_ with its "pid") per image.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<Image> images;

    public ImagePagerAdapter(FragmentManager fm, List<Image> images) {
        super(fm);
        // The caller's list is kept, not copied, so both addImages and any outside change to that
        // list move the page count.
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return ContentPageFragment_.newBuilder().arg("pid", images.get(position).pid).build();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public void addImages(List<Image> more) {
        images.addAll(more);
        notifyDataSetChanged();
    }
}
