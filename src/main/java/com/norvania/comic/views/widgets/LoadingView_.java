/*
 * Fills a LoadingView from view_loading the first time onFinishInflate runs; build() does this for
 * views created in code. Nothing is registered on its notifier, so the notify call after inflation
 * reaches no listener.
 */
package com.norvania.comic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_loading into itself once. It has no bound fields, so it implements no
 * view-changed listener.
 */
public final class LoadingView_ extends LoadingView
    implements HasViews
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LoadingView_(Context context) {
        super(context);
        init_();
    }

    public LoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Returns the view already holding its spinner layout; a bare constructor leaves it empty
     * until onFinishInflate runs.
     */
    public static LoadingView build(Context context) {
        LoadingView_ instance_ = (new LoadingView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the layout is inflated once when build() and XML inflation both call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps its notifier into the static slot and straight back, with nothing registered in
        // between.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static LoadingView build(Context context, AttributeSet attrs) {
        LoadingView_ instance_ = (new LoadingView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }
}
