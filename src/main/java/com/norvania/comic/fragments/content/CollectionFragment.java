/*
 * Lets the user put one picture, whose id comes in as the "pid" argument, into an album. It lists
 * the current user's own albums 20 at a time in a pull list, and tapping an album posts the
 * picture to it. A typed title instead creates a new album holding the picture. Either success
 * shows a toast and pops back. The fragment listens on the event bus between attach and detach and
 * reloads the first page when an album-created event arrives. pendingRequest holds the latest post
 * or create call so that onDetach can cancel it.
 */
package com.norvania.comic.fragments.content;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvania.comic.R;
import com.norvania.comic.utils.EventBusHelper;
import com.norvania.comic.utils.ImageLoadHelper;
import com.norvania.comic.utils.KeyboardUtils;
import com.norvania.comic.utils.ToastHelper;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.fragments.adapters.AlbumAdapter;
import com.norvania.comic.fragments.items.AlbumItemView;
import com.norvania.comic.fragments.user.album.AlbumCreaterFragment;
import com.norvania.comic.models.ActionResult;
import com.norvania.comic.models.Album;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;
import com.umeng.comm.core.beans.CommUser;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit.Call;

/**
 * The fragment is its own pull listener, so paging at the end of the list calls onLoadMore. Its
 * annotated fields and the create click are filled in and wired by CollectionFragment_, which then
 * calls initViews.
 */
@EFragment(R.layout.fragment_collection)
public class CollectionFragment extends BaseFragment implements PullRecyclerView.OnPullListener {
    @ViewById(R.id.album_list)
    PullRecyclerView albumList;
    @ViewById(R.id.album_title)
    EditText titleInput;
    @ViewById(R.id.wallpager_view)
    ImageView wallpaperView;
    @ViewById(R.id.progress)
    ImageView progressView;
    @ViewById(R.id.creat_iv)
    View createButton;

