/*
 * Lists the users who liked a picture in a pull-to-load list under a summary header.
 * setupRecyclerView reads pid, builds the adapter and the header and starts the first load.
 * loadLikers fetches pages of 20, using the adapter's item count as the offset. The first page
 * binds the header and replaces the list, later pages append to it, and a short page stops further
 * loading. Pull-to-refresh does nothing, since refresh is turned off on the footer.
 */
package com.norvania.comic.fragments.content;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.comic.R;
import com.norvania.comic.utils.ActivityLauncher;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.fragments.BasePullRecyclerFragment;
import com.norvania.comic.fragments.adapters.LikerAdapter;
import com.norvania.comic.models.LikeUsers;
import com.norvania.comic.models.LikerBean;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.norvania.comic.views.widgets.header.LikeListHeaderView;
import com.norvania.comic.views.widgets.header.LikeListHeaderView_;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;

import java.util.List;

import org.androidannotations.annotations.EFragment;

import retrofit.Call;

@EFragment(R.layout.fragment_liker_list)
public class LikeListFragment extends BasePullRecyclerFragment {
    LikerAdapter adapter;
    LikeListHeaderView headerView;
    int pid;
    /**
     * Latest page request; each load replaces it.
     */
    Call<LikeUsers> likeCall;

    @Override
    protected void setupRecyclerView(PullRecyclerView pullRecyclerView) {
        pid = getArguments().getInt("pid");
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        headerView = LikeListHeaderView_.build(getActivity());
        adapter = new LikerAdapter();
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        // The header and the rows share one click handler, which reads the LikerBean stored under
        // tag_bean on the clicked view.
        headerView.userView.setOnClickListener(createItemClickListener());
        footerView.setRefreshEnabled(false);
        adapter.setOnItemClickListener(createItemClickListener());
        loadLikers(true);
    }

    private View.OnClickListener createItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LikerBean bean = (LikerBean) view.getTag(R.id.tag_bean);
                // The current user's own entry opens their own profile instead of the public user
                // profile.
                if (CommunityManager.getInstance().getUid().equals(bean.uid)) {
                    ActivityLauncher.openMyProfile(getActivity());
                } else {
                    ActivityLauncher.openUserProfile(getActivity(), bean.uid, bean.userName, bean.userIcon);
                }
            }
        };
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadLikers(false);
    }

    @Override
    protected void onRetryClick(View view) {
        super.onRetryClick(view);
        loadLikers(true);
    }

    void loadLikers(final boolean refresh) {
        int offset = 0;
        if (refresh) {
            showProgress();
            // refresh is true here, so paging is turned back on before the first page arrives.
            footerView.setHasMore(refresh);
        } else {
            // Loading more starts after the items already shown: with 40 likers shown, the next
            // request asks for offset 40 and a limit of 20.
            offset = adapter.getItemCount();
        }
        likeCall = ApiClient.getApi().getPicLikeDescList(pid, offset, 20);
        likeCall.enqueue(new ApiCallback<LikeUsers>() {
            @Override
            public void onSuccess(LikeUsers response) {
                if (refresh) {
                    hideLoading();
                    // The header is bound from the first page's response and only then made
                    // visible.
                    headerView.bind(response);
                    headerView.setVisibility(View.VISIBLE);
                    // The first page replaces what is shown, as after a reload.
                    adapter.clear();
                } else {
                    finishLoadMore();
                }
                showLikers(response.list);
            }

            @Override
            public void onError(RestError error) {
                // A failure shows the load error for the first page and for later pages alike.
                hideLoading();
                showLoadError();
            }
        });
    }

    private void showLikers(List<LikerBean> likers) {
        adapter.addItems(likers);
        // More is expected only after a full page of 20. A short page ends paging.
        footerView.setHasMore(likers.size() == 20);
    }
}
