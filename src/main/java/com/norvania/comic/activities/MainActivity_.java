/*
 * Subclass of MainActivity that binds its layout. Once the activity is created it sets
 * activity_main, and each setContentView overload then fires this activity's own notifier.
 * onViewChanged then looks up the title view and attaches the setting and category click handlers.
 * The listener is registered while that notifier is installed around super.onCreate, so the
 * registration has to happen inside that swap or setContentView would bind nothing.
 */
package com.norvania.comic.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Our notifier is current during super.onCreate, so this activity registers with it. The
        // previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView triggers onViewChanged, which binds the title and the clicks.
        setContentView(R.layout.activity_main);
    }

    /**
     * The saved state is not used. The method only puts this activity on whichever notifier is
     * current, so it must run while onViewChangedNotifier_ is swapped in.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the super call, so the views are looked up only once the
        // new content is in place, and a replaced layout is bound again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without tv_title leaves titleView null; the two click views below are
        // null-checked instead.
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        {
            View view = hasViews.findViewById(R.id.tv_setting);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSettingClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_category);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onColumnClick();
                    }
                });
            }
        }
    }
}
