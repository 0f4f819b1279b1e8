/*
 * Shows a picture from its "image_url" argument and lists its comments below it, one inflated row
 * per comment with user name and text. initViews reads the arguments and starts loadComments. The
 * request is held in commentCall so onDetach can cancel it. A retry from the error view runs
 * loadComments again, and each success clears the list before adding rows, so a reload replaces
 * the rows rather than appending to them.
 */
package com.norvania.comic.fragments.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.models.CommentModel;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.norvania.comic.utils.ImageLoadHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit.Call;

/**
 * A picture and its comments (the first 20), opened from a message about the picture.
 */
@EFragment(R.layout.fragment_talk_wallpaper)
public class TalkWallpaperFragment extends BaseFragment {
    @ViewById(R.id.talk_image)
    ImageView imageView;
    @ViewById(R.id.comment_list)
    LinearLayout commentList;

    /**
     * Picture id from the "pid" argument; every comment request is made for it.
     */
    int pid;
    /**
     * The request in flight, replaced by each loadComments call; null until the first one.
     */
    Call<List<CommentModel>> commentCall;

    @AfterViews
    void initViews() {
        // getArguments() must be set, as the builder does; Bundle.getInt gives 0 when "pid" is
        // absent.
        pid = getArguments().getInt("pid");
        ImageLoadHelper.displayImage(getArguments().getString("image_url"), imageView);
        loadComments();
    }

    void loadComments() {
        showLoadingView(false);
        // Always asks for the same range, 0 and 20, for the current user's uid, so every call
        // fetches the same first page.
        commentCall = ApiClient.getApi().requestCommentList(CommunityManager.getInstance().getUid(), pid, 0, 20);
        commentCall.enqueue(new ApiCallback<List<CommentModel>>() {
            @Override
            public void onSuccess(List<CommentModel> comments) {
                showContentView();
                // Drops earlier rows, so a retry or a second success does not show each comment
                // twice.
                commentList.removeAllViews();
                for (CommentModel comment : comments) {
                    // Null root, because the row is attached to commentList only afterwards with
                    // addView.
                    View row = View.inflate(getContext(), R.layout.item_talk_comment, null);
                    ((TextView) row.findViewById(R.id.comment_user)).setText(comment.userName);
                    ((TextView) row.findViewById(R.id.comment_content)).setText(comment.content);
                    commentList.addView(row);
                }
            }

            @Override
            public void onFailure(RestError error) {
                showErrorView();
            }
        });
    }

    @Override
    protected void onRetryClick(View view) {
        super.onRetryClick(view);
        // Sends a fresh request; the new Call replaces the one in commentCall.
        loadComments();
    }

    @Override
    public void onDetach() {
        // Null when the views were never set up, so no request was ever made.
        if (commentCall != null) {
            commentCall.cancel();
        }
        super.onDetach();
    }
}
