/*
 * Checks the two ad paths the app takes. A tap in the author list shows the full-screen
 * interstitial only while the settings loaded at start mark it on. The quote viewer's banner is
 * requested personalised exactly when Methods.personalization_ad is set. Both rest on static state
 * (Constant.mListItem, Methods.personalization_ad) that the tests fill, clear or set themselves.
 */
package com.quateno.islamicbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvano.item.ItemQuotes;
import com.ralvano.util.Constant;
import com.ralvano.util.Methods;
import com.standin.ads.AdView;
import com.standin.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class AdsTest extends AppTest {

    @Test
    public void theServersSettingsShowTheInterstitialOnAnAuthorTapAndNoSettingsShowNone() throws Exception {
        ListView list = startApp().findViewById(R.id.listView);
        // AppTest empties this static list before each test, so its first item can only come from
        // what startApp loaded.
        assertTrue(Constant.mListItem.get(0).isInterstital_ad());
        list.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InterstitialAd);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        nextStarted(AuthorQuoteList_Activity.class);

        // With the settings list emptied, the next tap finds no interstitial flag. The count of
        // shown dialogs must stay the same while the author screen still opens.
        Constant.mListItem.clear();
        int shown = ShadowDialog.getShownDialogs().size();
        list.performItemClick(null, 1, 1);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        nextStarted(AuthorQuoteList_Activity.class);
    }

    @Test
    public void theViewerGetsABannerPersonalisedAsMethodsSays() {
        ArrayList<ItemQuotes> quotes = new ArrayList<>();
        quotes.add(new ItemQuotes("1", "What you seek is seeking you.", "1", "Wisdom", "1", "Rumi"));
        Intent intent = new Intent(app(), All_Inflater_Activity.class).putExtra("array", quotes);
        // Each pass sets the static flag before building a fresh viewer, so its banner is
        // requested with that pass's value.
        for (boolean personalised : new boolean[]{false, true}) {
            Methods.personalization_ad = personalised;
            LinearLayout adView = Robolectric.buildActivity(All_Inflater_Activity.class, intent).setup().get()
                    .findViewById(R.id.adView);
            assertEquals(personalised, ((AdView) adView.getChildAt(0)).isPersonalized());
        }
        // Puts the static flag back to false so it does not carry into later tests.
        Methods.personalization_ad = false;
    }
}
