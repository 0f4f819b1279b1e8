/*
 * Builds a SortDetailHeaderView from the header_item_sort_detail layout and fills its image0,
 * image1 and image2 fields with the ImageViews found there. Each constructor registers the
 * instance with its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and
 * fires that notifier, which calls onViewChanged to look the views up by id. The create factories
 * call onFinishInflate themselves, because a view built in code gets no such call from the
 * framework.
 */
package com.norvania.comic.views.widgets.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SortDetailHeaderView_ extends SortDetailHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls from create or the framework never inflate
     * the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SortDetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public SortDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SortDetailHeaderView create(Context context) {
        SortDetailHeaderView_ instance_ = (new SortDetailHeaderView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.header_item_sort_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call below attaches to whichever notifier is current, so this
        // instance's notifier is made current first and the previous one is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static SortDetailHeaderView create(Context context, AttributeSet attrs) {
        SortDetailHeaderView_ instance_ = (new SortDetailHeaderView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        image0 = ((ImageView) hasviews.findViewById(R.id.img_0));
        image1 = ((ImageView) hasviews.findViewById(R.id.img_1));
        image2 = ((ImageView) hasviews.findViewById(R.id.img_2));
    }
}
