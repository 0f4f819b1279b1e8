/*
 * Shows one image ad card in the home list. bind loads the ad picture and records the ad with
 * AdTracker. If the tip label is still visible, bind fades it out three seconds later and then
 * removes it from layout. The close icon posts this card's position on the event bus so
 * HomeTabFragment can drop the card, and tapping the image opens the link held in the bound ad's
 * subtitle.
 */
package com.norvania.comic.fragments.maintab.card;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.utils.AdTracker;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.EventBus;
import com.norvania.comic.utils.ImageLoader;
import com.norvania.comic.fragments.maintab.HomeTabFragment;
import com.norvania.comic.models.AdPicCard;

public class AdCardViewHolder extends CardViewHolder {

    private TextView tipView;
    private ImageView image;
    /**
     * This is the last bound ad, and the image click handler reads it, so a tap before the first
     * bind has no ad to open.
     */
    private AdPicCard adBean;

    public AdCardViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    @Override
    public void bind(CardItem item) {
        if (item != null && item instanceof AdPicCard) {
            adBean = (AdPicCard) item;
            ImageLoader.load(adBean.imgUrl, image);
            //广告的统计
            AdTracker.track(image.getContext(), adBean);
            // Once the tip has faded and become GONE this check fails, so later binds of the same
            // holder schedule nothing.
            if (tipView.getVisibility() == View.VISIBLE) {
                //3s 后隐藏提示信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideTip();
                    }
                }, 3000);
            }
        }
    }

    private void initViews(View itemView) {
        tipView = (TextView) itemView.findViewById(R.id.tv_tip);
        image = (ImageView) itemView.findViewById(R.id.image);
        itemView.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is whatever setPosition last stored, or 0 if it was never called.
                EventBus.post(new HomeTabFragment.CardClosedEvent(position));
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.openLink(getContext(), adBean.subtitle);
            }
        });
    }

    private void hideTip() {
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translucent_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding only when the animation ends keeps the tip drawn while it fades, and GONE
                // also frees the space it took in the layout.
                tipView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tipView.startAnimation(outAnimation);
    }
}
