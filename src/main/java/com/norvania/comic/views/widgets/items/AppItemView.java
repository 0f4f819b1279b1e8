/*
 * Shows one recommended app in a cell: icon, name, description, star rating and a download button.
 * bind stores the app's URL as a tag on the button. The click handler reads that tag back and
 * opens it with an ACTION_VIEW intent, so a click does nothing useful until bind has run.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.models.AppInfo;
import com.norvania.comic.utils.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_app)
public class AppItemView extends RelativeLayout {
    @ViewById(R.id.icon)
    ImageView iconView;
    @ViewById(R.id.name)
    TextView nameView;
    @ViewById(R.id.brief)
    TextView briefView;
    @ViewById(R.id.star)
    RatingBar ratingBar;
    @ViewById(R.id.left_line)
    View leftLine;

    @ViewById(R.id.download)
    View downloadButton;

    @Click(R.id.download)
    void openDownloadUrl(View view) {
        // Any failure is swallowed and the click does nothing. Examples are a missing URL tag,
        // which makes Uri.parse throw, or no activity able to open the link.
        try {
            Uri uri = Uri.parse((String) view.getTag(R.id.tag_url));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            view.getContext().startActivity(intent);
        } catch (Exception ex) {
        }
    }

    public AppItemView(Context context) {
        super(context);
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AppInfo app, int position) {
        // Reset first, so a reused cell bound with a null app does not keep a divider hidden from
        // its last position. For example, position 3 hides the divider and position 4 shows it.
        leftLine.setVisibility(VISIBLE);
        if (app != null) {
            ImageLoader.displayImage(app.app_icon, iconView);
            nameView.setText(app.app_name);
            briefView.setText(app.app_description);
            ratingBar.setRating(app.app_star);

            // The divider line is shown only for items at even positions
            leftLine.setVisibility(position % 2 != 0 ? GONE : VISIBLE);
            downloadButton.setTag(R.id.tag_url, app.app_url);
        }
    }
}
