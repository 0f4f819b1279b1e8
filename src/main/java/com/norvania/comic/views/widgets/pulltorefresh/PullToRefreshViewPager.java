package com.norvania.comic.views.widgets.pulltorefresh;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.norvania.comic.R;

/**
 * A ViewPager whose pull past the last page asks its listener for more.
 */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        ViewPager pager = new ViewPager(context);
        // Fragment pages are added to the pager by its id.
        pager.setId(R.id.pull_refresh_pager);
        return pager;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ViewPager pager = getRefreshableView();
        PagerAdapter adapter = pager.getAdapter();
        return adapter != null && pager.getCurrentItem() == adapter.getCount() - 1;
    }
}
