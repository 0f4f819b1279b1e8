/*
 * Row for one person in a liker list, showing their avatar, name and time. Clicks go to a listener
 * supplied by the caller, which can read the row's bean from its tag.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.utils.ImageLoadHelper;
import com.norvania.comic.models.LikerBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(value = R.layout.item_concern)
public class ConcernItemView extends RelativeLayout  {
    public ConcernItemView(Context context) {
        super(context);
        this.context = context;

    }

    Context context;
    @ViewById(R.id.header_top)
    LinearLayout headerTop;
    @ViewById(R.id.header_bottom)
    LinearLayout headerBottom;
    @ViewById(R.id.user_icon)
    ImageView userIcon;
    @ViewById(R.id.user_name)
    TextView userName;
    @ViewById(R.id.tv_time)
    TextView timeText;
    @ViewById(R.id.other_love_count)
    TextView otherLoveCount;

    /**
     * The bean is stored under R.id.tag_bean, so one shared listener can tell which row was
     * clicked through getTag.
     */
    public void bind(LikerBean bean, View.OnClickListener onclickListener) {
        setOnClickListener(onclickListener);
        setTag(R.id.tag_bean, bean);
        ImageLoadHelper.displayAvatar(bean.userIcon, userIcon);
        userName.setText(bean.userName);
        timeText.setText(bean.datetime);
    }
}
