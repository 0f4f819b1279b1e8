/*
 * Subclass of AlbumDetailFragment that keeps the inflated root and, once the view exists, binds
 * the toolbar title, grid and back button from it, then calls initViews. Its builder hands out
 * instances of this subclass with the caller's arguments, which is how the album id arrives.
 */
package com.norvania.comic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds AlbumDetailFragment's views and back click, then runs initViews.
 */
public final class AlbumDetailFragment_ extends AlbumDetailFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this fragment's notifier is current, registering puts the fragment on it.
        // Restoring the previous notifier afterwards leaves any outer registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so lookups return null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_album_detail, container, false);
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
        // Runs onViewChanged, so initViews repeats on every new view, for example when the page
        // comes back from the back stack, and the album is requested again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AlbumDetailFragment_.Builder builder() {
        return new AlbumDetailFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = (TextView) hasViews.findViewById(R.id.toolbar_title);
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recycler_view);
        View view_back = hasViews.findViewById(R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlbumDetailFragment_.this.onBackClick(view);
                }
            });
        }
        // Called last because it needs recyclerView and toolbarTitle already bound.
        initViews();
    }

    public static class Builder extends FragmentBuilder<AlbumDetailFragment_.Builder, AlbumDetailFragment> {

        @Override
        public AlbumDetailFragment build() {
            return createFragment();
        }

        public AlbumDetailFragment createFragment() {
            // build returns this subclass typed as AlbumDetailFragment, so the view binding above
            // applies.
            AlbumDetailFragment_ fragment_ = new AlbumDetailFragment_();
            // The args must hold the album id under "album_id".
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
