/*
 * Shows the author list from the bundled quotes database with the custom row adapter, a banner ad
 * and an interstitial ad, and opens Quotes for the tapped author. onCreate creates the database,
 * starts the banner load, builds the interstitial, then fills quote_list_view from getAuthors
 * through ListArrayAdapter. The interstitial is shown from onResume once it has loaded, and a new
 * one is requested each time it is closed, so one can be ready for a later resume.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AuthorsActivity extends Activity {
    private GOSMSDBManager dbHelper;
    private SQLiteDatabase database;
    private InterstitialAd interstitial;

    private String[] AUTHOR_TABLE_COLUMNS = new String[]{"_id", "name"};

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
        // This must run in onCreate, before onResume, because displayInterstitial dereferences the
        // interstitial field.
        prepareInterstitial();

        List<String> authorsList = getAuthors();

        ListView authorsListView = findViewById(R.id.quote_list_view);

        authorsListView.setAdapter(new ListArrayAdapter(this, R.layout.list_item, authorsList));

        authorsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // ListArrayAdapter inflates list_item rows, so this cast holds only while the
                // row's root view is the R.id.label TextView.
                String author = ((TextView) view).getText().toString();
                Intent i = new Intent(getApplicationContext(), Quotes.class);
                i.putExtra("author", author);
                startActivity(i);
            }
        });

    }

    private void showAd() {
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Reads all rows of the authors table in the order SQLite returns them, since no ordering is
     * given. Index 1 is the name column, and an empty table yields an empty list.
     */
    private List<String> getAuthors() {
        List<String> authors = new ArrayList<String>();
        database = dbHelper.getWritableDatabase();

        Cursor cursor = database.query("authors", AUTHOR_TABLE_COLUMNS, null, null, null, null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            String authorName = cursor.getString(1);
            authors.add(authorName);
            cursor.moveToNext();
        }
        cursor.close();
        return authors;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is shown until a load has completed, because isLoaded gates the call.
        displayInterstitial();

    }

    public void prepareInterstitial() {
        // Create the interstitial
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Create ad request
        requestNewInterstitial();

        // Reload the interstitial once it has been closed
        interstitial.setAdListener(new AdListener() {
            // Loads a fresh ad after each close, so displayInterstitial can find one loaded on a
            // later onResume.
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    public void displayInterstitial() {
        // Show the interstitial
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
