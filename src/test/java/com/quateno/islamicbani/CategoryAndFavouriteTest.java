/*
 * Follows the category path and the favourites list. It covers categories fetched from the local
 * server with a search that ignores case, and category quotes cached and shown offline. It also
 * covers favourites read from DatabaseHandler whenever the main screen resumes. State passes
 * between screens through Constant's static category fields and the intents that list taps start.
 */
package com.quateno.islamicbani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.ralvano.favorite.CatList_DatabaseHandler;
import com.ralvano.favorite.DatabaseHandler;
import com.ralvano.favorite.Pojo;
import com.ralvano.item.ItemQuotes;
import com.ralvano.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryAndFavouriteTest extends AppTest {

    @Test
    public void categoryListFromTheServerFiltersByNameAndOpensTheCategoryShown() throws Exception {
        MainActivity main = startApp();
        // The categories menu item swaps the main list to categories, which are fetched then,
        // hence the wait.
        shadowOf(main).clickMenuItem(R.id.menu_categories);
        finishTasks();
        ListView list = main.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Wisdom", "Knowledge"), rows(list, R.id.text_special_item));

        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("KNOW", false);
        // An uppercase query still matches Knowledge.
        assertEquals(Arrays.asList("Knowledge"), rows(list, R.id.text_special_item));
        // As with authors, the tap reads the filtered row, so position 0 gives category 2.
        list.performItemClick(null, 0, 0);
        nextStarted(CategoryQuoteList_Activity.class);
        assertEquals("2", Constant.CATEGORY_ID);
        assertEquals("Knowledge", Constant.CATEGORY_NAME);

        search.collapseActionView();
        assertEquals(2, rows(list, R.id.text_special_item).size());

        // With the server down, reopening categories fetches nothing, so the search finds nothing
        // either.
        server.stop(0);
        shadowOf(main).clickMenuItem(R.id.menu_categories);
        finishTasks();
        search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("know", false);
        assertEquals(0, ((ListView) main.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void categoryQuotesAreFetchedCachedAndShownOfflineThenOpenTheViewer() throws Exception {
        Constant.CATEGORY_ID = "2";
        Constant.CATEGORY_NAME = "Knowledge";
        CategoryQuoteList_Activity online = Robolectric.buildActivity(CategoryQuoteList_Activity.class).setup().get();
        finishTasks();
        List<String> quotes = rows(online.findViewById(R.id.listView), R.id.text_dis);
        assertEquals(3, quotes.size());
        // getFavRow gives the cached quotes of one category, here all three of category 2.
        assertEquals(3, new CatList_DatabaseHandler(app()).getFavRow("2").size());

        goOffline();
        ListView list = Robolectric.buildActivity(CategoryQuoteList_Activity.class).setup().get().findViewById(R.id.listView);
        assertEquals(quotes, rows(list, R.id.text_dis));
        // The viewer gets position 2 and the whole list, whose item 2 is the tapped quote.
        list.performItemClick(null, 2, 2);
        Intent viewer = nextStarted(All_Inflater_Activity.class);
        assertEquals(2, viewer.getIntExtra("POSITION", -1));
        assertEquals(quotes.get(2), ((ItemQuotes) ((ArrayList<?>) viewer.getSerializableExtra("array")).get(2)).getQuotes());
    }

    @Test
    public void favouritesListTheStoredQuotesAndFollowARemovalInTheViewer() throws Exception {
        // Built without the splash screen; this test waits only on the main looper, never on
        // finishTasks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.menu_favourites);
        shadowOf(main.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.listView);
        assertEquals(0, list.getCount());

        DatabaseHandler db = new DatabaseHandler(app());
        db.AddtoFavorite(new Pojo("4", "Knowledge without action", "Al-Ghazali"));
        db.AddtoFavorite(new Pojo("1", "What you seek is seeking you.", "Rumi"));
        // Pausing and resuming reloads the favourites, listed in the order they were added.
        controller.pause().resume();
        assertEquals(Arrays.asList("Knowledge without action", "What you seek is seeking you."), rows(list, R.id.text_dis));

        list.performItemClick(null, 1, 1);
        All_Inflater_Activity viewer = Robolectric.buildActivity(All_Inflater_Activity.class,
                nextStarted(All_Inflater_Activity.class)).setup().get();
        // The tapped quote is already stored, so the favourite button removes it and the next
        // resume drops it from the list.
        viewer.findViewById(R.id.fab_fav).performClick();
        controller.pause().resume();
        assertEquals(Arrays.asList("Knowledge without action"), rows(list, R.id.text_dis));
    }
}
