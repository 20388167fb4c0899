/*
 * Lists every author name from the bundled quotes database and opens Quotes for the tapped author.
 * onCreate asks GOSMSDBManager to create the database, reads the authors table through getAuthors,
 * and hands the names to an ArrayAdapter that fills R.id.label in each list_item row. Quotes
 * receives the tapped row's text, not its position, under the "author" extra.
 */
package com.aldaza.quotes;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.deadcoder.quotes.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Authors extends ListActivity {
   private GOSMSDBManager   dbHelper;
   private SQLiteDatabase   database;

   private String[]              AUTHOR_TABLE_COLUMNS =
        new String[] { "_id", "name"};

    public void onCreate(Bundle savedInstanceState)
    {
       super.onCreate(savedInstanceState);
       requestWindowFeature(Window.FEATURE_NO_TITLE);

       dbHelper = new GOSMSDBManager(this);

       // A failure to create the database is only logged, and onCreate still goes on to query it.
       try {
           dbHelper.createDataBase();
       } catch (IOException e) {
           e.printStackTrace();
       }

       List<String>     authorsList = getAuthors();

       String[]         authors = authorsList.toArray(new String[authorsList.size()]);

       setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item,R.id.label, authors));

       ListView       lv = getListView();
       lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
       {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id)
           {

               // The cast requires the list_item row itself to be the TextView. Its text is the
               // author name that Quotes later looks up.
               String               author = ((TextView) view).getText().toString();
               Intent      i  = new Intent(getApplicationContext(), Quotes.class);
               i.putExtra("author", author);
               startActivity(i);
          }
       });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    private List<String> getAuthors()
    {
      List<String>      authors = new ArrayList<String>();
      database = dbHelper.getWritableDatabase();

      Cursor            cursor = database.query("authors",
            AUTHOR_TABLE_COLUMNS, null, null, null, null, null);

      // Index 1 below is name in AUTHOR_TABLE_COLUMNS. On an empty table moveToFirst fails and
      // isAfterLast is already true, so the loop is skipped and an empty list is returned.
      cursor.moveToFirst();

      while (!cursor.isAfterLast())
      {
        String                authorName = cursor.getString(1);

        authors.add(authorName);
        cursor.moveToNext();
      }
      cursor.close();
      return authors;

    }
}