    /**
     * Only the most recent add or create call is kept here, and each new one overwrites it. List
     * loads are not stored.
     */
    Call<ActionResult> pendingRequest;
    AlbumAdapter albumAdapter;
    /**
     * Start index of the page being requested: 0 on refresh, otherwise the number of albums
     * already in the adapter.
     */
    int offset;
    /**
     * Sent as a string in both the add-to-album and create-album requests.
     */
    int picId;
    String imageUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits onEvent to the time the fragment
        // is attached.
        EventBusHelper.register(this);
    }

    @AfterViews
    void initViews() {
        // Arguments must be set through the builder. A missing "pid" reads as 0, which is then
        // sent as the picture id.
        picId = getArguments().getInt("pid");
        imageUrl = getArguments().getString("image_url");
        ImageLoadHelper.displayImage(imageUrl, wallpaperView);
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // These checks only warn with a toast once the text reaches 15 characters, tested
                // on the text before the edit and again after it. The input itself is not cut.
                if(s.length()>=15){
                    ToastHelper.getInstance().showToast("您输入的字数过长咯");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>=15){
                    ToastHelper.getInstance().showToast("您输入的字数过长咯");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        RecyclerView recyclerView = albumList.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        albumAdapter = new AlbumAdapter();
        recyclerView.setAdapter(albumAdapter);

        // Pull-to-refresh is off, so only load-more paging drives onLoadMore. The first page comes
        // from initViews, retry or the created-album event.
        albumList.setRefreshEnabled(false);
        albumList.setOnPullListener(this);
        albumList.setOnItemClickListener(new PullRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The loading view covers the list while the picture is posted, and both callbacks
                // return to the content view.
                showLoadingView(false);
                final Album album = albumAdapter.getItem(position);
                final ImageView checkBox = ((AlbumItemView)view).getCheckBox();
                pendingRequest = ApiClient.getApi().postAlbumPic(
                    CommunityManager.getInstance().getUid()
                    , album.id
                    , "1"
                    ,String.valueOf(picId));
                pendingRequest.enqueue(new ApiCallback<ActionResult>() {
                    @Override
                    public void onSuccess(ActionResult actionResult) {
                        // The tapped row's check box is marked selected before popBack leaves the
                        // screen.
                        checkBox.setSelected(true);
                        showContentView();
                        ToastHelper.getInstance().showToast("收藏成功");
                        popBack();
                    }

                    @Override
                    public void onFailure(RestError error) {
                        // A failed add only restores the list, with no message.
                        showContentView();
                    }
                });
            }
        });
        // The first page loads once the list, adapter and listeners are set up.
        loadAlbums(true);
    }

    @Override
    public void onDetach() {
        EventBusHelper.unregister(this);
        // Cancels the last add or create call that may still be in flight.
        if(pendingRequest!=null){
            pendingRequest.cancel();
        }
        KeyboardUtils.hideSoftInput(getActivity(), titleInput);
        super.onDetach();
    }

    /**
     * Reloads from offset 0 so a newly created album appears in the list.
     */
    public void onEvent(AlbumCreaterFragment.AlbumCreatedEvent event){
        loadAlbums(true);
    }

    @Click(R.id.creat_iv)
    void onCreateClick(View view) {
        // Trimming makes a whitespace-only title count as empty, and the field is then cleared.
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            titleInput.setText("");
            ToastHelper.getInstance().showToast("专辑名称不能为空!");
        } else {
            KeyboardUtils.hideSoftInput(getActivity(), titleInput);
            createAlbum(title);
        }
    }

    /**
     * Creates an album with the given title holding picId. The fragment closes only when status
     * is 0; any other status or a null result just hides the spinner.
     */
    public void createAlbum(String title) {showLoading();
        // showLoading has swapped the create button for the spinner, and both callbacks below call
        // hideLoading to swap back.
        pendingRequest = ApiClient.getApi().createAlbum(
                CommunityManager.getInstance().getUid()
                , title
                ,String.valueOf(picId));
        pendingRequest.enqueue(new ApiCallback<ActionResult>() {
            @Override
            public void onSuccess(ActionResult actionResult) {
                hideLoading();
                if (actionResult != null && actionResult.status == 0) {
                    ToastHelper.getInstance().showToast("收藏成功");
                    popBack();
                }
            }

            @Override
            public void onFailure(RestError error) {
                // The failure shows the server's error message as a toast.
                ToastHelper.getInstance().showToast(error.message);
                hideLoading();
            }
        });
    }

    /**
     * The progress view's drawable must be an AnimationDrawable or the cast throws. It is started
     * only if not already running, so repeated calls don't restart it.
     */
    private void showLoading() {
        createButton.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) progressView.getDrawable();
        if (!drawable.isRunning()) {
            drawable.start();
        }
    }

    /**
     * The animation is not stopped here; the spinner is only hidden with GONE.
     */
    protected void hideLoading() {
        createButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * A refresh resets offset to 0, re-enables load-more and replaces the adapter data. Otherwise
     * the next page starts at the current item count and is appended. For example, after 40 items
     * the request asks from offset 40.
     */
    public void loadAlbums(final boolean refresh) {
        showLoadingView(false);
        if (refresh) {
            albumList.setLoadMoreEnabled(true);
            offset = 0;
        } else {
            offset = albumAdapter.getItemCount();
        }
        CommUser user =CommunityManager.getInstance().getCurrentUser();
        ApiClient.getApi().getMyCreateAlbums(user.id, 1, offset, 20).enqueue(new ApiCallback<List<Album>>() {
            @Override
            public void onSuccess(List<Album> albums) {
                if (null != albums) {
                    if (refresh) {
                        albumAdapter.setData(albums);
                    } else {
                        albumAdapter.addData(albums);
                    }
                    // Load-more stays on only when a full page came back: 20 albums keeps it on, 7
                    // turns it off. A null list leaves both the adapter and load-more unchanged.
                    albumList.setLoadMoreEnabled(albums.size() >= 20);
                }
                showContentView();
            }

            @Override
            public void onFailure(RestError error) {
                showErrorView();
            }
        });
    }

    @Override
    public void onRefresh(RecyclerView view) {
        loadAlbums(true);
    }

    @Override
    protected void onRetryClick(View view) {
        super.onRetryClick(view);
        loadAlbums(true);
    }

    @Override
    public void onLoadMore(RecyclerView view) {
        loadAlbums(false);
    }
}
