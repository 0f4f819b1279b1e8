/*
 * Category page whose pager holds one picture grid per PagerSizeManager.PagerColumn value, in enum
 * order. Each grid is built with that column's order argument, and each tab is titled by the page
 * itself. All pages and titles are built up front in initViews, and the adapter hands them out by
 * position.
 */
package com.norvania.comic.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norvania.comic.R;
import com.norvania.comic.fragments.maintab.card.HotestFragment_;
import com.norvania.comic.fragments.maintab.card.NewestFragment_;
import com.norvania.comic.managers.PagerSizeManager;
import com.norvania.comic.views.pager.tabs.PagerColumnProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.builder.FragmentBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The category's columns: one tab per PagerSizeManager.PagerColumn, each a picture grid built
 * with the column's order.
 */
@EFragment(R.layout.fragment_column_channel)
public class ColumnChannelFragment extends BaseFragment {
    @ViewById(R.id.view_pager)
    ViewPager viewPager;

    @AfterViews
    void initViews() {
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (PagerSizeManager.PagerColumn column : PagerSizeManager.PagerColumn.values()) {
            // NEWEST gets NewestFragment_; every other column value gets HotestFragment_.
            FragmentBuilder builder = column == PagerSizeManager.PagerColumn.NEWEST
                    ? NewestFragment_.builder() : HotestFragment_.builder();
            // The raw builder returns a plain object, so it is cast to Fragment. Each page must
            // also implement PagerColumnProvider or the cast below throws.
            Fragment page = (Fragment) builder.arg("order", column.order).build();
            pages.add(page);
            // Order 0 gives the plain title, with no number line above it.
            titles.add(((PagerColumnProvider) page).getTabTitle(getActivity(), 0));
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        // FragmentPagerAdapter asks getItem only for positions it holds no fragment for, and at
        // that point the prebuilt list is used.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
    }
}
