/*
 * Subclass that wires TalkWallpaperFragment's views and back button through a view-change
 * notifier, then runs initViews. onCreate makes this fragment's own notifier current only while
 * super.onCreate runs, and registers itself as its listener. onCreateView keeps the root view that
 * findViewById searches, and onViewCreated fires the notifier, which calls onViewChanged. Fields
 * are therefore bound only once the root exists, and initViews always runs after them.
 * onDestroyView drops the root, and FragmentBuilder_ creates instances carrying the given
 * arguments.
 */
package com.norvania.comic.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * TalkWallpaperFragment subclass that binds the toolbar, picture and comment views, hooks the back
 * click, then runs initViews.
 */
public final class TalkWallpaperFragment_ extends TalkWallpaperFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; null before it and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier and keeps the old one, so the registration below lands
        // on this instance only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier, so listeners registered elsewhere later do not reach
        // this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the base class gives no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_talk_wallpaper, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById returns null once the view is gone, instead of searching a view
        // no longer shown.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view exists, so findViewById can find the children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TalkWallpaperFragment_.FragmentBuilder_ builder() {
        return new TalkWallpaperFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id the layout lacks leaves that field null; only the back view is
        // checked.
        toolbarTitle = (TextView) hasViews.findViewById(R.id.toolbar_title);
        imageView = (ImageView) hasViews.findViewById(R.id.talk_image);
        commentList = (LinearLayout) hasViews.findViewById(R.id.comment_list);
        View view_back = hasViews.findViewById(R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TalkWallpaperFragment_.this.onBackClick(view);
                }
            });
        }
        // Runs last, once imageView and commentList are bound, since initViews loads into
        // imageView.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<TalkWallpaperFragment_.FragmentBuilder_, TalkWallpaperFragment> {

        /**
         * The args must hold "pid" and "image_url" of the picture.
         */
        @Override
        public TalkWallpaperFragment build() {
            // Returns the subclass so the bindings above take effect.
            TalkWallpaperFragment_ fragment_ = new TalkWallpaperFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
