/*
 * Walks from the launcher through the authors list and one author's quotes to a single quote. It
 * checks that each of these screens logs a banner request, and that the authors and single-quote
 * screens run a loaded, shown, loaded interstitial cycle on every resume. Ad events are read from
 * log entries under the "AdView" and "InterstitialAd" tags, so the log is cleared before each
 * screen is built.
 */
package com.aldaza.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.deadcoder.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static List<String> interstitialEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            // Keeps only the first word of each message, the event name, so "loaded" followed by
            // the ad unit id becomes "loaded".
            events.add(item.msg.split(" ")[0]);
        }
        ShadowLog.clear();
        return events;
    }

    /** Each resume shows the loaded interstitial, and its close asks for the next one. */
    private static void assertInterstitialOnEachResume(ActivityController<? extends Activity> screen) {
        assertEquals(List.of("loaded", "shown", "loaded"), interstitialEvents());
        // After the first resume the close callback has already loaded the next ad, so a second
        // resume shows it and loads again.
        screen.pause().resume();
        assertEquals(List.of("shown", "loaded"), interstitialEvents());
    }

    @Test
    public void bannerLoadsAndInterstitialShowsOnEachResume() throws Exception {
        Activity home = Screens.launch();
        home.findViewById(R.id.btn_authors).performClick();
        ShadowLog.clear();
        ActivityController<AuthorsActivity> authors =
                Robolectric.buildActivity(AuthorsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
        assertInterstitialOnEachResume(authors);

        ListView authorList = authors.get().findViewById(R.id.quote_list_view);
        Activity quotes = Screens.tapRow(authors.get(), authorList, 0);
        // The earlier interstitial read cleared the whole log, so only the quotes screen's entries
        // count here.
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());

        ListView quoteList = quotes.findViewById(R.id.quote_list_view);
        shadowOf(quoteList).populateItems();
        shadowOf(quoteList).performItemClick(0);
        ShadowLog.clear();
        ActivityController<SingleQuote> single =
                Robolectric.buildActivity(SingleQuote.class, shadowOf(quotes).getNextStartedActivity()).setup();
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
        assertInterstitialOnEachResume(single);
    }
}
