/*
 * Subclass of LikeListFragment that keeps the inflated fragment_liker_list root and, once the view
 * is created, binds the toolbar title, pull list and back button from it, then calls afterViews.
 * The notifier is swapped in around super.onCreate so the registration goes to this fragment's own
 * notifier. Its builder returns this subclass carrying the caller's arguments.
 */
package com.norvania.comic.fragments.content;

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

/**
 * LikeListFragment subclass that binds the toolbar and list views, hooks the back clicks, then
 * runs afterViews.
 */
public final class LikeListFragment_ extends LikeListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Put back right after super.onCreate, so a notifier in use further out is not left
        // replaced.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView, so anything looked up then
        // gets null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when the superclass returned no view; attachToRoot is false because the
        // fragment manager attaches the result.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_liker_list, container, false);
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
        // Fires onViewChanged once per created view, so afterViews runs again whenever the view is
        // recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LikeListFragment_.FragmentBuilder_ builder() {
        return new LikeListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = (TextView) hasViews.findViewById(R.id.toolbar_title);
        pullRecyclerView = (PullRecyclerView) hasViews.findViewById(R.id.pull_recycler_view);
        // A layout without a back view simply gets no back handler.
        View view_back = hasViews.findViewById(R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LikeListFragment_.this.onBackClick(view);
                }
            });
        }
        // Called last, after every field it may use is bound.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<LikeListFragment_.FragmentBuilder_, LikeListFragment> {

        /**
         * The args must hold "pid", the picture whose likers are listed.
         */
        @Override
        public LikeListFragment build() {
            // The args are passed on as they are; nothing here checks that pid is present.
            LikeListFragment_ fragment_ = new LikeListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
