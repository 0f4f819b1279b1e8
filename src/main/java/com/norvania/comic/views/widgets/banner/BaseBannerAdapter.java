/*
 * Subclasses supply createItemView and bindItem. instantiateItem builds a fresh view for each
 * virtual page and binds it to the real item, destroyItem removes that view, and setData swaps the
 * list and triggers a rebuild of every page.
 */
package com.norvania.comic.views.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner pages: the pager sees many virtual pages, each showing item position % real count.
 */
public abstract class BaseBannerAdapter<T> extends PagerAdapter {

    private List<T> data = new ArrayList<T>();

    public abstract String getTitle(int position);

    public abstract View createItemView(Context context);

    public abstract void bindItem(T bean, View view, int position);

    public void setData(List<T> list) {
        // A null list becomes empty; any other list is kept by reference, so later changes to it
        // show after the next notify.
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public int getRealCount() {
        return data.size();
    }

    /**
     * Example: 3 items give 30000 pages, and page 29999 shows item 2.
     */
    @Override
    public int getCount() {
        // No pages without data, otherwise enough virtual pages to fling for a long time.
        return getRealCount() == 0 ? 0 : getRealCount() * 10000;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This is only asked for existing pages, which need a non-empty list, because position % 0
        // would throw.
        return getTitle(position % getRealCount());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position % getRealCount();
        View view = createItemView(container.getContext());
        bindItem(data.get(realPosition), view, realPosition);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setData.
        return POSITION_NONE;
    }
}
