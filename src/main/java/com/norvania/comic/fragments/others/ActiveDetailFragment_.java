/*
 * Subclass that binds ActiveDetailFragment's image, text and toolbar views and its back and link
 * clicks, then calls initViews. Its own notifier is current only during onCreate, so it registers
 * as listener there. onCreateView keeps the root that findViewById searches, and onViewCreated
 * fires the notifier, running onViewChanged once the view exists. onDestroyView clears the root,
 * so later lookups give null. Builder puts its arguments on a new instance through createFragment,
 * and build returns the same.
 */
package com.norvania.comic.fragments.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds ActiveDetailFragment's views and clicks, then runs initViews.
 */
public final class ActiveDetailFragment_ extends ActiveDetailFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view, non-null only between onCreateView and onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Old notifier kept and put back after super.onCreate, so only the registration made here
        // goes to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before the view exists, so binding must wait for onViewCreated.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used when the base class gives no view of its own.
            contentView_ = inflater.inflate(R.layout.fragment_active_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ActiveDetailFragment_.Builder builder() {
        return new ActiveDetailFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = (TextView) hasViews.findViewById(R.id.toolbar_title);
        imageView = (ImageView) hasViews.findViewById(R.id.image);
        contentView = (TextView) hasViews.findViewById(R.id.tv_content);
        View view_back = hasViews.findViewById(R.id.back);
        // A layout without a back view just gets no handler.
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActiveDetailFragment_.this.onBackClick(view);
                }
            });
        }
        // Wired before initViews, but the link cannot be tapped until the view is shown.
        View view_link = hasViews.findViewById(R.id.tv_link);
        if (view_link != null) {
            view_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActiveDetailFragment_.this.onLinkClick();
                }
            });
        }
        // Last, so imageView, contentView and toolbarTitle are bound when it fills them.
        initViews();
    }

    public static class Builder extends FragmentBuilder<ActiveDetailFragment_.Builder, ActiveDetailFragment> {

        @Override
        public ActiveDetailFragment build() {
            // Same as createFragment; either one sets the stored args.
            return createFragment();
        }

        public ActiveDetailFragment createFragment() {
            ActiveDetailFragment_ fragment_ = new ActiveDetailFragment_();
            // The args must hold the Event under "active".
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
