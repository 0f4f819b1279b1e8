/*
 * Shows an AdPop as a title-less dialog holding only its picture. showAdPop packs the AdPop into
 * the fragment's arguments under "ad_pop" and shows the dialog. onCreateView reads it back and
 * loads the image, and a tap posts the AdPop to the event bus before dismissing.
 */
package com.norvania.comic.fragments.others;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvania.comic.R;
import com.norvania.comic.models.AdPop;
import com.norvania.comic.util.EventBus;
import com.norvania.comic.utils.ImageLoader;

/**
 * The pop-up ad: its picture in a dialog. A tap posts the AdPop, for MainActivity to open its
 * page, and closes the dialog.
 */
public class AdPopFragment extends DialogFragment {

    public static void showAdPop(FragmentManager manager, AdPop adPop) {
        AdPopFragment fragment = new AdPopFragment();
        Bundle args = new Bundle();
        // The AdPop goes in as a Serializable argument, so the dialog can read it again after it
        // is recreated; onCreateView expects this same key.
        args.putSerializable("ad_pop", adPop);
        fragment.setArguments(args);
        fragment.show(manager, "ad_pop");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AdPop adPop = (AdPop) getArguments().getSerializable("ad_pop");
        ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_ad_pop, container, false);
        ImageLoader.load(adPop.imgUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The AdPop itself is the event, so whoever subscribes to AdPop decides what the
                // tap opens.
                EventBus.post(adPop);
                dismiss();
            }
        });
        return imageView;
    }
}
