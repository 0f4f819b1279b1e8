/*
 * Builds an InsertionAdView from the item_insertion layout through the same create-then-inflate
 * path as the other item views, but with no view fields to fill. This class is not an
 * OnViewChangedListener and initNotifier registers nothing, so firing the notifier after inflation
 * calls no callback here.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsertionAdView_ extends InsertionAdView
    implements HasViews
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InsertionAdView_(Context context) {
        super(context);
        initNotifier();
    }

    public InsertionAdView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public InsertionAdView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    public static InsertionAdView create(Context context) {
        InsertionAdView_ instance_ = (new InsertionAdView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens on the first call only; later calls go straight to the parent.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_insertion, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static InsertionAdView create(Context context, AttributeSet attrs) {
        InsertionAdView_ instance_ = (new InsertionAdView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    /**
     * All three factories call onFinishInflate themselves, since a code-built view gets no such
     * call. After that, loadAd can add the ad view, which this FrameLayout draws over the inflated
     * layout.
     */
    public static InsertionAdView create(Context context, AttributeSet attributeset, int defStyleAttr) {
        InsertionAdView_ instance_ = (new InsertionAdView_(context, attributeset, defStyleAttr));
        instance_.onFinishInflate();
        return instance_;
    }
}
