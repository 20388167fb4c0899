package com.aldaza.quotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps favourite quotes in their own database, separate from the quotes database behind
 * GOSMSDBManager.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "quotesManager";

    // Favourite quotes table name
    private static final String TABLE_FAVQUOTES = "favquotes";

    // Favourite quotes table column names
    private static final String KEY_ID = "key";
    /**
     * The quote text is stored in a column named "name".
     */
    private static final String KEY_QUOTE = "name";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is TEXT PRIMARY KEY, so a second insert with the same key fails and that
        // favourite is not stored twice.
        String CREATE_QUOTES_TABLE = "CREATE TABLE " + TABLE_FAVQUOTES + "("
                + KEY_ID + " TEXT PRIMARY KEY," + KEY_QUOTE + " TEXT" + ")";
        db.execSQL(CREATE_QUOTES_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVQUOTES);

        // Create tables again
        onCreate(db);
    }

    // Adding new favourite quote
    void addFavQuote(String primaryKey, String quote) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("Insert: ", "Inserted ..");
        ContentValues values = new ContentValues();
        values.put(KEY_QUOTE, quote);
        values.put(KEY_ID, primaryKey);
        // insert reports failure through its return value, which is ignored, so a duplicate key is
        // dropped without notice.
        db.insert(TABLE_FAVQUOTES, null, values);
        db.close(); // Closing database connection
    }

    // Getting all favourite quotes
    public List<String> getAllFavouriteQuotes() {
        List<String> favQuotesList = new ArrayList<String>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FAVQUOTES;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // Column 1 is the quote text because the table is created with the key first.
            do {
                // Adding quote to list
                favQuotesList.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // return quote list
        return favQuotesList;
    }

    // Getting favourite quotes count
    public int getQuotesCount() {
        // Counts by loading every row; the result is the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_FAVQUOTES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
