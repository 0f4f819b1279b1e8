/*
 * Fills an ErrorView from view_error and looks up the reload button. Construction registers the
 * view on its own notifier. The first onFinishInflate inflates the layout and fires that notifier,
 * and its onViewChanged call sets reloadButton. Either build() runs onFinishInflate for views
 * created in code.
 */
package com.norvania.comic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_error into itself once and then binds the reload button.
 */
public final class ErrorView_ extends ErrorView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ErrorView_(Context context) {
        super(context);
        init_();
    }

    public ErrorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * setReloadButtonClickListener needs reloadButton, which stays null until onFinishInflate has
     * run, so views created in code should come from build() and not from a bare constructor.
     */
    public static ErrorView build(Context context) {
        ErrorView_ instance_ = (new ErrorView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the layout is inflated once when build() and XML inflation both call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_error, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view on its own notifier through the static slot, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static ErrorView build(Context context, AttributeSet attrs) {
        ErrorView_ instance_ = (new ErrorView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        reloadButton = ((Button) hasViews.findViewById(R.id.btn_reload));
    }
}
