/*
 * Home screen: on creation it sets up CommunityManager, opens a detail list when launched with
 * action 1002, asks the server for a newer version and fetches a promotional pop-up. It also
 * receives AdPop events through EventHelper and shows the linked page in a web view fragment. The
 * settings and category screens are added as fragments on the back stack in container. With an
 * empty back stack, the back key needs two presses within three seconds to exit.
 */
package com.norvania.comic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.norvania.comic.R;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.community.ShareManager;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.fragments.ColumnChannelFragment_;
import com.norvania.comic.fragments.dialogs.UpdateVersionDialog;
import com.norvania.comic.fragments.others.AdPopFragment;
import com.norvania.comic.fragments.others.WebViewFragment_;
import com.norvania.comic.fragments.setting.MoreSetFragment_;
import com.norvania.comic.models.AdPop;
import com.norvania.comic.models.Version;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.norvania.comic.utils.ActivityLauncher;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.EventHelper;
import com.norvania.comic.utils.EventTracker;
import com.umeng.socialize.sso.UMSsoHandler;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Call;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    TextView titleView;

    private boolean backPressedOnce;
    Call<AdPop> adPopCall;
    Call<Version> updateCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommunityManager.getInstance().init(this);
        handleIntent(getIntent());
        checkUpdate();
        loadAdPop();
    }

    /**
     * Receives AdPop events once loadAdPop has registered this activity; the event's title and url
     * become the fragment's arguments.
     */
    public void onEvent(AdPop adPop) {
        WebViewFragment_.builder().arg("title", adPop.title)
                .arg("action_url", adPop.url).build().showIn(getSelf(), R.id.container);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from events and cancels pending requests so their callbacks do not reach a
        // destroyed activity.
        EventHelper.unregister(this);
        if (adPopCall != null) adPopCall.cancel();
        if (updateCall != null) updateCall.cancel();
        super.onDestroy();
    }

    private void loadAdPop() {
        EventHelper.register(this);
        adPopCall = ApiClient.getApi().getAdPop();
        adPopCall.enqueue(new ApiCallback<AdPop>() {

            @Override
            public void onSuccess(AdPop adPop) {
                // The pop-up appears only when the response carries an image URL; failures are
                // ignored.
                if (!TextUtils.isEmpty(adPop.imgUrl))
                    AdPopFragment.showAdPop(getSupportFragmentManager(), adPop);
            }

            @Override
            public void onFailure(RestError error) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles an intent delivered to an existing instance; getIntent() still returns the first
        // intent, since setIntent is not called.
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Only action 1002 opens a detail list: the pictures of album source_id (source 1). A
        // missing source_id gives -1, passed in its string form.
        if (intent != null && intent.getIntExtra("action", -1) == 1002) {
            int albumId = intent.getIntExtra("source_id", -1);
            ActivityLauncher.startDetailList(MainActivity.this, null, 1, String.valueOf(albumId),
                    0, 0, true);
        }
    }

    @Click(R.id.tv_setting)
    void onSettingClick() {
        BaseFragment fragment = MoreSetFragment_.builder().build();
        addFragment(fragment, R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Click(R.id.tv_category)
    void onColumnClick() {
        BaseFragment fragment = new ColumnChannelFragment_();
        addFragment(fragment, R.anim.slide_left_in, R.anim.slide_left_out);
    }

    private void addFragment(BaseFragment fragment, int enterAnim, int popExitAnim) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the enter and pop-exit animations are set; the other two are 0, meaning none.
        ft.setCustomAnimations(enterAnim, 0, 0, popExitAnim);
        ft.add(R.id.container, fragment, fragment.getClass().getName());
        // A timestamp plus this activity's hash code gives a back stack name that differs for each
        // add; the name is also stored on the fragment.
        fragment.backStackName = System.currentTimeMillis() + "" + hashCode();
        ft.addToBackStack(fragment.backStackName);
        // Unlike commit, this does not throw when state is already saved, though the transaction
        // may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void handleBackPress() {
        // The first press shows a toast and arms the flag; a second press within 3000 ms finishes
        // the activity, otherwise the posted runnable clears the flag.
        if (backPressedOnce)
            finish();
        else {
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    backPressedOnce = false;
                }
            }, 3000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("keyCode", "back");
            // With no fragments stacked, the press is consumed here, so onBackPressed never runs;
            // otherwise the event is tracked and the default handling goes on to
            // BaseActivity.onBackPressed, which pops the stack.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                handleBackPress();
                return true;
            } else {
                EventTracker.track(this, "onKeyDown", "finishFrag");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from sign-on flows are forwarded to the SSO handler that ShareManager's config
        // holds for this request code, if there is one.
        UMSsoHandler ssoHandler = ShareManager.getInstance().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void checkUpdate() {
        final int currentVersion = DisplayUtils.getVersionCode(this);
        updateCall = ApiClient.getApi().checkUpdate(currentVersion, "2239", "wandoujia");
        updateCall.enqueue(new ApiCallback<Version>() {

            @Override
            public void onSuccess(Version result) {
                // Shows the update dialog only for a strictly higher version code; a null result
                // or a failure does nothing.
                if (result != null && result.versionCode > currentVersion) {
                    UpdateVersionDialog.showDialog(MainActivity.this, result);
                }
            }

            @Override
            public void onFailure(RestError error) {

            }
        });
    }
}
