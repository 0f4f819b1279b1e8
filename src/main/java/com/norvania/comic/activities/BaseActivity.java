/*
 * Base for the app's activities: it reports resume and pause to TCAgent, starts other activities
 * with a slide-in transition, and lays loading, pager-loading and error views over the window. The
 * overlay methods share attachView, which places a view full-size either over the whole decor view
 * or inside the layout found by an id. A fragment registered through setCurrentFragment gets the
 * first chance at each back press, before the fragment back stack is popped or the activity
 * closes.
 */
package com.norvania.comic.activities;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvania.comic.R;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.fragments.FragmentHost;
import com.norvania.comic.views.LoadingPagerView;
import com.norvania.comic.views.LoadingPagerView_;
import com.norvania.comic.views.widgets.ErrorView;
import com.norvania.comic.views.widgets.ErrorView_;
import com.norvania.comic.views.widgets.LoadingView;
import com.norvania.comic.views.widgets.LoadingView_;
import com.tendcloud.tenddata.TCAgent;

/***
 * 所有界面需要继承的Activity
 */
public abstract class BaseActivity extends FragmentActivity implements FragmentHost {
    /**
     * Built on first use and reused; showPagerLoading attaches it over the decor view.
     */
    LoadingPagerView loadingPagerView;
    private LoadingView loadingView;
    private ErrorView errorView;
    /**
     * True from showLoadingAt until a hideLoading call finds the view attached; it keeps repeated
     * calls from adding the loading view twice.
     */
    private boolean loading;

    private BaseFragment currentFragment;

    public void navigateTo(Class activityClass) {
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    protected void showLoading() {
        showLoadingAt(View.NO_ID);
    }

    /**
     * parentViewId of View.NO_ID means the whole decor view; see attachView for other ids.
     */
    protected void showLoadingAt(int parentViewId) {
        // While already loading, a second call is ignored even if it names a different parent.
        if (!loading) {
            loading = true;
            if (loadingView == null) {
                loadingView = LoadingView_.build(this);
            }
            attachView(parentViewId, loadingView);
        }
    }

    protected void hideLoading() {
        if (loadingView != null && loading) {
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            // The flag is cleared only when the view is actually removed, so hiding a view that
            // never got a parent leaves loading true.
            if (parent != null) {
                loading = false;
                parent.removeView(loadingView);
            }
        }
    }

    public void showPagerLoading() {
        showPagerLoading(true);
    }

    public void showPagerLoading(boolean showToolBar) {
        if (loadingPagerView == null) {
            loadingPagerView = LoadingPagerView_.build(this);
        }
        // GONE collapses the toolbar placeholder so the loading pager covers that area too;
        // VISIBLE keeps the space.
        loadingPagerView.setToolPlaceVisibility(showToolBar ? View.VISIBLE : View.GONE);
        loadingPagerView.attachTo((ViewGroup) getRootView());
    }

    public void hidePagerLoading() {
        if (loadingPagerView != null) {
            loadingPagerView.detach();
        }
    }

    protected void showError() {
        showErrorAt(View.NO_ID);
    }

    /**
     * The reload listener is set once, when the error view is first built; it removes the view
     * before calling onReloadClick.
     */
    protected void showErrorAt(int parentViewId) {
        if (errorView == null) {
            errorView = ErrorView_.build(this);
            errorView.setReloadButtonClickListener(createReloadListener());
        }
        // isShown also checks visibility up the parent chain, so a view that is attached but
        // hidden is detached and then attached again to the requested parent.
        if (!errorView.isShown()) {
            if (errorView.getParent() != null) {
                removeErrorView();
            }
            attachView(parentViewId, errorView);
        }
    }

    private View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeErrorView();
                onReloadClick(v);
            }
        };
    }

    /***
     * 重载按钮点击事件
     */
    protected void onReloadClick(View v) {

    }

    /***
     * 移除错误视图布局
     */
    protected void removeErrorView() {
        if (errorView != null) {
            ViewGroup parent = (ViewGroup) errorView.getParent();
            if (parent != null) {
                parent.removeView(errorView);
            }
        }
    }

    /**
     * Adds view at MATCH_PARENT size and returns whether a parent was found. Example: an id naming
     * a TextView inside a LinearLayout puts the view at index 0 of that LinearLayout; an id naming
     * a FrameLayout appends it there (index -1), on top of its children; an id that is not found
     * leaves parentView null, adds nothing and returns false.
     */
    boolean attachView(int parentViewId, View view) {
        ViewGroup parentView = null;
        if (getRootView() != null) {
            int index = -1;
            if (parentViewId != View.NO_ID) {
                View target = getRootView().findViewById(parentViewId);
                if (target != null && !(target instanceof ViewGroup)) {
                    parentView = (ViewGroup) target.getParent();
                    if (parentView instanceof LinearLayout) {
                        index = 0;
                    }
                } else {
                    parentView = (ViewGroup) target;
                }
            } else {
                parentView = (ViewGroup) getRootView();

            }
            if (parentView != null) {
                parentView.addView(view, index,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return parentView != null;
    }

    public BaseActivity getSelf() {
        return this;
    }

    public View getRootView() {
        return getWindow().getDecorView();
    }

    @Override
    public void setCurrentFragment(BaseFragment fragment) {
        this.currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // The current fragment consumes the press by returning true; otherwise the top back stack
        // entry is popped, or, with an empty stack, the default handling finishes the activity.
        if (currentFragment == null || !currentFragment.handleBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }
}
