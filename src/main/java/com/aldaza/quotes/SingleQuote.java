/*
 * Shows one quote from the list Quotes passed in and lets the user step through it with
 * wraparound, share it as plain text, or save it to the favourites database. onCreate reads the
 * array and start position from the intent, and the four button listeners share the position and
 * iQuotesArraySize fields. Each listener does nothing when the array is empty. Banner and
 * interstitial ads are loaded on create, the interstitial is shown on resume when loaded, and Back
 * is offered to Chartboost first.
 */
package com.aldaza.quotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.deadcoder.quotes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SingleQuote extends Activity {

    private TextView lblName;

    String[] quotesArray;
    private InterstitialAd interstitial;
    int position = 0;
    int iQuotesArraySize = 0;

    /**
     * Static, so it survives across instances. Starting from 0, each onCreate steps it through 1,
     * 2, 0, 1 and so on.
     */
    public static int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.single_quote_layout);

        // This runs before onResume, which needs the interstitial field set.
        prepareInterstitial();
        showAd();
        final String fontPath = "fonts/MyriadProCond.otf";


        counter++;
        counter = counter % 3;

        // text view label
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        lblName = findViewById(R.id.name_label);
        lblName.setTypeface(tf);

        Button share = findViewById(R.id.btn_share);
        Button addFavourite = findViewById(R.id.btn_favourite);

        Button btnNext = findViewById(R.id.btn_next);
        Button btnPrevious = findViewById(R.id.btn_previous);


        Intent i = getIntent();

        final String category = i.getStringExtra("sCategory");

        quotesArray = i.getStringArrayExtra("lTempArray");

        try {

            // A missing or non-numeric iPosition makes parseInt throw NumberFormatException, which
            // is only logged, leaving position at 0.
            position = Integer.parseInt(i.getStringExtra("iPosition"));
        } catch (NumberFormatException nfe) {
            Log.e("position", "postion cannot be converted");
        }

        // The array is taken as non-null here. An empty one, as from an empty favourites list,
        // gets a message instead of a quote.
        iQuotesArraySize = quotesArray.length;

        if (iQuotesArraySize == 0) {

            lblName.setText("No Quote is marked as favourite.");

        } else {
            lblName.setText(quotesArray[position]);
        }

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iQuotesArraySize == 0) {
                    return;
                }
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Add data to the intent, the receiving app will decide what to do with it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Some Subject Line");
                intent.putExtra(Intent.EXTRA_TEXT, quotesArray[position]);
                startActivity(Intent.createChooser(intent, "How do you want to share?"));
            }
        });


        addFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iQuotesArraySize == 0) {
                    return;
                }
                addToFavourite(quotesArray[position], position, category);
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iQuotesArraySize == 0) {
                    return;
                }
                // Wraps from the last index to 0. With 5 quotes, position 4 becomes 5, which
                // equals the size, and resets to 0.
                position++;

                if (position == iQuotesArraySize) {

                    position = 0;
                }
                lblName.setText(quotesArray[position]);
            }
        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iQuotesArraySize == 0) {
                    return;
                }
                // Wraps from 0 to the last index. With 5 quotes, position 0 becomes -1 and is set
                // to 4.
                position--;
                if (position < 0) {
                    position = iQuotesArraySize - 1;
                }
                lblName.setText(quotesArray[position]);


            }
        });

    }

    /**
     * Shows Chartboost's interstitial at the Default location only when Chartboost reports one
     * available.
     */
    private void showChartboost() {
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
        }
    }

    private void showAd() {
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the interstitial only once its load has finished. Closing it starts a new load
        // through the listener set in prepareInterstitial.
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


    /**
     * Builds the favourites key from an underscore, the category, an underscore, the position and
     * an underscore, then lowercases it and strips every non-alphanumeric run, underscores
     * included. For example, category "Love Life" at position 3 gives "_Love Life_3_", then
     * "lovelife3". A null category, as when Quotes was opened for an author, gives "author3". The
     * key is the favquotes primary key, so a second quote with an equal key makes
     * SQLiteDatabase.insert return -1 instead of storing it.
     */
    protected void addToFavourite(String quote, int position, String category) {

        String sCategory = "_", sPosition;

        if (category == null) {
            category = "author";
        }
        sCategory = sCategory + category;
        sPosition = String.valueOf(position);

        sCategory = sCategory + "_" + sPosition + "_";
        sCategory = sCategory.toLowerCase().replaceAll("[^a-zA-Z0-9]+","");

        DatabaseHandler db = new DatabaseHandler(this);
        Log.d("Insert: ", "Inserting ..");
        db.addFavQuote(sCategory, quote);

        Toast.makeText(this, "Added to favourite", Toast.LENGTH_SHORT).show();

    }

    /**
     * Handles Back; other keys keep their normal action. When Chartboost does not consume Back the
     * activity finishes and returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        boolean CBconsumed = false;

        // When Chartboost.onBackPressed returns true it has handled Back, and true is returned so
        // the system does not act on the key again.
        if (Chartboost.onBackPressed()) {
            CBconsumed = true;

        } else {
            // Do your activity's finish

            finish();
            // System.gc only requests a collection, and the activity is already finishing.
            System.gc();


            CBconsumed = false;

        }

        return CBconsumed;
    }
}
