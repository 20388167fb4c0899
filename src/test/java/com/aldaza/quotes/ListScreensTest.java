/*
 * Checks that both author lists, AuthorsActivity reached from the launcher and the Authors
 * ListActivity opened directly, show the three authors in table order and open Einstein's quotes
 * from row 1. A third test computes every list the random screen may show straight from the quotes
 * table and requires the shown list to be one of them.
 */
package com.aldaza.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.deadcoder.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private static final List<String> AUTHORS =
            Arrays.asList("Oscar Wilde", "Albert Einstein", "Mark Twain");
    /**
     * The quotes expected for the author at position 1 of AUTHORS.
     */
    private static final List<String> EINSTEIN = Arrays.asList(
            "Imagination is more important than knowledge.",
            "Life is like riding a bicycle. To keep your balance you must keep moving.");

    @Test
    public void authorsActivityListsAuthorsInTableOrderAndOpensTheirQuotes() throws Exception {
        Activity home = Screens.launch();
        Activity authors = Screens.tapButton(home, R.id.btn_authors);
        ListView list = authors.findViewById(R.id.quote_list_view);

        assertEquals(AUTHORS, Screens.texts(list));
        for (TextView row : Screens.rows(list)) {
            assertEquals(Screens.FONT, Screens.font(row));
        }
        Activity quotes = Screens.tapRow(authors, list, 1);
        assertEquals(EINSTEIN, Screens.texts((ListView) quotes.findViewById(R.id.quote_list_view)));
    }

    @Test
    public void plainAuthorsListOpensTheSameQuotes() throws Exception {
        // The launcher runs first only for its side effect: it copies the database that Authors
        // then reads.
        Screens.launch();
        ListActivity authors = (ListActivity) Screens.open(
                new Intent(RuntimeEnvironment.getApplication(), Authors.class));
        ListView list = authors.getListView();

        assertEquals(AUTHORS, Screens.texts(list));
        Activity quotes = Screens.tapRow(authors, list, 1);
        assertEquals(EINSTEIN, Screens.texts((ListView) quotes.findViewById(R.id.quote_list_view)));
    }

    /** With no extra, the list is that of one author id or one category id, or empty. */
    @Test
    public void randomListsTheQuotesOfOneAuthorOrCategoryId() throws Exception {
        Activity home = Screens.launch();
        Activity random = Screens.tapButton(home, R.id.btn_random);
        List<String> shown = Screens.texts((ListView) random.findViewById(R.id.quote_list_view));

        SQLiteDatabase db = new GOSMSDBManager(home).getReadableDatabase();
        List<List<String>> possible = new ArrayList<>();
        // An empty list is one accepted outcome.
        possible.add(new ArrayList<String>());
        for (String column : new String[]{"author_id", "category_id"}) {
            // Ids 1 to 3 cover the three authors and three categories, giving seven candidates
            // together with the empty list.
            for (int id = 1; id <= 3; id++) {
                possible.add(bodies(db, column, id));
            }
        }
        // The shown list is the failure message, so a failure prints what the screen showed.
        assertTrue(shown.toString(), possible.contains(shown));
    }

    private static List<String> bodies(SQLiteDatabase db, String column, int id) {
        List<String> bodies = new ArrayList<>();
        // The column is spliced in only from the fixed array above, while the id is bound as an
        // argument.
        Cursor cursor = db.rawQuery("SELECT body FROM quotes WHERE " + column + " = ?",
                new String[]{String.valueOf(id)});
        // A fresh cursor sits before the first row, so moveToNext visits each row and no match
        // yields an empty list; since List.equals compares order, the rows must come back in the
        // order the screen shows them.
        while (cursor.moveToNext()) {
            bodies.add(cursor.getString(0));
        }
        cursor.close();
        return bodies;
    }
}
