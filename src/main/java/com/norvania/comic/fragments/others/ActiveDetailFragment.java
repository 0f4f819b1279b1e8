/*
 * Event page whose views the subclass binds before initViews reads the Event argument and fills
 * them. The link click opens the actionUrl of that same Event.
 */
package com.norvania.comic.fragments.others;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.models.Event;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * An event's page: its picture, title and text, and a link to its actionUrl. Create it through
 * ActiveDetailFragment_.builder() with the Event under "active".
 */
@EFragment(R.layout.fragment_active_detail)
public class ActiveDetailFragment extends BaseFragment {
    @ViewById(R.id.image)
    ImageView imageView;
    @ViewById(R.id.tv_content)
    TextView contentView;

    /**
     * Set in initViews from the arguments; onLinkClick relies on it.
     */
    Event event;

    @AfterViews
    void initViews() {
        // With no Event under "active", event stays null and the next line throws.
        event = (Event) getArguments().getSerializable("active");
        // toolbarTitle comes from BaseFragment and is bound by the subclass before this runs.
        toolbarTitle.setText(event.title);
        ImageLoader.load(event.imgUrl, imageView);
        contentView.setText(event.content);
    }

    @Click(R.id.tv_link)
    void onLinkClick() {
        // Can fire only once the view is shown, after initViews has set event.
        DisplayUtils.openLink(getContext(), event.actionUrl);
    }
}
