/*
 * Launches the app, checks the category names and their font, then taps each entry point on the
 * launcher and checks which screen starts and the extras it carries.
 */
package com.aldaza.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.deadcoder.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherListsCategoriesAndOpensEachScreen() throws Exception {
        Activity home = Screens.launch();
        ListView categories = home.findViewById(R.id.category_list_view);

        // Names appear in the categories table's row order.
        assertEquals(Arrays.asList("Wisdom", "Humor", "Life"), Screens.texts(categories));
        for (TextView row : Screens.rows(categories)) {
            assertEquals(Screens.FONT, Screens.font(row));
        }

        Activity category = Screens.tapRow(home, categories, 2);
        // Position 2 is "Life", and the tapped row's text becomes the extra.
        assertEquals("Life", category.getIntent().getStringExtra("category"));
        assertEquals(Arrays.asList(
                "We are all in the gutter, but some of us are looking at the stars.",
                "Life is like riding a bicycle. To keep your balance you must keep moving.",
                "Courage is resistance to fear, mastery of fear - not absence of fear."),
                Screens.texts((ListView) category.findViewById(R.id.quote_list_view)));

        assertTrue(Screens.tapButton(home, R.id.btn_authors) instanceof AuthorsActivity);

        Activity favourites = Screens.tapButton(home, R.id.btn_favourites);
        // Only that the extra is present and non-empty is checked, not its value.
        assertFalse(favourites.getIntent().getStringExtra("favourite").isEmpty());

        Activity random = Screens.tapButton(home, R.id.btn_random);
        assertTrue(random instanceof Quotes);
        // The random button sends no extras; either a null bundle or an empty one passes.
        assertTrue(random.getIntent().getExtras() == null || random.getIntent().getExtras().isEmpty());
    }
}
