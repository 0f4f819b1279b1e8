package com.norvania.comic.views.widgets.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.models.LikeUsers;
import com.norvania.comic.utils.ImageLoadHelper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Head of the liker list: the first liker and how many users liked the picture.
 */
@EViewGroup(R.layout.header_like_list)
public class LikeListHeaderView extends LinearLayout {
    /**
     * Carries the first liker's LikerBean under tag_bean for the list's click listener.
     */
    @ViewById(R.id.like_first_user)
    public View userView;
    @ViewById(R.id.like_first_icon)
    ImageView userIcon;
    @ViewById(R.id.like_first_name)
    TextView userName;
    @ViewById(R.id.like_total)
    TextView totalView;

    public LikeListHeaderView(Context context) {
        super(context);
    }

    public LikeListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no likers there is no first liker: only the count shows. */
    public void bind(LikeUsers users) {
        userView.setTag(R.id.tag_bean, users.first);
        userView.setVisibility(users.first == null ? GONE : VISIBLE);
        if (users.first != null) {
            ImageLoadHelper.displayAvatar(users.first.userIcon, userIcon);
            userName.setText(users.first.userName);
        }
        totalView.setText(getResources().getString(R.string.like_total_format, users.count));
    }
}
