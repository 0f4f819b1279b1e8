/*
 * Builds an AlbumItemView from the item_album layout and fills its six view fields. Each
 * constructor registers the instance as a listener on its own notifier. The first run of
 * onFinishInflate inflates the layout into this view and fires the notifier, which calls
 * onViewChanged to look the children up by id. An instance made in code must come from a create
 * factory, which calls onFinishInflate itself; otherwise the fields stay null.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumItemView_ extends AlbumItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlbumItemView_(Context context) {
        super(context);
        init_();
    }

    public AlbumItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AlbumItemView create(Context context) {
        AlbumItemView_ instance_ = (new AlbumItemView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The framework calls onFinishInflate when this view comes from XML, and create calls it
        // for views built in code; the flag keeps the layout from being added twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_album, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static AlbumItemView create(Context context, AttributeSet attrs) {
        AlbumItemView_ instance_ = (new AlbumItemView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    /**
     * Any id the layout lacks leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasviews) {
        likeCountView = ((TextView) hasviews.findViewById(R.id.tv_like_count));
        likeIcon = ((ImageView) hasviews.findViewById(R.id.icon_like));
        albumView = ((AlbumView) hasviews.findViewById(R.id.album));
        editIcon = ((ImageView) hasviews.findViewById(R.id.editer));
        nameView = ((TextView) hasviews.findViewById(R.id.tv_name));
        countView = ((TextView) hasviews.findViewById(R.id.count));
    }
}
