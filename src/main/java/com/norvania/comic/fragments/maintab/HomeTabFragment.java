/*
 * Builds the home list in code as a RecyclerView and fills it from one home request. onViewCreated
 * registers for events, reads the app's version code and enqueues the request. On success,
 * HomeInfo builds the card list, receiving from isNewer whether the server's version is newer, and
 * the adapter makes one holder per card type. A CardClosedEvent removes a card and rebinds the
 * cards after it, so each holder's stored position stays right. onDestroyView unregisters and
 * cancels the request.
 */
package com.norvania.comic.fragments.maintab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.comic.R;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;
import com.norvania.comic.fragments.maintab.card.CardViewHolder;
import com.norvania.comic.models.HomeInfo;
import com.norvania.comic.models.Version;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.EventHelper;
import com.norvania.comic.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

/**
 * The home feed: the cards of api.home, one CardFactory holder each. A card's close icon posts
 * CardClosedEvent with the card's position, which removes it.
 */
public class HomeTabFragment extends BaseFragment {

    /**
     * One adapter for the fragment; setItems replaces its list.
     */
    private final CardAdapter adapter = new CardAdapter();
    private Call<HomeInfo> homeCall;
    /**
     * App version code, read before the request and compared in isNewer.
     */
    private int versionCode;

    public static class CardClosedEvent {
        /**
         * Must be a current index in the adapter list, since onEvent removes at it directly.
         */
        public int position;

        public CardClosedEvent(int position) {
            this.position = position;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(0xFFEEEEEE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Cards rebound after a close keep their holders, so no insertion ad is requested again.
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so close events reach only a fragment with a
        // live view.
        EventHelper.register(this);
        versionCode = DisplayUtils.getVersionCode(getContext());
        // Kept so onDestroyView can cancel it.
        homeCall = ApiClient.getApi().home(versionCode);
        homeCall.enqueue(new ApiCallback<HomeInfo>() {
            @Override
            public void onSuccess(HomeInfo homeInfo) {
                adapter.setItems(homeInfo.buildCards(isNewer(homeInfo)));
            }

            @Override
            public void onFailure(RestError error) {
                ToastHelper.getInstance().show(R.string.tip_net_error);
            }
        });
    }

    /**
     * The update card is wanted only when the server's version is newer than this app's.
     */
    private boolean isNewer(HomeInfo homeInfo) {
        // Built with true so any Version card is there to read, and the first one decides.
        // Example: server 42 and app 40 give true; 40 and 40 give false. No Version card gives
        // false.
        for (CardItem card : homeInfo.buildCards(true)) {
            if (card instanceof Version) {
                return ((Version) card).versionCode > versionCode;
            }
        }
        return false;
    }

    public void onEvent(CardClosedEvent event) {
        // Removed from the list first, so getItemCount below already counts one less. Example: 5
        // cards and a close at 1 leave 4; the changed range is 1 with 4 − 1 = 3 items, so the
        // three moved cards rebind and take indexes 1, 2 and 3.
        adapter.items.remove(event.position);
        adapter.notifyItemRemoved(event.position);
        // Later cards move up one place; rebinding gives them their new positions.
        adapter.notifyItemRangeChanged(event.position, adapter.getItemCount() - event.position);
    }

    @Override
    public void onDestroyView() {
        EventHelper.unregister(this);
        // Stops the home request if it is still running.
        if (homeCall != null) homeCall.cancel();
        super.onDestroyView();
    }

    /**
     * Holder type comes from each card's getType; the position is set before each bind.
     */
    private static class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {

        /**
         * Replaced by reference in setItems, and onEvent removes from it directly, so the list
         * passed in must support remove.
         */
        private List<CardItem> items = new ArrayList<CardItem>();

        void setItems(List<CardItem> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The card's own type picks the holder that CardFactory builds.
            return items.get(position).getType();
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return CardFactory.createViewHolder(parent.getContext(), parent, viewType);
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            // Position first, so the holder knows its index during bind and for a later close.
            holder.setPosition(position);
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
