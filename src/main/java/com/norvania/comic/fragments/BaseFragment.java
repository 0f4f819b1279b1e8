package com.norvania.comic.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.activities.BaseActivity;
import com.norvania.comic.views.LoadingPagerView;
import com.norvania.comic.views.LoadingPagerView_;
import com.norvania.comic.views.widgets.ErrorView;
import com.norvania.comic.views.widgets.ErrorView_;

import org.androidannotations.annotations.ViewById;

/**
 * 所有页面Fragment的基类: 加载视图, 错误视图和重试, 返回, 以及把自己加到当前界面之上.
 */
public class BaseFragment extends Fragment {
    /**
     * Name of this fragment's back stack entry; set whenever it is added with one.
     */
    public String backStackName;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbarTitle;

    private LoadingPagerView loadingView;
    private ErrorView errorView;

    /**
     * Back in the toolbar acts like the back key: the host activity decides what goes.
     */
    protected void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns true when this fragment consumed back itself; by default it does not.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Covers the page with the loading view; with showToolBar the toolbar's place stays
     * uncovered.
     */
    protected void showLoading(boolean showToolBar) {
        if (getView() == null) return;
        if (loadingView == null) {
            loadingView = LoadingPagerView_.build(getActivity());
        }
        loadingView.setToolPlaceVisibility(showToolBar ? View.VISIBLE : View.GONE);
        loadingView.attachTo(overlayParent(getView()));
    }

    protected void showLoadingView(boolean showToolBar) {
        showLoading(showToolBar);
    }

    protected void showContentView() {
        if (loadingView != null) {
            loadingView.detach();
        }
    }

    protected void hideLoading() {
        showContentView();
    }

    protected void showErrorView() {
        showErrorView(getView());
    }

    /**
     * Covers the given view (or, for a plain view or a LinearLayout, its parent) with the error
     * view. Its reload button removes it and calls onRetryClick.
     */
    protected void showErrorView(View target) {
        if (target == null) return;
        if (errorView == null) {
            errorView = ErrorView_.build(getActivity());
            errorView.setReloadButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeErrorView();
                    onRetryClick(v);
                }
            });
        }
        removeErrorView();
        overlayParent(target).addView(errorView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void onRetryClick(View view) {
        onRetry(view);
    }

    protected void onRetry(View view) {
    }

    private void removeErrorView() {
        if (errorView != null && errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
    }

    /**
     * A LinearLayout would put the overlay below its children, so it goes into the parent above.
     */
    private ViewGroup overlayParent(View target) {
        if (target instanceof ViewGroup && !(target instanceof LinearLayout)) {
            return (ViewGroup) target;
        }
        return (ViewGroup) target.getParent();
    }

    @Override
    public void onDestroyView() {
        // Overlays put in the container must not outlive this page.
        showContentView();
        removeErrorView();
        super.onDestroyView();
    }

    /**
     * Closes this fragment by popping its back stack entry.
     */
    public void popBack() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            if (backStackName == null) {
                manager.popBackStack();
            } else {
                manager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    public void closePage() {
        popBack();
    }

    public void show(Context context) {
        launch((FragmentActivity) context);
    }

    public void open(Context context) {
        launch((FragmentActivity) context);
    }

    public void launch(FragmentActivity activity) {
        addTo(activity, android.R.id.content);
    }

    public void showIn(BaseActivity activity, int containerId) {
        addTo(activity, containerId);
    }

    /**
     * Adds this fragment over the current screen with a back stack entry of its own, and tells
     * the host it is the current fragment.
     */
    private void addTo(FragmentActivity activity, int containerId) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(containerId, this, getClass().getName());
        backStackName = System.currentTimeMillis() + "" + hashCode();
        ft.addToBackStack(backStackName);
        ft.commitAllowingStateLoss();
        if (activity instanceof FragmentHost) {
            ((FragmentHost) activity).setCurrentFragment(this);
        }
    }
}
