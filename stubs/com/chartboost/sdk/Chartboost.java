// Stand-in for the Chartboost ad SDK: without its ad server nothing is cached, nothing is shown,
// and no Chartboost view is ever open to take a key.
package com.chartboost.sdk;

public class Chartboost {

    public static boolean hasInterstitial(String location) {
        return false;
    }

    public static void showInterstitial(String location) {
    }

    /**
     * Always false in this stub; the real SDK returns true when it closes its own view.
     */
    public static boolean onBackPressed() {
        return false;
    }
}
