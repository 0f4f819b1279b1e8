/*
 * Drives the main activity's home tab through Robolectric and compares the feed's RecyclerView
 * with cards built from a direct home(1) call made in setUp. The helpers work by view type:
 * types() lists the adapter's view types, card() finds the holder at the first position of a type,
 * and servedCard() finds the matching served CardItem, so shown text can be checked against served
 * fields. Taps are verified through the next started activity intent, or through the fragment
 * added under its class name as tag. Every test except the failure test calls start() first, and
 * tearDown destroys whichever controller was built.
 */
package com.norvania.comic.fragments.maintab;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.MainActivity_;
import com.norvania.comic.fragments.AlbumDetailFragment_;
import com.norvania.comic.fragments.maintab.card.*;
import com.norvania.comic.fragments.others.ActiveDetailFragment_;
import com.norvania.comic.models.*;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.views.widgets.items.InsertionAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.norvania.comic.fragments.maintab.card.CardFactory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home feed from the app's start, against the stand-in server. A tall screen shows every card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h5000dp")
public class HomeTabFragmentTest {
    /**
     * Set by start() or by the failure test, and left null if neither ran, so tearDown checks for
     * null before destroying.
     */
    private ActivityController<MainActivity_> controller;
    private MainActivity_ activity;
    private RecyclerView feed;
    /**
     * Expected values for the assertions: the cards built with buildCards(true) from a synchronous
     * home(1) call made before any activity starts.
     */
    private List<CardItem> served;

    @Before
    public void setUp() throws Exception {
        // Version code 2 makes the served list include the update dialog card.
        // feedShowsEveryServedCard switches it to 1 partway through.
        TestSupport.server().setVersionCode(2);
        // execute() runs on the test thread and blocks until the body arrives, so served is filled
        // before any test body runs.
        served = ApiClient.getApi().home(1).execute().body().buildCards(true);
    }

