package com.norvania.comic.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.comic.views.widgets.ErrorView;
import com.norvania.comic.views.widgets.ErrorView_;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;

/**
 * Base of the grid pages in a column tab. The subclass's `_` binds the views and calls afterViews;
 * the subclass fills the list in setupList and loads in onRefresh/onLoadMore.
 */
public abstract class TransparentPageFragment extends Fragment {
    protected PullRecyclerView pullRecyclerView;
    protected TextView toolbarTitle;
    private ErrorView errorView;

    protected void afterViews() {
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                TransparentPageFragment.this.onRefresh(recyclerView);
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                TransparentPageFragment.this.onLoadMore(recyclerView);
            }
        });
        setupList(pullRecyclerView);
    }

    protected abstract void setupList(PullRecyclerView pullRecyclerView);

    protected abstract void onRefresh(RecyclerView recyclerView);

    protected abstract void onLoadMore(RecyclerView recyclerView);

    /**
     * Called by the error view's reload button, once the error view is gone.
     */
    protected abstract void onViewReady(View view);

    protected void onToolbarClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Ends the refresh or load-more in progress.
     */
    protected void hideLoading() {
        pullRecyclerView.setRefreshing(false);
    }

    protected void showContent() {
        if (errorView != null && errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
    }

    /**
     * Lays the error view over the view with this id, built once and reused.
     */
    protected void showError(int viewId) {
        if (errorView == null) {
            errorView = ErrorView_.build(getActivity());
            errorView.setReloadButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContent();
                    onViewReady(v);
                }
            });
        }
        if (errorView.getParent() == null) {
            ((ViewGroup) getView().findViewById(viewId)).addView(errorView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
