/*
 * Prepares the bundled quotes database, fills the category list from its "categories" table and
 * turns taps into Quotes or AuthorsActivity launches. The order in onCreate matters:
 * createDataBase must copy the file before getCategories queries it, and getCategories needs
 * dbHelper already set. Category rows pass their shown text as the "category" extra, the
 * favourites button passes a "favourite" extra and the random button passes none.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: lists the categories and opens the author list, the favourites and a random
 * set of quotes.
 */
public class MainActivity extends Activity {
    private GOSMSDBManager dbHelper;
    private SQLiteDatabase database;

    /**
     * getCategories reads the name by index 1, so "name" must stay the second column.
     */
    private String[] CATEGORY_TABLE_COLUMNS = new String[]{"_id", "name"};

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        dbHelper = new GOSMSDBManager(this);

        try {
            // A failed copy is only printed; the helper's onCreate makes no tables, so the
            // category query below then depends on an earlier launch having copied the file.
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ListView categoriesListView = findViewById(R.id.category_list_view);
        categoriesListView.setAdapter(new ListArrayAdapter(this, R.layout.list_item, getCategories()));

        categoriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view is cast straight to TextView, so the row layout must be a bare
                // TextView; with the shipped data, position 2 gives "Life".
                String category = ((TextView) view).getText().toString();
                Intent i = new Intent(getApplicationContext(), Quotes.class);
                i.putExtra("category", category);
                startActivity(i);
            }
        });

        findViewById(R.id.btn_authors).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AuthorsActivity.class));
            }
        });

        findViewById(R.id.btn_favourites).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Quotes.class);
                i.putExtra("favourite", "favourite");
                startActivity(i);
            }
        });

        findViewById(R.id.btn_random).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Quotes.class));
            }
        });
    }

    /**
     * Returns category names in table order.
     */
    private List<String> getCategories() {
        List<String> categories = new ArrayList<String>();
        database = dbHelper.getWritableDatabase();

        Cursor cursor = database.query("categories", CATEGORY_TABLE_COLUMNS, null, null, null, null, null);

        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop adds
        // nothing and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            categories.add(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
        return categories;
    }
}
