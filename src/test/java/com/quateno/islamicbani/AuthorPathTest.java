/*
 * Follows the author path through the app: the author list fetched from the local server and
 * cached, its offline and failure cases, and search by name. It then covers the author's quote
 * list and the quote viewer with share, copy and favourite. Each test starts fresh through AppTest
 * and reaches the app only through its views, menus, started intents and the static Constant
 * fields it sets.
 */
package com.quateno.islamicbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.ralvano.favorite.Au_Cat_DatabaseHandler;
import com.ralvano.favorite.DatabaseHandler;
import com.ralvano.item.ItemQuotes;
import com.ralvano.item.Item_AuthorList_Activity;
import com.ralvano.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthorPathTest extends AppTest {

    @Test
    public void authorListComesFromTheServerAndIsCached() throws Exception {
        MainActivity main = startApp();
        ListView list = main.findViewById(R.id.listView);
        List<String> authors = Arrays.asList("Rumi", "Al-Ghazali", "Ibn Sina");
        // The server answers authors in the order of quotes.tsv, and Au_Cat_DatabaseHandler keeps
        // that order, so the third cached row is Ibn Sina.
        assertEquals(authors, rows(list, R.id.text_special_item));
        List<Item_AuthorList_Activity> cached = new Au_Cat_DatabaseHandler(app()).getAllData();
        assertEquals(3, cached.size());
        assertEquals("Ibn Sina", cached.get(2).getAuthorName());
    }

    @Test
    public void offlineTheAuthorListShowsTheCacheOrAsksForInternet() throws Exception {
        // With no network and an empty cache, the main screen shows only the first-load toast and
        // no rows.
        goOffline();
        MainActivity main = startApp();
        assertEquals(main.getString(R.string.first_load_app_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) main.findViewById(R.id.listView)).getCount());

        // Filling the cache by hand stands for an earlier online start, so the next offline start
        // lists just that row.
        new Au_Cat_DatabaseHandler(app()).AddtoFavoriteauth(new Item_AuthorList_Activity("2", "Al-Ghazali", ""));
        main = startApp();
        assertEquals(Arrays.asList("Al-Ghazali"), rows(main.findViewById(R.id.listView), R.id.text_special_item));
    }

    @Test
    public void aFailedAnswerGivesTheServerErrorAndAnEmptyListToSearch() throws Exception {
        // Stopping the server before the start makes the author fetch fail, which gives both the
        // server-error toast and the maintenance dialog.
        server.stop(0);
        MainActivity main = startApp();
        assertEquals(main.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.server_maintenance),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("rumi", false);
        // Searching an empty list yields no rows rather than an error.
        assertEquals(0, ((ListView) main.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void searchFiltersByNameInAnyCaseAndATapOpensTheAuthorShown() throws Exception {
        MainActivity main = startApp();
        ListView list = main.findViewById(R.id.listView);
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("ghaz", false);
        // The lowercase query still matches Al-Ghazali, so the filter ignores case.
        assertEquals(Arrays.asList("Al-Ghazali"), rows(list, R.id.text_special_item));

        // Position 0 of the filtered list is Al-Ghazali, not Rumi, so the tap must read the
        // filtered item. The author id and name reach the next screen through Constant.
        list.performItemClick(null, 0, 0);
        nextStarted(AuthorQuoteList_Activity.class);
        assertEquals("2", Constant.AUTHOR_ID);
        assertEquals("Al-Ghazali", Constant.AUTHOR_NAME);

        // Collapsing the search clears the filter and brings back all three authors.
        search.collapseActionView();
        assertEquals(3, rows(list, R.id.text_special_item).size());
    }

    @Test
    public void authorQuotesAreFetchedCachedAndShownOfflineThenOpenTheViewer() throws Exception {
        // AuthorQuoteList_Activity reads the author from these static fields, so they are set
        // before it is built.
        Constant.AUTHOR_ID = "1";
        Constant.AUTHOR_NAME = "Rumi";
        AuthorQuoteList_Activity online = Robolectric.buildActivity(AuthorQuoteList_Activity.class).setup().get();
        finishTasks();
        assertEquals("Rumi", ((Toolbar) online.findViewById(R.id.toolbar)).getTitle());
        List<String> quotes = rows(online.findViewById(R.id.listView), R.id.text_dis);
        assertEquals(3, quotes.size());
        assertEquals("What you seek is seeking you.", quotes.get(0));

        // The second instance is built offline, so its rows can only come from what the first one
        // cached.
        goOffline();
        AuthorQuoteList_Activity offline = Robolectric.buildActivity(AuthorQuoteList_Activity.class).setup().get();
        ListView list = offline.findViewById(R.id.listView);
        assertEquals(quotes, rows(list, R.id.text_dis));
        // The tap passes the tapped position and the whole list of three quotes, so the viewer can
        // page through them.
        list.performItemClick(null, 1, 1);
        Intent viewer = nextStarted(All_Inflater_Activity.class);
        assertEquals(1, viewer.getIntExtra("POSITION", -1));
        assertEquals(3, ((ArrayList<?>) viewer.getSerializableExtra("array")).size());

        // The toolbar's home item finishes the screen.
        shadowOf(offline).clickMenuItem(android.R.id.home);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void theViewerSwipesSharesCopiesAndTogglesTheFavourite() throws Exception {
        ArrayList<ItemQuotes> quotes = new ArrayList<>();
        for (String id : new String[]{"1", "2", "3"}) {
            quotes.add(new ItemQuotes(id, "Quote " + id, "1", "Wisdom", "1", "Rumi"));
        }
        // The viewer opens at POSITION within the passed list, here the second of three.
        Intent intent = new Intent(app(), All_Inflater_Activity.class).putExtra("array", quotes).putExtra("POSITION", 1);
        All_Inflater_Activity viewer = Robolectric.buildActivity(All_Inflater_Activity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager_extended);
        assertEquals(1, pager.getCurrentItem());

        // Without smooth scrolling the page changes at once, so share, copy and favourite act on
        // Quote 3.
        pager.setCurrentItem(2, false);
        viewer.findViewById(R.id.fab_share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text begins with the quote and a blank line; what follows is not checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Quote 3\n\n"));

        viewer.findViewById(R.id.fab_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Quote 3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(viewer.getString(R.string.quote_copied), ShadowToast.getTextOfLatestToast());

        FloatingActionButton fav = viewer.findViewById(R.id.fab_fav);
        fav.performClick();
        assertEquals(viewer.getString(R.string.added_fav), ShadowToast.getTextOfLatestToast());
        assertEquals("Quote 3", new DatabaseHandler(app()).getAllData().get(0).getQuotes());
        // Reopening at position 2 shows whether the stored favourite is recognised for that quote.
        // The icon is read from the button's mIcon field by reflection.
        intent.putExtra("POSITION", 2);
        FloatingActionButton reopened = Robolectric.buildActivity(All_Inflater_Activity.class, intent).setup().get()
                .findViewById(R.id.fab_fav);
        assertEquals(R.mipmap.fav_hover, (int) ReflectionHelpers.getField(reopened, "mIcon"));

        // A second tap on the same quote removes it from DatabaseHandler and turns the icon back.
        fav.performClick();
        assertEquals(viewer.getString(R.string.removed_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHandler(app()).getAllData().size());
        assertEquals(R.mipmap.fav, (int) ReflectionHelpers.getField(fav, "mIcon"));
    }
}
