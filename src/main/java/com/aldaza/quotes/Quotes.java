/*
 * Builds and shows a list of quotes chosen by the launching intent: by category, by author, from
 * the saved favourites, or at random, tried in that order. Each select method fills shownQuotes
 * for the adapter and quotesArray in the same order, so a tapped row's position indexes the same
 * quote in the array handed to SingleQuote. Category and author names are first turned into ids
 * through their own tables, and then the quotes table is filtered by that id.
 */
package com.aldaza.quotes;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.deadcoder.quotes.R;
import com.devontrix.constants.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Quotes extends Activity {
    private GOSMSDBManager dbHelper;
    private SQLiteDatabase database;

    private String[] AUTHOR_TABLE_COLUMNS = new String[]{"_id", "name"};
    /**
     * Both entries name body, so index 1, read in the select loops, is the quote text.
     */
    private String[] QUOTES_TABLE_COLUMNS = new String[]{"body", "body"};
    private String[] CATEGORY_TABLE_COLUMNS = new String[]{"_id", "name"};

    Constants constants = new Constants();

    String[] quotesArray = null;
    /**
     * Holds the category extra. It is null when the screen is launched for an author, favourites
     * or random quotes, and it is passed on to SingleQuote as sCategory.
     */
    String category = "";
    private List<String> shownQuotes;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listactivity_layout);
        dbHelper = new GOSMSDBManager(this);

        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        showAd();

        Intent i = getIntent();

        category = i.getStringExtra("category");
        String author = i.getStringExtra("author");
        String favourite = i.getStringExtra("favourite");

        // An extra counts only when it is non-null and non-empty. A category wins over an author,
        // and the favourite extra's value matters only in being non-empty.
        if ((category != null) && (category.length() != 0)) {
            selectQuotes(category, "category");
        } else if ((author != null) && (author.length() != 0)) {
            selectQuotes(author, "authors");
        } else if (favourite != null && favourite.length() != 0) {
            selectFavouriteQuotes();

        } else {
            selectRandomQuotes();
        }

        ListView quotesListView = findViewById(R.id.quote_list_view);
        // shownQuotes holds whichever list the select step above built.
        quotesListView.setAdapter(new ListArrayAdapter(this, R.layout.list_item, shownQuotes));

        quotesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String quote = ((TextView) view).getText().toString();
                Intent i = new Intent(getApplicationContext(), SingleQuote.class);

                i.putExtra("quote", quote);
                i.putExtra("iPosition", Integer.toString(position));
                // The whole list goes along so SingleQuote can step forward and back from the
                // tapped position.
                i.putExtra("lTempArray", quotesArray);
                i.putExtra("sCategory", category);
                startActivity(i);
            }
        });

    }

    private void showAd() {
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void selectFavouriteQuotes() {

        DatabaseHandler db = new DatabaseHandler(this);
        // Favourites come from DatabaseHandler's own quotesManager database, not from the bundled
        // quotes database.
        shownQuotes = db.getAllFavouriteQuotes();

        String[] tempArray = new String[(shownQuotes.size())];

        quotesArray = shownQuotes.toArray(tempArray);

        TextView tv_fav = findViewById(R.id.tv_fav);
        tv_fav.setTypeface(Constants.getTypeFace(this));

        // The tv_fav view is visible only when there are no favourites.
        if ((quotesArray != null) && (quotesArray.length > 0)) {
            findViewById(R.id.tv_fav).setVisibility(View.GONE);
        } else {

            findViewById(R.id.tv_fav).setVisibility(View.VISIBLE);

        }

    }

    private void selectRandomQuotes() {

        List<String> quotes = new ArrayList<String>();

        database = dbHelper.getWritableDatabase();

        String filter_column_id = "category_id =";
        Random rand = new Random();
        int idRange = 1000000;
        // nextInt(100) gives 0 to 99. Values 14 to 99, 86 in 100, pick an author id from 0 to 249,
        // and values 0 to 13, 14 in 100, pick a category id from 0 to 12. For example, a roll of
        // 50 followed by randId 37 gives the filter author_id =37.
        if ((rand.nextInt(100)) > 13) {
            filter_column_id = "author_id =";
            idRange = 250;
        } else {

            idRange = 13;
        }
        int randId = rand.nextInt(idRange);

        String id = String.valueOf(randId);
        // The id is appended straight into the selection, and an id with no matching quotes yields
        // an empty list.
        Cursor cursorQuotes = database.query("quotes", QUOTES_TABLE_COLUMNS, filter_column_id + id, null, null, null, null);

        cursorQuotes.moveToFirst();

        while (!cursorQuotes.isAfterLast()) {
            String tempquote = cursorQuotes.getString(1);
            quotes.add(tempquote);
            cursorQuotes.moveToNext();
        }
        cursorQuotes.close();

        quotesArray = new String[(quotes.size())];
        quotesArray = quotes.toArray(quotesArray);
        shownQuotes = quotes;

    }

    private void selectQuotes(String name, String type) {

        List<String> quotes = new ArrayList<String>();

        database = dbHelper.getWritableDatabase();
        String filter_column_id = null;

        Cursor cursor = null;
        String id = null;
        // The name is bound as a selection argument, and the first matching row's _id, at index 0,
        // becomes the filter value for the quotes table.
        if (type == "authors") {
            filter_column_id = "author_id =";
            cursor = database.query("authors", AUTHOR_TABLE_COLUMNS, "name =?",
                    new String[]{name}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                id = cursor.getString(0);
                cursor.close();
            }

        } else if (type == "category") {
            filter_column_id = "category_id =";
            cursor = database.query("categories", CATEGORY_TABLE_COLUMNS, "name =?",
                    new String[]{name}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                id = cursor.getString(0);
                cursor.close();
            }

        }

        // Here the filter becomes, for example, category_id =4 when that category's _id is 4.
        Cursor cursorQuotes = database.query("quotes", QUOTES_TABLE_COLUMNS, filter_column_id + id, null, null, null, null);

        cursorQuotes.moveToFirst();

        while (!cursorQuotes.isAfterLast()) {
            String tempquote = cursorQuotes.getString(1);
            quotes.add(tempquote);
            cursorQuotes.moveToNext();
        }
        cursorQuotes.close();

        quotesArray = new String[(quotes.size())];

        quotesArray = quotes.toArray(quotesArray);

        shownQuotes = quotes;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        quotesArray = null;
    }
}
