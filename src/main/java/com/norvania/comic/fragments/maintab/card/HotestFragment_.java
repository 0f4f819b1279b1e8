/*
 * Subclass of HotestFragment that wires its views. It inflates the fragment layout when the base
 * class returns no view. Once the view exists, it looks up the toolbar title and pull-to-refresh
 * list, routes back and toolbar icon clicks to onToolbarClick, and calls afterViews. A
 * per-instance notifier is installed around onCreate so this fragment registers as its own view
 * listener, and onViewCreated fires that notifier.
 */
package com.norvania.comic.fragments.maintab.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotestFragment_ extends HotestFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the static register call below land on it,
        // and restoring the previous one afterwards leaves any other registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups only work
        // while the view exists.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // This fallback inflation uses attachToRoot false, so the fragment's container
            // receives the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_newest_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the base class has handled the view, so fields and click
        // handlers are set before afterViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HotestFragment_.Builder builder() {
        return new HotestFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = (TextView) hasViews.findViewById(R.id.toolbar_title);
        pullRecyclerView = (PullRecyclerView) hasViews.findViewById(R.id.pull_recycler_view);
        View view_back = hasViews.findViewById(R.id.back);
        // Each listener is set only if the layout has that view, so a layout without a back or
        // icon button still binds.
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotestFragment_.this.onToolbarClick(view);
                }
            });
        }
        View view_toolbar_icon = hasViews.findViewById(R.id.toolbar_icon);
        if (view_toolbar_icon != null) {
            view_toolbar_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotestFragment_.this.onToolbarClick(view);
                }
            });
        }
        afterViews();
    }

    public static class Builder extends FragmentBuilder {

        @Override
        public Object build() {
            // Same as createFragment: the arguments gathered in the builder become the fragment's
            // arguments.
            return createFragment();
        }

        public HotestFragment createFragment() {
            HotestFragment_ fragment_ = new HotestFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
