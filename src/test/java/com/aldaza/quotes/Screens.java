package com.aldaza.quotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Drives the screens as a user does: from the launcher, by taps on rows and buttons. */
final class Screens {
    /**
     * For a typeface made from an asset, the shadow reports the asset path as its family name, so
     * this must equal the path in Constants.
     */
    static final String FONT = "fonts/MyriadProCond.otf";

    private Screens() {
    }

    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest, so the tests follow any change of launcher
        // activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    /** Starts the activity that an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume, as the system does on launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<TextView> rows(ListView list) {
        // Rows exist as children only after layout, and populateItems does the layout.
        shadowOf(list).populateItems();
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row view is expected to be a TextView.
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (TextView row : rows(list)) {
            texts.add(row.getText().toString());
        }
        return texts;
    }

    /** Taps a row and opens the screen that the tap starts. */
    static Activity tapRow(Activity from, ListView list, int position) throws ClassNotFoundException {
        shadowOf(list).performItemClick(position);
        // Opens whatever the tap started most recently.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Taps a button and opens the screen that the tap starts. */
    static Activity tapButton(Activity from, int id) throws ClassNotFoundException {
        from.findViewById(id).performClick();
        return open(shadowOf(from).getNextStartedActivity());
    }

    static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }
}
