/*
 * Concrete subclass of ContentPageFragment, and the class the builder creates. It inflates
 * fragment_content, looks up the view fields by id, attaches the click handlers and then calls
 * setupViews. onCreate registers the fragment with its own OnViewChangedNotifier, and
 * onViewCreated fires that notifier, so binding happens after each view is created. findViewById
 * searches only the current root view, which onDestroyView clears.
 */
package com.norvania.comic.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContentPageFragment_
        extends ContentPageFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While viewNotifier is the current notifier, registerViewListener attaches this fragment
        // to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_content, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the base class has handled the new view; the fields are bound
        // first and setupViews runs after them.
        viewNotifier.notifyViewChanged(this);
    }

    public static ContentPageFragmentBuilder newBuilder() {
        return new ContentPageFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // toolbarTitle is a field of the base fragment. Each lookup yields null when the layout
        // lacks that id.
        toolbarTitle = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        toolbarIcon = ((ImageView) hasViews.findViewById(R.id.toolbar_icon));
        contentMain = ((RelativeLayout) hasViews.findViewById(R.id.content_main));
        adView = ((RelativeLayout) hasViews.findViewById(R.id.ad_view));
        cropIcon = ((ImageView) hasViews.findViewById(R.id.crop_iv));
        actionView = hasViews.findViewById(R.id.action_view);
        wallpaperView = ((ImageView) hasViews.findViewById(R.id.wallpager_view));
        downIcon = ((ImageView) hasViews.findViewById(R.id.down_iv));
        // The back view and the toolbar icon both lead to onBackClick. Each listener is attached
        // only when its view exists.
        View view_back = hasViews.findViewById(R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContentPageFragment_.this.onBackClick(view);
                }
            });
        }
        if (toolbarIcon!= null) {
            toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContentPageFragment_.this.onBackClick(view);
                }
            });
        }
        if (cropIcon != null) {
            cropIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContentPageFragment_.this.onCropClick(view);
                }
            });
        }
        if (downIcon != null) {
            downIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContentPageFragment_.this.onDownloadClick(view);
                }
            });
        }
        // setupViews runs last because it reads the fields bound above.
        setupViews();
    }

    public static class ContentPageFragmentBuilder
            extends FragmentBuilder<ContentPageFragmentBuilder, ContentPageFragment>
    {

        @Override
        public ContentPageFragment build() {
            return createFragment();
        }

        public ContentPageFragment createFragment() {
            // The builder always creates this subclass, so the binding above runs. args holds the
            // values set through arg.
            ContentPageFragment actualFragment = new ContentPageFragment_();
            actualFragment.setArguments(args);
            return actualFragment;
        }

    }

}
