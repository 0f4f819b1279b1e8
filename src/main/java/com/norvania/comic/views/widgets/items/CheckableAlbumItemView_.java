/*
 * Builds a CheckableAlbumItemView from the item_album_checkable layout, fills its seven view
 * fields and routes checkbox clicks to toggleCheck. Each constructor registers the instance with
 * its private notifier. onFinishInflate inflates the layout on its first run and fires that
 * notifier, which calls onViewChanged to look up the children. The fields stay null until then, so
 * bind is usable only after create returns or XML inflation completes.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckableAlbumItemView_ extends CheckableAlbumItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CheckableAlbumItemView_(Context context) {
        super(context);
        init_();
    }

    public CheckableAlbumItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view made in code gets no framework onFinishInflate, so the factory calls it to inflate
     * and bind the children before returning.
     */
    public static CheckableAlbumItemView create(Context context) {
        CheckableAlbumItemView_ instance_ = (new CheckableAlbumItemView_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation but still reach the parent's onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_album_checkable, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes the static register call below land on this instance's notifier rather
        // than on a shared one.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static CheckableAlbumItemView create(Context context, AttributeSet attrs) {
        CheckableAlbumItemView_ instance_ = (new CheckableAlbumItemView_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        likeCountView = ((TextView) hasviews.findViewById(R.id.tv_like_count));
        countView = ((TextView) hasviews.findViewById(R.id.count));
        editIcon = ((ImageView) hasviews.findViewById(R.id.editer));
        albumView = ((AlbumView) hasviews.findViewById(R.id.album));
        checkBox = ((CheckBox) hasviews.findViewById(R.id.check));
        likeIcon = ((ImageView) hasviews.findViewById(R.id.icon_like));
        titleView = ((TextView) hasviews.findViewById(R.id.tv_name));
        // The click listener is attached only when the layout contains the checkbox. The view
        // passed to toggleCheck is that checkbox, whose tags bind has set.
        if (checkBox != null) {
            checkBox.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleCheck(view);
                }

            });
        }
    }
}
