/*
 * Fills a LoadingPagerView from view_loading_pager and sets toolPlace. Each constructor registers
 * the view as a listener on its own notifier. The first onFinishInflate then inflates the layout
 * and fires that notifier, which calls onViewChanged to look up the tool place. Both build()
 * methods run onFinishInflate themselves, for views created in code.
 */
package com.norvania.comic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_loading_pager into itself once and then binds the tool place.
 */
public final class LoadingPagerView_ extends LoadingPagerView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LoadingPagerView_(Context context) {
        super(context);
        init_();
    }

    public LoadingPagerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Until onFinishInflate has run, toolPlace stays null and setToolPlaceVisibility cannot be
     * used, so views created in code should come from build().
     */
    public static LoadingPagerView build(Context context) {
        LoadingPagerView_ instance_ = (new LoadingPagerView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the layout is inflated once when build() and XML inflation both call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_loading_pager, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier into the static slot so that the register call lands on it,
        // then puts back whichever notifier was current before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static LoadingPagerView build(Context context, AttributeSet attrs) {
        LoadingPagerView_ instance_ = (new LoadingPagerView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolPlace = hasViews.findViewById(R.id.tool_place);
    }
}
