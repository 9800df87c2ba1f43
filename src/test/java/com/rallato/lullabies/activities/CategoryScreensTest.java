/*
 * Drives the category grid, the subscription dialog, the category detail screen and its playlist
 * edits through HomeActivity and CategoryDetailActivity. Before each test, the billing task runs
 * inline and Host.startScreens loads the songs. Helpers chain together: categoryTab opens the
 * grid, detail marks the user as paid and opens one category from the recorded Intent, and play
 * taps a song there. Each helper idles the looper before the assertions read views, preferences or
 * toasts.
 */
package com.rallato.lullabies.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.Host;
import com.rallato.lullabies.R;
import com.rallato.lullabies.database.SharePre;
import com.rallato.lullabies.pojo.CategoryModel;
import com.rallato.lullabies.pojo.SongModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Category tab, subscription gate, category detail, playback and playlist edits. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    /**
     * Songs in store order with doc_ids set; the tests pick playlist entries by index.
     */
    private List<SongModel> songs;

    @Before
    public void setUp() {
        // the billing client's history task runs at once, so billing is ready when the looper idles
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Also opens SharePre, which the helpers below call statically.
        songs = Host.startScreens();
    }

    /**
     * Runs HomeActivity's full lifecycle, taps the category tab and idles so the grid is filled.
     */
    private static HomeActivity categoryTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.linear_category).performClick();
        Host.idle();
        return home;
    }

    private static View row(View list, int position) {
        // findViewByPosition returns only rows already laid out, so the positions used must be on
        // screen.
        return ((RecyclerView) list.findViewById(R.id.recyclerview)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static CategoryDetailActivity detail(int category) {
        // The flag is set before the tap, so the row opens the detail screen, not the subscription
        // dialog.
        SharePre.setPurchase(true);
        HomeActivity home = categoryTab();
        row(home.getWindow().getDecorView(), category).performClick();
        // Robolectric does not start the next activity itself, so the recorded Intent is used to
        // build it.
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Host.idle();
        return detail;
    }

    private static View play(CategoryDetailActivity detail, int song) {
        View screen = detail.getWindow().getDecorView();
        row(screen, song).performClick();
        Host.idle();
        return screen;
    }

    @Test
    public void categoriesOfTheStoreFillTheGrid() {
        RecyclerView grid = categoryTab().findViewById(R.id.recyclerview);
        // The store holds four categories; the first two rows are checked by name.
        assertEquals(4, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Hawaiian Lullabies", text(first, R.id.tv_name));
        assertEquals("10 Tracks", text(first, R.id.tv_total_track));
        assertEquals(Color.parseColor("#D48284"), ((ColorDrawable) first.findViewById(R.id.card).getBackground()).getColor());
        assertEquals("Chinese Lullabies", text(grid.getLayoutManager().findViewByPosition(1), R.id.tv_name));
        // The first dialog shown is the loader, which must be hidden once the grid has loaded.
        Dialog loader = ShadowDialog.getShownDialogs().get(0);
        assertFalse(loader.isShowing());
    }

    @Test
    public void billingFindsNoSubscriptionAndLeavesTheFlagUnset() {
        HomeActivity home = categoryTab();
        // bp is HomeActivity's billing object; it must be initialized after the billing service
        // answers with nothing bought.
        assertTrue(home.bp.isInitialized());
        assertFalse(SharePre.isPurchase());
    }

    @Test
    public void unpaidTapOffersTheSubscriptionsAndOpensNothing() {
        HomeActivity home = categoryTab();
        // Row 0 is tapped once for each button, and each time the dialog must close and no
        // activity may start.
        for (int button : new int[]{R.id.btn_monthly, R.id.btn_yearly}) {
            row(home.getWindow().getDecorView(), 0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_text).startsWith("Designed with Sleep in Mind"));
            dialog.findViewById(button).performClick();
            Host.idle();
            assertFalse(dialog.isShowing());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void paidTapOpensTheCategory() {
        SharePre.setPurchase(true);
        HomeActivity home = categoryTab();
        row(home.getWindow().getDecorView(), 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        CategoryModel category = (CategoryModel) intent.getSerializableExtra("cat");
        // The category id is the document id, which the model receives through setCategory_id.
        assertEquals("6RFIAzNTE9Fh87oNEtvi", category.getCategory_id());
        assertEquals("Chinese Lullabies", category.getName());
    }

    @Test
    public void detailListsTheSongsOfItsCategoryOnly() {
        View screen = detail(0).getWindow().getDecorView();
        assertEquals("Hawaiian Lullabies", text(screen, R.id.tv_cat_name));
        assertEquals("Aloha and goodnight", text(screen, R.id.tv_catdescription));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Only two of the store's songs belong to category 0, so the list has two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Aloha Oe", text(row(screen, 0), R.id.tv_songname));
        assertEquals("Pupu Hinuhinu", text(row(screen, 1), R.id.tv_songname));
    }

    @Test
    public void categoryWithoutSongsSaysSo() {
        // Category 3 has no songs, which must show the toast instead of a list.
        detail(3);
        assertEquals("no data in this category!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedSongPlaysWithItsNotificationAndAdd() {
        CategoryDetailActivity detail = detail(0);
        View screen = play(detail, 1);
        assertEquals("Pupu Hinuhinu", text(screen, R.id.jcPlayerView));
        NotificationManager manager = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification must use the app_demi icon and carry the playing song's name as its
        // title.
        assertEquals(R.drawable.app_demi, notification.getSmallIcon().getResId());
        assertEquals("Pupu Hinuhinu", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_add).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ic_remove).getVisibility());
    }

    @Test
    public void songFoundAfterOthersInThePlaylistShowsRemove() {
        // The matching song is stored second, behind another song, so the check must look past the
        // first entry.
        Host.storePlaylist(songs.get(2), songs.get(1));
        View screen = play(detail(0), 1);
        assertEquals(View.GONE, screen.findViewById(R.id.ic_add).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_remove).getVisibility());
    }

    @Test
    public void addStoresEachSongOnceAndRemoveDropsItsEntry() {
        CategoryDetailActivity detail = detail(0);
        View screen = play(detail, 0);
        screen.findViewById(R.id.ic_add).performClick();
        Host.yes();
        // Switching the song changes which one the add and remove controls act on.
        play(detail, 1);
        screen.findViewById(R.id.ic_add).performClick();
        Host.yes();
        assertEquals(asList("song01", "song02"), Host.playlist());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_remove).getVisibility());

        screen.findViewById(R.id.ic_add).performClick();
        Host.yes();
        assertEquals("Already Added ! ", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("song01", "song02"), Host.playlist());

        // Remove acts on the song now playing, row 1, which is song02.
        screen.findViewById(R.id.ic_remove).performClick();
        Host.yes();
        assertEquals(asList("song01"), Host.playlist());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_add).getVisibility());
    }
}
