/*
 * Subclass of ColumnChannelFragment that keeps the inflated root and, once the view is created,
 * binds the toolbar title, pager and back button from it, then calls initViews to fill the pager.
 * Lookups go through contentView_, so they only work between onCreateView and onDestroyView.
 */
package com.norvania.comic.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds ColumnChannelFragment's toolbar and pager, wires back, then runs initViews.
 */
public final class ColumnChannelFragment_ extends ColumnChannelFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers this fragment on the notifier swapped in just above. Calling it after the
        // restore below would register it elsewhere, and onViewChanged would never be reached.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the fragment manager adds the returned view to the
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_column_channel, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so findViewById stops returning views of the destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after each new view, so initViews rebuilds the pager each time
        // the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = (TextView) hasViews.findViewById(R.id.toolbar_title);
        viewPager = (ViewPager) hasViews.findViewById(R.id.view_pager);
        View view_back = hasViews.findViewById(R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ColumnChannelFragment_.this.onBackClick(view);
                }
            });
        }
        // Called last because initViews sets the adapter on viewPager, which must already be
        // bound.
        initViews();
    }
}
