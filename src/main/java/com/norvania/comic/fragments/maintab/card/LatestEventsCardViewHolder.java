/*
 * Card showing one Event's picture, title and text, set in bind. A tap anywhere on the card builds
 * ActiveDetailFragment_ with the bound Event under "active" and opens it.
 */
package com.norvania.comic.fragments.maintab.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.fragments.others.ActiveDetailFragment_;
import com.norvania.comic.models.Event;
import com.norvania.comic.utils.ImageLoader;

/**
 * The latest event's picture, title and text; a tap opens the event page.
 */
public class LatestEventsCardViewHolder extends CardViewHolder {

    private ImageView image;
    private TextView titleView;
    private TextView contentView;
    /**
     * Last bound Event; null until bind receives one.
     */
    private Event event;

    public LatestEventsCardViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first bind do nothing.
                if (event != null) {
                    // The detail page reads "active" back with getSerializable, so the Event
                    // travels in the arguments.
                    ActiveDetailFragment_.builder().arg("active", event).build().open(getContext());
                }
            }
        });
    }

    @Override
    public void bind(CardItem item) {
        // Other item types leave the card as last bound.
        if (item instanceof Event) {
            event = (Event) item;
            ImageLoader.load(event.imgUrl, image);
            titleView.setText(event.title);
            contentView.setText(event.content);
        }
    }
}
