/*
 * Concrete subclass of CropImageFragment, and the class its builder creates. It inflates
 * fragment_crop, binds scrollImage and the toolbar title, and connects the back view, the toolbar
 * icon and the two crop buttons to their handlers before calling setupViews. Registration with its
 * own OnViewChangedNotifier happens in onCreate, and the notification fires in onViewCreated, so
 * binding follows each view creation.
 */
package com.norvania.comic.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.views.widgets.AutoScrollImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CropImageFragment_
        extends CropImageFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener attaches this fragment to viewNotifier while it is the current
        // notifier. The earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Only the current root view is searched; before onCreateView or after onDestroyView this
        // returns null.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_crop when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_crop, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The root is cleared first, so lookups return null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the base class has handled the view.
        viewNotifier.notifyViewChanged(this);
    }

    public static CropImageFragmentBuilder newBuilder() {
        return new CropImageFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        scrollImage = ((AutoScrollImageView) hasViews.findViewById(R.id.scroll_iv));
        // Each listener is attached only when the layout has that view; a missing id is skipped.
        View view_back = hasViews.findViewById(R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropImageFragment_.this.onBackClick(view);
                }
            });
        }
        View view_toolbar_icon = hasViews.findViewById(R.id.toolbar_icon);
        if (view_toolbar_icon != null) {
            view_toolbar_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropImageFragment_.this.onBackClick(view);
                }
            });
        }
        // Both crop handlers check busy before they start any work.
        View view_single_crop = hasViews.findViewById(R.id.single_crop);
        if (view_single_crop != null) {
            view_single_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropImageFragment_.this.onSingleCropClick();
                }
            });
        }
        View view_rolling_cop = hasViews.findViewById(R.id.rolling_cop);
        if (view_rolling_cop != null) {
            view_rolling_cop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropImageFragment_.this.onRollingCropClick();
                }
            });
        }
        // Called after binding because setupViews uses scrollImage.
        setupViews();
    }

    public static class CropImageFragmentBuilder
            extends FragmentBuilder<CropImageFragmentBuilder, CropImageFragment>
    {

        @Override
        public CropImageFragment build() {
            return createFragment();
        }

        public CropImageFragment createFragment() {
            // The arguments collected by the builder become the fragment's arguments, which
            // setupViews reads for filepath, status and is_show_version.
            CropImageFragment actualFragment = new CropImageFragment_();
            actualFragment.setArguments(args);
            return actualFragment;
        }

    }

}
