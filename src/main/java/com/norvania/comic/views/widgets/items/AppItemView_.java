/*
 * Builds an AppItemView from the item_app layout, fills its six view fields and wires the download
 * button's click to openDownloadUrl. Each constructor registers the instance on its own notifier.
 * onFinishInflate inflates the layout on the first call only and fires the notifier, which runs
 * onViewChanged. The create factories call onFinishInflate themselves, because a view made in code
 * gets no such call from the framework.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppItemView_ extends AppItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Flipped on first inflation, so repeated onFinishInflate calls inflate only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppItemView_(Context context) {
        super(context);
        init_();
    }

    public AppItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AppItemView create(Context context) {
        AppItemView_ instance_ = (new AppItemView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_app, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The register call targets the current notifier, hence swapping this one in and then back
        // out.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static AppItemView create(Context context, AttributeSet attrs) {
        AppItemView_ instance_ = (new AppItemView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        iconView = ((ImageView) hasviews.findViewById(R.id.icon));
        ratingBar = ((RatingBar) hasviews.findViewById(R.id.star));
        leftLine = hasviews.findViewById(R.id.left_line);
        nameView = ((TextView) hasviews.findViewById(R.id.name));
        briefView = ((TextView) hasviews.findViewById(R.id.brief));
        downloadButton = hasviews.findViewById(R.id.download);
        // The listener is attached only when the layout has a download view. The handler receives
        // the button itself, whose tag holds the URL set by bind.
        if (downloadButton != null) {
            downloadButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openDownloadUrl(view);
                }

            });
        }
    }
}