    @After
    public void tearDown() {
        // Restores code 2 after a test that lowered it, so later tests again see the update card.
        TestSupport.server().setVersionCode(2);
        if (controller != null) controller.pause().stop().destroy();
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so the home_tab fragment's
        // view exists when it is looked up.
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        activity = controller.get();
        // The home_tab fragment's root view is the RecyclerView itself, so it is cast directly.
        feed = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.home_tab).getView();
        // The home load completes asynchronously. The wait ends once the adapter has items, and
        // settle() then lets layout run so that view holders exist.
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 0);
        settle();
    }

    private void settle() {
        // Advances the main looper's clock by 100 ms, running posted tasks and any delayed tasks
        // that fall due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) types.add(feed.getAdapter().getItemViewType(i));
        return types;
    }

    private View card(int type) {
        // indexOf returns the first position of the type, so with two TYPE_INSERTION entries this
        // always picks the earlier one. It relies on the tall screen keeping that position laid
        // out; otherwise the holder would be null.
        return feed.findViewHolderForAdapterPosition(types().indexOf(type)).itemView;
    }

    private CardItem servedCard(int type) {
        // Returns the first served card with the type, or null when none was served.
        for (CardItem c : served) if (c.getType() == type) return c;
        return null;
    }

    private String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // Each call takes the next intent from the shadow's queue, so each tap must be read
        // exactly once and in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private DetailList tapPicture(int type, int index) {
        ((ViewGroup) card(type).findViewById(R.id.layout_images)).getChildAt(index).performClick();
        // The picture pager gets its list as a serializable DetailList under the "bean_list"
        // extra.
        return (DetailList) started().getSerializableExtra("bean_list");
    }

    private Fragment page(Class<?> type) {
        // settle() runs first so that the pending fragment transaction commits before the lookup
        // by class name.
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void feedShowsEveryServedCard() {
        start();
        // The expected order holds two insertion slots, at positions 4 and 11. The update card
        // sits second, right after the banner.
        assertEquals(Arrays.asList(TYPE_BANNER, TYPE_DIALOG, TYPE_TODAY_ALBUM, TYPE_LATEST_EVENTS, TYPE_INSERTION,
                TYPE_MURAL_BOX, TYPE_VERTICAL_COLUMN, TYPE_SEARCHES, TYPE_TODAY_LIST, TYPE_LOOK_AROUND, TYPE_AD,
                TYPE_INSERTION), types());
        // A null entry marks an insertion slot. For those slots the holder class is not compared;
        // the item view must instead be an InsertionAdView.
        Class<?>[] holders = {BannerCardViewHolder.class, VersionCardViewHolder.class, TodayAlbumCardViewHolder.class,
                LatestEventsCardViewHolder.class, null, MuralBoxCardViewHolder.class, VerticalColumnCardViewHolder.class,
                SearchesCardViewHolder.class, TodayListCardViewHolder.class, LookAroundCardViewHolder.class,
                AdCardViewHolder.class, null};
        for (int i = 0; i < holders.length; i++) {
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holders[i] == null) assertTrue(holder.itemView instanceof InsertionAdView);
            else assertEquals(holders[i], holder.getClass());
        }
        // Each assertion casts the served card to its model type and compares one field with the
        // text shown on the matching card.
        assertEquals(((Version) servedCard(TYPE_DIALOG)).description, text(card(TYPE_DIALOG), R.id.tv_content));
        assertEquals(((Album) servedCard(TYPE_TODAY_ALBUM)).title, text(card(TYPE_TODAY_ALBUM), R.id.tv_title));
        assertEquals(((Event) servedCard(TYPE_LATEST_EVENTS)).title, text(card(TYPE_LATEST_EVENTS), R.id.tv_title));
        assertEquals(((WallWordModel) servedCard(TYPE_MURAL_BOX)).word, text(card(TYPE_MURAL_BOX), R.id.tv_word));
        assertEquals(((TextImageListCard) servedCard(TYPE_TODAY_LIST)).title, text(card(TYPE_TODAY_LIST), R.id.tv_title));
        // The vertical column card shows exactly three pictures.
        assertEquals(3, ((ViewGroup) card(TYPE_VERTICAL_COLUMN).findViewById(R.id.layout_images)).getChildCount());
        // The banner indicator holds one dot for each served banner entry.
        assertEquals(((BannerCardBean) servedCard(TYPE_BANNER)).list.size(),
                ((ViewGroup) card(TYPE_BANNER).findViewById(R.id.indicator_benner)).getChildCount());
        // The insertion ad was requested and filled.
        assertNotNull(card(TYPE_INSERTION).findViewById(R.id.adView));

        // A server version that is not newer than the app's gives no update card.
        controller.pause().stop().destroy();
        // The activity is rebuilt after this change so the feed loads again with the new code. The
        // other cards must still appear.
        TestSupport.server().setVersionCode(1);
        start();
        assertFalse(types().contains(TYPE_DIALOG));
        assertTrue(types().contains(TYPE_TODAY_ALBUM));
    }

    @Test
    public void feedFailureShowsNetworkTip() {
        // The finally block clears the failing flag even when the wait throws, so other tests get
        // a working server.
        TestSupport.server().setFailing(true);
        try {
            controller = Robolectric.buildActivity(MainActivity_.class).setup();
            // The wait ends on any toast; the assertion below then checks that its text is
            // tip_net_error.
            TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            TestSupport.server().setFailing(false);
        }
        assertEquals(controller.get().getString(R.string.tip_net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerFlingsAndActsById() {
        start();
        ViewPager pager = (ViewPager) card(TYPE_BANNER).findViewById(R.id.auto_fling_pager);
        ViewGroup dots = (ViewGroup) card(TYPE_BANNER).findViewById(R.id.indicator_benner);
        // The pager's item index can run past the number of dots, so the selected dot is the index
        // modulo the dot count. For example, with 3 dots and item 300, dot 0 is selected; after
        // one advance to 301, dot 1 is.
        int first = pager.getCurrentItem();
        assertTrue(dots.getChildAt(first % dots.getChildCount()).isSelected());
        // 3000 ms of looper time must produce exactly one automatic advance.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(first + 1, pager.getCurrentItem());
        assertTrue(dots.getChildAt((first + 1) % dots.getChildCount()).isSelected());

        // A hand-built bean replaces the first child's tag and is then edited between clicks. Each
        // click acts on the id and fields set just before it.
        View shown = pager.getChildAt(0);
        BannerModel banner = new BannerModel();
        shown.setTag(R.id.tag_bean, banner);
        banner.id = 1;
        banner.imgUrl = "http://127.0.0.1/img/b1.png";
        banner.linkUrl = "http://127.0.0.1/page/banner";
        // With id 1, the click opens linkUrl as the data of the started intent.
        shown.performClick();
        assertEquals(banner.linkUrl, started().getDataString());
        banner.id = 2;
        banner.activity = (Event) servedCard(TYPE_LATEST_EVENTS);
        // With id 2, the click opens the event page with the bean's event passed under "active".
        shown.performClick();
        assertSame(banner.activity, page(ActiveDetailFragment_.class).getArguments().getSerializable("active"));
        banner.id = 3;
        banner.linkUrl = "2";
        // With id 3, linkUrl is read as an album id and passed to the album page under "album_id".
        shown.performClick();
        assertEquals("2", page(AlbumDetailFragment_.class).getArguments().getString("album_id"));
    }

    @Test
    public void updateAndAdCards() {
        start();
        // The update card's ok button opens the served version's url.
        card(TYPE_DIALOG).findViewById(R.id.btn_ok).performClick();
        assertEquals(((Version) servedCard(TYPE_DIALOG)).url, started().getDataString());

        AdPicCard ad = (AdPicCard) servedCard(TYPE_AD);
        View tip = card(TYPE_AD).findViewById(R.id.tv_tip);
        // The ad card's tip starts visible and is hidden once 4200 ms have passed. Showing the
        // card logs "onEvent ad_show" followed by the ad title under the TCAgent tag.
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("TCAgent").stream().anyMatch(l -> l.msg.equals("onEvent ad_show " + ad.title)));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4200));
        assertEquals(View.GONE, tip.getVisibility());
        card(TYPE_AD).findViewById(R.id.image).performClick();
        // Tapping the ad image opens the ad's subtitle as the intent data.
        assertEquals(ad.subtitle, started().getDataString());

        // Closing a card removes only that card from the feed: first the update card, then the ad
        // card. The remaining cards keep their order.
        card(TYPE_DIALOG).findViewById(R.id.icon_close).performClick();
        settle();
        assertEquals(Arrays.asList(TYPE_BANNER, TYPE_TODAY_ALBUM, TYPE_LATEST_EVENTS, TYPE_INSERTION, TYPE_MURAL_BOX,
                TYPE_VERTICAL_COLUMN, TYPE_SEARCHES, TYPE_TODAY_LIST, TYPE_LOOK_AROUND, TYPE_AD,
                TYPE_INSERTION), types());
        card(TYPE_AD).findViewById(R.id.icon_close).performClick();
        settle();
        assertEquals(Arrays.asList(TYPE_BANNER, TYPE_TODAY_ALBUM, TYPE_LATEST_EVENTS, TYPE_INSERTION, TYPE_MURAL_BOX,
                TYPE_VERTICAL_COLUMN, TYPE_SEARCHES, TYPE_TODAY_LIST, TYPE_LOOK_AROUND, TYPE_INSERTION), types());
    }

    @Test
    public void pictureCardsOpenThePager() {
        start();
        Album album = (Album) servedCard(TYPE_TODAY_ALBUM);
        // Each tap is checked for the source code and fields that its card puts into the
        // DetailList. The album gives source 1 with the album id, the tapped position and the
        // album's own list.
        DetailList list = tapPicture(TYPE_TODAY_ALBUM, 1);
        assertEquals(1, list.source);
        assertEquals(album.id, list.sourceId);
        assertEquals(1, list.position);
        assertEquals(album.list, list.data);

        card(TYPE_MURAL_BOX).findViewById(R.id.image).performClick();
        list = (DetailList) started().getSerializableExtra("bean_list");
        // The mural card gives source 3, with its own pid as the first picture.
        assertEquals(3, list.source);
        assertEquals(((WallWordModel) servedCard(TYPE_MURAL_BOX)).pid, list.data.get(0).pid);

        list = tapPicture(TYPE_VERTICAL_COLUMN, 2);
        // The vertical column gives source 0 and keeps the tapped position, 2.
        assertEquals(0, list.source);
        assertEquals(2, list.position);
        list = tapPicture(TYPE_SEARCHES, 1);
        // The searches card gives source 2, with the tapped image's keyword as sourceId.
        assertEquals(2, list.source);
        assertEquals(((ImageGroupCard) servedCard(TYPE_SEARCHES)).images.get(1).keyWord, list.sourceId);
        list = tapPicture(TYPE_TODAY_LIST, 0);
        // Both the today list and the look around cards give source 9. The today list also sets
        // order 1 and enables loading more; look around passes its images as data and does not
        // load more.
        assertEquals(9, list.source);
        assertEquals(1, list.order);
        assertTrue(list.isLoadMore);
        list = tapPicture(TYPE_LOOK_AROUND, 3);
        assertEquals(9, list.source);
        assertEquals(((ImageStripCard) servedCard(TYPE_LOOK_AROUND)).images, list.data);
        assertFalse(list.isLoadMore);

        // Tapping the event card itself, rather than a picture, adds the event detail page.
        card(TYPE_LATEST_EVENTS).performClick();
        assertNotNull(page(ActiveDetailFragment_.class));
    }

    @Test
    public void eventAndAlbumPages() {
        start();
        Event event = (Event) servedCard(TYPE_LATEST_EVENTS);
        card(TYPE_LATEST_EVENTS).performClick();
        // The event page shows the served title and content, and its link opens actionUrl.
        View eventPage = page(ActiveDetailFragment_.class).getView();
        assertEquals(event.title, text(eventPage, R.id.toolbar_title));
        assertEquals(event.content, text(eventPage, R.id.tv_content));
        eventPage.findViewById(R.id.tv_link).performClick();
        assertEquals(event.actionUrl, started().getDataString());

        Album album = (Album) servedCard(TYPE_TODAY_ALBUM);
        // Tapping the album card's title opens the album page. Its picture list loads
        // asynchronously, so the test waits for items and then lays them out.
        card(TYPE_TODAY_ALBUM).findViewById(R.id.tv_title).performClick();
        View albumPage = page(AlbumDetailFragment_.class).getView();
        RecyclerView pictures = (RecyclerView) albumPage.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> pictures.getAdapter().getItemCount() > 0);
        settle();
        assertEquals(album.title, text(albumPage, R.id.toolbar_title));
        // The album page's first picture opens the pager with source 1 and the album id, the same
        // values the album card gives.
        pictures.getChildAt(0).performClick();
        DetailList list = (DetailList) started().getSerializableExtra("bean_list");
        assertEquals(1, list.source);
        assertEquals(album.id, list.sourceId);
        assertEquals(album.list.get(0).pid, list.data.get(0).pid);
    }
}
