/*
 * Subclass that makes CollectionFragment's view fields and clicks work. It keeps the root view,
 * and after onViewCreated it looks up each view by id, hooks the back, toolbar icon and create
 * clicks, then runs initViews. Its nested builder is how the fragment is made with its arguments.
 */
package com.norvania.comic.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectionFragment_ extends CollectionFragment
    implements HasViews, OnViewChangedListener {

  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped to this instance's own only while registering, so the
    // listener lands on this fragment's notifier. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    this.registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public View findViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so lookups in those windows find
    // nothing.
    return this.rootView == null?null:this.rootView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The fragment_collection layout is inflated only when the superclass supplied no view.
    if(this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.fragment_collection, container, false);
    }

    return this.rootView;
  }

  public void onDestroyView() {
    this.rootView = null;
    super.onDestroyView();
  }

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This must follow super.onViewCreated, since onViewChanged reads views from the now-set root
    // view.
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  public static CollectionFragmentBuilder builder() {
    return new CollectionFragmentBuilder();
  }

  public void onViewChanged(HasViews views) {
    this.toolbarTitle = (TextView)views.findViewById(R.id.toolbar_title);
    this.wallpaperView = (ImageView)views.findViewById(R.id.wallpager_view);
    this.progressView = (ImageView)views.findViewById(R.id.progress);
    this.albumList = (PullRecyclerView)views.findViewById(R.id.album_list);
    this.titleInput = (EditText)views.findViewById(R.id.album_title);
    this.createButton = views.findViewById(R.id.creat_iv);
    // Both the back view and the toolbar icon route to onBackClick. Ids missing from the layout
    // are skipped.
    View backView = views.findViewById(R.id.back);
    if(backView != null) {
      backView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          CollectionFragment_.this.onBackClick(view);
        }
      });
    }

    View toolbarIcon = views.findViewById(R.id.toolbar_icon);
    if(toolbarIcon != null) {
      toolbarIcon.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          CollectionFragment_.this.onBackClick(view);
        }
      });
    }

    if(this.createButton != null) {
      this.createButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          CollectionFragment_.this.onCreateClick(view);
        }
      });
    }

    // initViews runs last, so every field above is assigned before it reads them.
    this.initViews();
  }

  public static class CollectionFragmentBuilder extends FragmentBuilder {
    public Object build() {
      return this.create();
    }

    public CollectionFragment create() {
      CollectionFragment_ fragment = new CollectionFragment_();
      // initViews later reads "pid" and "image_url" from these arguments.
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
