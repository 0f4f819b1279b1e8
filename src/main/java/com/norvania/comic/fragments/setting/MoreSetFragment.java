/*
 * Keeps a switch in step with the "download_prompt" preference. initViews first shows the stored
 * value through AdTracker.isDownloadPromptEnabled, which defaults to true, then writes each toggle
 * back to the default shared preferences.
 */
package com.norvania.comic.fragments.setting;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.norvania.comic.R;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.utils.AdTracker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The settings page: the switch of the prompt shown before a download off WiFi, the preference
 * AdTracker.isDownloadPromptEnabled reads. Create it through MoreSetFragment_.builder().
 */
@EFragment(R.layout.fragment_more_set)
public class MoreSetFragment extends BaseFragment {
    @ViewById(R.id.switch_download_prompt)
    CompoundButton promptSwitch;

    @AfterViews
    void initViews() {
        // The state is set before the listener is attached, so showing the stored value writes
        // nothing back.
        promptSwitch.setChecked(AdTracker.isDownloadPromptEnabled(getActivity()));
        promptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // apply() saves in the background; the key must match the one AdTracker reads.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putBoolean("download_prompt", isChecked).apply();
            }
        });
    }
}
