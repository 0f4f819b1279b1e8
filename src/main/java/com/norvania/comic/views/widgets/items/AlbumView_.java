/*
 * Builds an AlbumView from the view_album layout and fills its fields: the three image slots, the
 * left and right images, the cover and the two container layouts. Each constructor registers the
 * instance with a private notifier. onFinishInflate inflates once and then notifies, and
 * onViewChanged assigns the fields by id. The fields are null until that has happened, so
 * bindImages must not run before create returns or XML inflation finishes.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumView_ extends AlbumView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlbumView_(Context context) {
        super(context);
        init_();
    }

    public AlbumView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view built in code gets no framework onFinishInflate, so the factory calls it to inflate
     * the layout and bind the children.
     */
    public static AlbumView create(Context context) {
        AlbumView_ instance_ = (new AlbumView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_album, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call goes to whichever notifier is current, so this instance's
        // notifier is made current first and the old one is restored after.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static AlbumView create(Context context, AttributeSet attrs) {
        AlbumView_ instance_ = (new AlbumView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        twoImagesLayout = hasviews.findViewById(R.id.size_2_layout);
        image1 = ((ImageView) hasviews.findViewById(R.id.img_1));
        rightImage = ((ImageView) hasviews.findViewById(R.id.img_right));
        image2 = ((ImageView) hasviews.findViewById(R.id.img_2));
        coverImage = ((ImageView) hasviews.findViewById(R.id.img_cover));
        leftImage = ((ImageView) hasviews.findViewById(R.id.img_left));
        image0 = ((ImageView) hasviews.findViewById(R.id.img_0));
        threeImagesLayout = hasviews.findViewById(R.id.size_3_layout);
    }
}
