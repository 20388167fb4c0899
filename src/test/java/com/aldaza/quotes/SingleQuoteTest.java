/*
 * Opens single quotes from the Humor category or from an author's list and checks the shown text,
 * the font, wrap-around next and previous, sharing, storing favourites and the back key. Another
 * test opens the screen with an empty quote array to check that the message stays and that every
 * button then does nothing. Favourites are checked both in the favquotes table through
 * DatabaseHandler and in the favourites list reached from the launcher.
 */
package com.aldaza.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.deadcoder.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleQuoteTest {

    /** Opens the Humor category from the launcher and taps its quote at the position. */
    private static Activity humorQuote(Activity home, int position) throws Exception {
        ListView categories = home.findViewById(R.id.category_list_view);
        // Row 1 of the category list is "Humor".
        Activity quotes = Screens.tapRow(home, categories, 1);
        return Screens.tapRow(quotes, (ListView) quotes.findViewById(R.id.quote_list_view), position);
    }

    private static String label(Activity single) {
        return ((TextView) single.findViewById(R.id.name_label)).getText().toString();
    }

    @Test
    public void tappedQuoteShowsAndNextPreviousWrapAround() throws Exception {
        List<String> humor = Arrays.asList(
                "I can resist everything except temptation.",
                "To love oneself is the beginning of a lifelong romance.",
                "The report of my death was an exaggeration.");
        // Position 2 is the last Humor quote, the case where next has to wrap.
        Activity single = humorQuote(Screens.launch(), 2);
        TextView label = single.findViewById(R.id.name_label);

        assertEquals(humor.get(2), label(single));
        assertEquals(Screens.FONT, Screens.font(label));
        // Next on index 2 of 3 wraps to index 0, and previous on 0 wraps back to 2 before stepping
        // to 1.
        single.findViewById(R.id.btn_next).performClick();
        assertEquals(humor.get(0), label(single));
        single.findViewById(R.id.btn_previous).performClick();
        assertEquals(humor.get(2), label(single));
        single.findViewById(R.id.btn_previous).performClick();
        assertEquals(humor.get(1), label(single));
    }

    @Test
    public void emptyListShowsMessageAndButtonsDoNothing() throws Exception {
        Activity home = Screens.launch();
        Activity favourites = Screens.tapButton(home, R.id.btn_favourites);
        TextView tvFav = favourites.findViewById(R.id.tv_fav);
        // With no favourites stored, the favourites screen shows its tv_fav message.
        assertEquals(View.VISIBLE, tvFav.getVisibility());
        assertEquals(Screens.FONT, Screens.font(tvFav));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleQuote.class);
        // The screen reads the quotes as a String array and the position as a String, so "0" is
        // passed as text.
        intent.putExtra("lTempArray", new String[0]);
        intent.putExtra("iPosition", "0");
        Activity single = Screens.open(intent);
        assertEquals("No Quote is marked as favourite.", label(single));
        for (int id : new int[]{R.id.btn_next, R.id.btn_previous, R.id.btn_share, R.id.btn_favourite}) {
            single.findViewById(id).performClick();
        }
        // After all four taps the label is unchanged, share started nothing and favourite stored
        // no row.
        assertEquals("No Quote is marked as favourite.", label(single));
        assertNull(shadowOf(single).getNextStartedActivity());
        assertEquals(0, new DatabaseHandler(single).getQuotesCount());
    }

    @Test
    public void shareSendsTheShownQuote() throws Exception {
        Activity single = humorQuote(Screens.launch(), 0);
        single.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(single).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent, whose text must be the shown label.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(label(single), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The key is the category (or "author") and the position; a second tap adds no row. */
    @Test
    public void favouriteStoresTheShownQuoteOnceAndFavouritesListsIt() throws Exception {
        Activity home = Screens.launch();
        Activity single = humorQuote(home, 1);
        single.findViewById(R.id.btn_favourite).performClick();
        // The second tap on the same quote must add no row; the count of 2 below includes one
        // author quote.
        single.findViewById(R.id.btn_favourite).performClick();
        assertEquals("Added to favourite", ShadowToast.getTextOfLatestToast());

        Activity authors = Screens.tapButton(home, R.id.btn_authors);
        ListView authorList = authors.findViewById(R.id.quote_list_view);
        // Row 1 is Albert Einstein; tapping his first quote gives position 0, so its key is
        // "author0".
        Activity quotes = Screens.tapRow(authors, authorList, 1);
        Activity byAuthor = Screens.tapRow(quotes, (ListView) quotes.findViewById(R.id.quote_list_view), 0);
        byAuthor.findViewById(R.id.btn_favourite).performClick();

        Cursor cursor = new DatabaseHandler(home).getReadableDatabase()
                .rawQuery("SELECT key, name FROM favquotes ORDER BY key", null);
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("author0", cursor.getString(0));
        assertEquals(label(byAuthor), cursor.getString(1));
        cursor.moveToNext();
        // Category quotes are keyed by the lowercase category name and position: Humor row 1 gives
        // "humor1".
        assertEquals("humor1", cursor.getString(0));
        assertEquals(label(single), cursor.getString(1));
        cursor.close();

        Activity favourites = Screens.tapButton(home, R.id.btn_favourites);
        // The favourites list expects the Humor quote first, the order in which they were added,
        // unlike the key order above.
        assertEquals(Arrays.asList(label(single), label(byAuthor)),
                Screens.texts((ListView) favourites.findViewById(R.id.quote_list_view)));
        // With favourites present the empty-list message is hidden.
        assertEquals(View.GONE, favourites.findViewById(R.id.tv_fav).getVisibility());
    }

    @Test
    public void backFinishesWhenChartboostDoesNotTakeItAndOtherKeysDoNot() throws Exception {
        Activity single = humorQuote(Screens.launch(), 0);
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        single.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume);
        // A key other than back leaves the screen running.
        assertFalse(single.isFinishing());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Chartboost.onBackPressed returns false here, so no ad takes the back key: onKeyDown
        // returns false and the screen is finishing.
        assertFalse(single.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(single.isFinishing());
    }
}
