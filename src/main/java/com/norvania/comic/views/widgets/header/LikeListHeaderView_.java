/*
 * Fills a LikeListHeaderView from header_like_list and sets userView, userIcon, userName and
 * totalView. The constructors register the view on its own notifier. The first onFinishInflate
 * inflates the layout and fires that notifier, and onViewChanged looks up the four views by id.
 */
package com.norvania.comic.views.widgets.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates header_like_list into itself once and then binds the annotated fields. Use build(...)
 * when building in code.
 */
public final class LikeListHeaderView_ extends LikeListHeaderView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LikeListHeaderView_(Context context) {
        super(context);
        init_();
    }

    public LikeListHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * bind dereferences all four views, so it only works after onFinishInflate, which build runs.
     */
    public static LikeListHeaderView build(Context context) {
        LikeListHeaderView_ instance_ = (new LikeListHeaderView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Both build and XML inflation call onFinishInflate; the flag keeps the layout from being
        // added twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.header_like_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier sits in the static slot only while this view registers, then the previous
        // one is restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        userView = hasviews.findViewById(R.id.like_first_user);
        userIcon = ((ImageView) hasviews.findViewById(R.id.like_first_icon));
        userName = ((TextView) hasviews.findViewById(R.id.like_first_name));
        totalView = ((TextView) hasviews.findViewById(R.id.like_total));
    }
}
