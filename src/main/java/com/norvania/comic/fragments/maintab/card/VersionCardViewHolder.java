/*
 * Shows a version-update card. bind puts the version description in the text view and stores the
 * version's url on the OK button. Pressing the button opens that url through an ACTION_VIEW
 * intent, and the close icon posts this card's position so HomeTabFragment can remove it.
 */
package com.norvania.comic.fragments.maintab.card;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.utils.EventBus;
import com.norvania.comic.fragments.maintab.HomeTabFragment;
import com.norvania.comic.models.Version;

public class VersionCardViewHolder extends CardViewHolder {

    private TextView contentView;
    private Button okButton;

    public VersionCardViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    @Override
    public void bind(CardItem item) {
        // Binding any other item leaves the previous text and url in place.
        if (item != null && item instanceof Version) {
            Version version = (Version) item;
            contentView.setText(version.description);
            okButton.setTag(version.url);
        }
    }

    private void initViews(View itemView) {
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        okButton = (Button) itemView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                // An empty or missing url makes the button do nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    v.getContext().startActivity(intent);
                }
            }
        });
        itemView.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position last passed to setPosition, or 0 if it was never set.
                EventBus.post(new HomeTabFragment.CardClosedEvent(position));
            }
        });
    }
}
