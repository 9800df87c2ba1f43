/*
 * Checks the home screen's tabs, its favourites strip, the playlist tab and the two about screens.
 * open sets the purchase flag and the stored playlist before it builds a new HomeActivity, because
 * the screen reads both while it starts. click and Host.yes idle the looper after each action.
 * shown returns the fragment in the replace container. assertTab checks the colour of all four
 * tabs at once.
 */
package com.rallato.lullabies.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.Host;
import com.rallato.lullabies.R;
import com.rallato.lullabies.database.SharePre;
import com.rallato.lullabies.fragments.AboutFragment;
import com.rallato.lullabies.fragments.CategoryFragment;
import com.rallato.lullabies.fragments.HomeFragment;
import com.rallato.lullabies.fragments.PlayListFragment;
import com.rallato.lullabies.pojo.SongModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Tabs, home favourites, playlist tab and the about screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * The colour of the chosen tab's label and icon filter.
     */
    private static final int WHITE = 0xFFFFFFFF;
    /**
     * The colour expected on every tab that is not chosen.
     */
    private static final int DIMMED = 0xAEFFFFFF;
    private List<SongModel> songs;
    /**
     * Kept so the rotation test can recreate the same activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        songs = Host.startScreens();
    }

    /**
     * Each call builds a new activity and replaces home, so shown and the intent checks use the
     * latest one.
     */
    private View open(boolean paid, SongModel... playlist) {
        SharePre.setPurchase(paid);
        Host.storePlaylist(playlist);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        Host.idle();
        return home.getWindow().getDecorView();
    }

    private View click(View screen, int id) {
        screen.findViewById(id).performClick();
        Host.idle();
        return screen;
    }

    private static View row(View screen, int list, int position) {
        return ((RecyclerView) screen.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.replace);
    }

    /**
     * For each of the four tabs, the label colour and the SRC_ATOP filter on the icon must be
     * WHITE for the chosen tab and DIMMED for the rest; with iv_category chosen, only tv_category
     * and iv_category are white.
     */
    private static void assertTab(View screen, int chosen) {
        int[][] tabs = {{R.id.iv_home, R.id.tv_home}, {R.id.iv_category, R.id.tv_category},
                {R.id.iv_playlist, R.id.tv_playlist}, {R.id.iv_about, R.id.tv_about}};
        for (int[] tab : tabs) {
            int colour = tab[0] == chosen ? WHITE : DIMMED;
            assertEquals(colour, ((TextView) screen.findViewById(tab[1])).getCurrentTextColor());
            // PorterDuffColorFilter equality compares colour and mode, so a new filter can stand
            // for the one set on the icon.
            assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) screen.findViewById(tab[0])).getColorFilter());
        }
    }

    @Test
    public void eachTabShowsItsFragmentAndWhitensItself() {
        View screen = open(false);
        assertTrue(shown() instanceof HomeFragment);
        assertTab(screen, R.id.iv_home);
        // The order ends on the home tab, so switching back to the first tab is checked too.
        int[] tabs = {R.id.linear_category, R.id.linear_playlist, R.id.linear_about, R.id.linear_home};
        int[] icons = {R.id.iv_category, R.id.iv_playlist, R.id.iv_about, R.id.iv_home};
        Class<?>[] fragments = {CategoryFragment.class, PlayListFragment.class, AboutFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(screen, tabs[i]);
            assertTrue(fragments[i].isInstance(shown()));
            assertTab(screen, icons[i]);
        }
    }

    @Test
    public void rotationKeepsTheShownTabAsItsOnlyFragment() {
        open(true, songs.get(0));
        int[] tabs = {R.id.linear_home, R.id.linear_category, R.id.linear_playlist, R.id.linear_about};
        int[] icons = {R.id.iv_home, R.id.iv_category, R.id.iv_playlist, R.id.iv_about};
        Class<?>[] fragments = {HomeFragment.class, CategoryFragment.class, PlayListFragment.class, AboutFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(home.getWindow().getDecorView(), tabs[i]);
            // recreate rebuilds the activity as on rotation; the new instance replaces home.
            home = controller.recreate().get();
            Host.idle();
            // Exactly one fragment must remain, so a recreation may not add a second tab fragment
            // next to the restored one.
            assertEquals(1, home.getSupportFragmentManager().getFragments().size());
            assertTrue(fragments[i].isInstance(shown()));
            assertTab(home.getWindow().getDecorView(), icons[i]);
        }
        // The About tab is the last one shown, so this tap checks that the recreated fragment's
        // row still starts AboutUsActivity.
        click(home.getWindow().getDecorView(), R.id.tv_about_us);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesShowOnlyWhenPaidAndStored() {
        // Favourites hold songs 0 and 2, so row 1 shows the third song's name.
        View screen = open(true, songs.get(0), songs.get(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_play_list).getVisibility());
        assertEquals("Moonlight Cradle", text(row(screen, R.id.recyclerview_favourites, 1), R.id.tv_name));

        // An unpaid user with a stored song and a paid user with an empty list must both see the
        // strip hidden.
        assertEquals(View.GONE, open(false, songs.get(0)).findViewById(R.id.linear_play_list).getVisibility());
        screen = open(true);
        assertEquals(View.GONE, screen.findViewById(R.id.linear_play_list).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerview_favourites).getVisibility());
    }

    @Test
    public void allCategoriesArrowOpensTheCategoryTab() {
        View screen = click(open(false), R.id.iv_allcat);
        assertTrue(shown() instanceof CategoryFragment);
        assertTab(screen, R.id.iv_category);
    }

    @Test
    public void favouriteTapPlaysItInThePlaylistTab() {
        View screen = open(true, songs.get(0), songs.get(2));
        // Tapping a favourite must switch to the playlist tab and play that song there.
        row(screen, R.id.recyclerview_favourites, 1).performClick();
        Host.idle();
        assertTrue(shown() instanceof PlayListFragment);
        assertTab(screen, R.id.iv_playlist);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fram).getVisibility());
        assertEquals("Moonlight Cradle", text(screen, R.id.jcPlayerView));
    }

    @Test
    public void favouriteRemoveStoresTheRest() {
        View screen = open(true, songs.get(0), songs.get(2));
        // Removing row 0 drops song01, so only song03 stays stored and one row is left.
        row(screen, R.id.recyclerview_favourites, 0).findViewById(R.id.tv_remove).performClick();
        Host.yes();
        assertEquals(asList("song03"), Host.playlist());
        assertEquals("Remove Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerview_favourites)).getAdapter().getItemCount());
    }

    @Test
    public void playlistTabPlaysAndRemoves() {
        // Three stored songs give three rows; row 2 is the third song.
        View screen = click(open(true, songs.get(0), songs.get(1), songs.get(2)), R.id.linear_playlist);
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        row(screen, R.id.recyclerview, 2).performClick();
        Host.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fram).getVisibility());
        assertEquals("Moonlight Cradle", text(screen, R.id.jcPlayerView));

        // Removing row 0 keeps song02 and song03, and the player frame must be hidden afterwards.
        row(screen, R.id.recyclerview, 0).findViewById(R.id.ic_remove).performClick();
        Host.yes();
        assertEquals(asList("song02", "song03"), Host.playlist());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.fram).getVisibility());
    }

    @Test
    public void emptyPlaylistSaysSo() {
        // A paid user with nothing stored must get the empty-playlist toast on the playlist tab.
        click(open(true), R.id.linear_playlist);
        assertEquals("No PlayList Song Available ! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutRowsOpenAboutUsAndHighlights() {
        View screen = click(open(false), R.id.linear_about);
        click(screen, R.id.tv_about_us);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(screen, R.id.tv_highlights);
        assertEquals(HighLightActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsItsTextOpensItsLinkAndGoesBack() {
        // Built on its own, without HomeActivity, since only its own text and buttons are checked.
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        View screen = about.getWindow().getDecorView();
        assertTrue(text(screen, R.id.tv_text).startsWith("Wouldn't it be a game-changer"));
        click(screen, R.id.tv_text_link);
        // The link row must start a view Intent with the page address as its data.
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://musicmaker.example/", link.getDataString());
        click(screen, R.id.back);
        // The back view must finish the activity.
        assertTrue(about.isFinishing());
    }

    @Test
    public void highlightsShowItsTextAndGoesBack() {
        HighLightActivity highlights = Robolectric.setupActivity(HighLightActivity.class);
        View screen = highlights.getWindow().getDecorView();
        assertTrue(text(screen, R.id.text).contains("Ten categories of lullaby music"));
        click(screen, R.id.back);
        // As in AboutUs, the back view must finish the activity.
        assertTrue(highlights.isFinishing());
    }
}
