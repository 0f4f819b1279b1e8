/*
 * A server feed entry that can act on itself, with isValid and performAction switching on the same
 * actionType codes. isValid accepts the item only when it belongs to someone other than the
 * current user and carries the fields its code needs. performAction then opens an event detail, an
 * update dialog, a wallpaper talk screen or a launcher target. Parse failures in performAction are
 * swallowed, so a bad actionId leads to no visible action.
 */
package com.norvania.comic.models;

import android.content.Context;
import android.text.TextUtils;

import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.fragments.content.TalkWallpaperFragment_;
import com.norvania.comic.fragments.dialogs.UpdateVersionDialog;
import com.norvania.comic.fragments.others.ActiveDetailFragment_;
import com.norvania.comic.utils.ActivityLauncher;
import com.google.gson.annotations.SerializedName;

public class FeedItem {

    /**
     * Action codes compared against actionType; codes 1 to 3 have no case of their own in
     * performAction and fall to its default launch by actionId.
     */
    private static final int ACTION_LAUNCH_ONE = 1;
    private static final int ACTION_LAUNCH_TWO = 2;
    private static final int ACTION_LAUNCH_THREE = 3;
    private static final int ACTION_ACTIVITY = 4;
    private static final int ACTION_UPDATE = 5;
    private static final int ACTION_TALK_WALLPAPER = 6;

    public String title;
    public String summary;
    public int type;
    @SerializedName("uid")
    public String uid;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_img_url")
    public String userIcon;
    @SerializedName("action_id")
    public String actionId;
    public String text;
    public int actionType;
    @SerializedName("small_img_url")
    public String smallImgUrl;
    @SerializedName("datetime")
    public long datetime;
    @SerializedName("img_url")
    public String imgUrl;
    public Integer sort;
    public Integer order;
    public Integer rank;
    public Integer count;
    public Integer score;
    public Integer weight;
    public Integer level;
    /**
     * Private and never assigned in this class, so only Gson fills it from the activity key; it is
     * read for action code 4.
     */
    @SerializedName("activity")
    private Event activity;
    /**
     * Also filled only by Gson, from the version key, and read for action code 5.
     */
    private Version version;
    private boolean dismissed;

    public void performAction(Context context) {
        switch (actionType) {
            case ACTION_ACTIVITY:
                if (activity != null) {
                    ActiveDetailFragment_.builder().arg("active", activity).build().show(context);
                }
                break;
            case ACTION_UPDATE:
                UpdateVersionDialog.show(context, version);
                break;
            case ACTION_TALK_WALLPAPER:
                // actionId must parse as an int; a null or non-numeric actionId throws inside the
                // try and the tap does nothing.
                try {
                    TalkWallpaperFragment_.builder()
                            .arg("pid", Integer.valueOf(actionId))
                            .arg("image_url", imgUrl)
                            .build()
                            .show(context);
                } catch (Exception ignored) {
                }
                break;
            default:
                // Reached for codes 0 to 3 and any unknown code. Example: actionType 2 with
                // actionId "17" launches target 17, while actionId "abc" fails to parse and is
                // dropped silently.
                if (!TextUtils.isEmpty(actionId)) {
                    try {
                        ActivityLauncher.launch(context, Integer.valueOf(actionId));
                    } catch (Exception ignored) {
                    }
                }
        }
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True only when the item is not the current user's and has what its code needs; code 0 needs
     * nothing and unknown codes are rejected. TextUtils.equals treats two nulls as equal, so an
     * item without uid is rejected while getUid also returns null.
     */
    public boolean isValid() {
        // Items of the current user never offer an action
        if (TextUtils.equals(uid, CommunityManager.getInstance().getUid()))
            return false;

        switch (actionType) {
            case 0:
                return true;
            case ACTION_LAUNCH_ONE:
            case ACTION_LAUNCH_TWO:
            case ACTION_LAUNCH_THREE:
                return !TextUtils.isEmpty(actionId);
            case ACTION_ACTIVITY:
                return activity != null;
            case ACTION_UPDATE:
                return version != null;
            case ACTION_TALK_WALLPAPER:
                // Only checks that both values are non-empty; whether actionId parses as an int is
                // found out later in performAction.
                return !TextUtils.isEmpty(actionId) && !TextUtils.isEmpty(imgUrl);
            default:
                return false;
        }
    }
}
