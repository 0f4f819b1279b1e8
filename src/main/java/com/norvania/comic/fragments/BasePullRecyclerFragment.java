package com.norvania.comic.fragments;

import android.support.v7.widget.RecyclerView;

import com.norvania.comic.R;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

/**
 * A page whose content is one PullRecyclerView (id pull_recycler_view). The subclass's `_` binds
 * the list and calls afterViews; the subclass fills the list in setupRecyclerView and loads its
 * pages in onRefresh/onLoadMore.
 */
public abstract class BasePullRecyclerFragment extends BaseFragment {
    @ViewById(R.id.pull_recycler_view)
    protected PullRecyclerView pullRecyclerView;
    /**
     * Switches pull-to-refresh and load more of the list.
     */
    protected Footer footerView;

    @AfterViews
    protected void afterViews() {
        footerView = new Footer(pullRecyclerView);
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView view) {
                BasePullRecyclerFragment.this.onRefresh(view);
            }

            @Override
            public void onLoadMore(RecyclerView view) {
                BasePullRecyclerFragment.this.onLoadMore(view);
            }
        });
        setupRecyclerView(pullRecyclerView);
    }

    protected abstract void setupRecyclerView(PullRecyclerView pullRecyclerView);

    protected abstract void onRefresh(RecyclerView recyclerView);

    protected abstract void onLoadMore(RecyclerView recyclerView);

    /**
     * The first page loads under the list's refresh spinner, which also holds load more back.
     */
    protected void showProgress() {
        pullRecyclerView.setRefreshing(true);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        pullRecyclerView.setRefreshing(false);
    }

    protected void finishLoadMore() {
        pullRecyclerView.setRefreshing(false);
    }

    protected void showLoadError() {
        showErrorView();
    }

    public static class Footer {
        private final PullRecyclerView list;

        Footer(PullRecyclerView list) {
            this.list = list;
        }

        public void setRefreshEnabled(boolean enabled) {
            list.setRefreshEnabled(enabled);
        }

        /**
         * Load more stays on only while another page is expected.
         */
        public void setHasMore(boolean hasMore) {
            list.setLoadMoreEnabled(hasMore);
        }
    }
}
