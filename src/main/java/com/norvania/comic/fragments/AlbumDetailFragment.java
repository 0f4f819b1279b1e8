/*
 * Album page that requests the first 30 pictures of one album with the current user id, then shows
 * the album title in the toolbar and the pictures in a three-column grid. The album id comes from
 * the fragment arguments. Tapping a card opens the loaded list in the detail pager at that card's
 * index. The pending request is cancelled when the fragment is destroyed.
 */
package com.norvania.comic.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.comic.R;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.fragments.maintab.adapters.CardAdapter;
import com.norvania.comic.models.Album;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.norvania.comic.utils.ActivityLauncher;
import com.norvania.comic.utils.ToastHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit.Call;

/**
 * An album's page: its title and pictures; a tap opens them in the pager (source 1). Create it
 * through AlbumDetailFragment_.builder() with the album id under "album_id".
 */
@EFragment(R.layout.fragment_album_detail)
public class AlbumDetailFragment extends BaseFragment {
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    CardAdapter adapter;
    String albumId;
    Call<Album> albumCall;

    @AfterViews
    void initViews() {
        // getArguments() is null unless the fragment was made through the builder, which sets the
        // args.
        albumId = getArguments().getString("album_id");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new CardAdapter(clickListener);
        recyclerView.setAdapter(adapter);
        // The pager goes on from this page's count when it loads more of the album.
        albumCall = ApiClient.getApi().albumDetailList(albumId, CommunityManager.getInstance().getUserId(), 0, 30);
        albumCall.enqueue(new ApiCallback<Album>() {
            @Override
            public void onSuccess(Album album) {
                toolbarTitle.setText(album.title);
                adapter.setItems(album.list);
            }

            @Override
            public void onFailure(RestError error) {
                ToastHelper.getInstance().show(R.string.tip_net_error);
            }
        });
    }

    /**
     * As a field initializer this runs when the fragment is constructed, before initViews, so the
     * adapter is never given a null listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A card with no tag_index tag would make this unboxing to int throw.
            int index = (int) v.getTag(R.id.tag_index);
            ActivityLauncher.startDetailList(getContext(), adapter.getItems(), 1, albumId, 0, index, true);
        }
    };

    @Override
    public void onDestroy() {
        // Null when initViews never ran.
        if (albumCall != null) albumCall.cancel();
        super.onDestroy();
    }
}
