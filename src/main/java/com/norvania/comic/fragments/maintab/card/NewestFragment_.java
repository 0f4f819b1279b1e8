/*
 * Subclass of NewestFragment that binds its views. When the base onCreateView returns nothing, it
 * inflates the fragment layout itself. After the view is created, it fills toolbarTitle and
 * pullRecyclerView, routes back and toolbar icon taps to onToolbarClick, and calls afterViews. Its
 * own notifier is swapped in around onCreate so that this fragment registers as its listener, and
 * onViewCreated fires that notifier.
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

public final class NewestFragment_ extends NewestFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call below attaches to whichever notifier is current, so this one is
        // swapped in first and the previous one restored after onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups give null outside the window between onCreateView and onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // With attachToRoot false the view is returned unattached, and the fragment's
            // container adds it.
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
        // Runs after the base class has seen the view, so onViewChanged sets the fields and
        // listeners before afterViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewestFragment_.Builder builder() {
        return new NewestFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = (TextView) hasViews.findViewById(R.id.toolbar_title);
        pullRecyclerView = (PullRecyclerView) hasViews.findViewById(R.id.pull_recycler_view);
        View view_back = hasViews.findViewById(R.id.back);
        // Listeners are attached only to views the layout actually has, so a missing back or icon
        // button is skipped.
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewestFragment_.this.onToolbarClick(view);
                }
            });
        }
        View view_toolbar_icon = hasViews.findViewById(R.id.toolbar_icon);
        if (view_toolbar_icon != null) {
            view_toolbar_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewestFragment_.this.onToolbarClick(view);
                }
            });
        }
        afterViews();
    }

    public static class Builder extends FragmentBuilder {

        @Override
        public Object build() {
            // Delegates to createFragment, which passes the builder's arguments to the new
            // fragment.
            return createFragment();
        }

        public NewestFragment createFragment() {
            NewestFragment_ fragment_ = new NewestFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
