/*
 * Base for screens built around a PullListView with id list: once views are injected, it hands the
 * inner ListView to setupAdapter and routes pull-down to onRefreshList and pull-up to onLoadMore,
 * whose boolean goes back to the view. A layout without that view fails with
 * IllegalArgumentException.
 */
package com.norvania.comic.activities;

import android.widget.ListView;

import com.norvania.comic.R;
import com.norvania.comic.views.widgets.pullview.PullListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class BasePullListActivity extends BaseActivity {
    /**
     * Page size shared by subclasses for paged requests.
     */
    protected static final int PAGE_SIZE = 20;
    @ViewById(R.id.list)
    protected PullListView listView;

    @SuppressWarnings("unused")
    @AfterViews
    protected void initList() {
        if (listView != null) {
            setupAdapter(listView.getListView());
            listView.setOnPullListener(new PullListView.OnPullListener() {
                @Override
                public void onPullDown(ListView listView) {
                    onRefreshList(listView);
                }

                @Override
                public boolean onPullUp(ListView listView) {
                    return onLoadMore(listView);
                }
            });
        } else {
            throw new IllegalArgumentException("布局文件中缺少id为list的PullListView");
        }
    }

    protected abstract void setupAdapter(ListView listView);

    protected abstract void onRefreshList(ListView listView);

    protected abstract boolean onLoadMore(ListView listView);

    /**
     * Once initList has succeeded, listView is non-null, so this and getListView need no check.
     */
    public void stopRefresh() {
        listView.stopRefresh();
    }

    public void setRefreshable(boolean flag) {
    }

    public ListView getListView() {
        return listView.getListView();
    }
}
