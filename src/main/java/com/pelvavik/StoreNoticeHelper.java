/*
 * Shows a Toast notice on the third and later calls. Two boolean flags in the private "check"
 * preferences count the earlier calls and persist across launches. The device country picks which
 * of two Base64 constants is decoded for display.
 */
package com.pelvavik;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.util.Locale;

public class StoreNoticeHelper {

    public static String decodeBase64(String s) {
        // Base64.DEFAULT tolerates missing padding and line breaks, and malformed input throws
        // IllegalArgumentException; the bytes use the platform default charset in both directions.
        return new String(Base64.decode(s.getBytes(), Base64.DEFAULT));
    }

    // The first two calls only set a flag each; from the third call on the notice is shown.
    public static void showNoticeOnce(Context context) {

        // Both flags default to false, so a fresh install or cleared app data starts the count
        // over.
        boolean runOnceA = context.getSharedPreferences("check", Context.MODE_PRIVATE)
                .getBoolean("checke_sOsCHTgKoVwsITzBJyhpkhaclqnFjUnLloMKHyDWGghOLbyGeZCiORL1", false);

        if (runOnceA) {
            boolean runOnceB = context.getSharedPreferences("check", Context.MODE_PRIVATE)
                    .getBoolean("checke_sOsCHTgKoVwsITzBJyhpkhaclqnFjUnLloMKHyDWGghOLbyGeZCiORL2", false);

            if (runOnceB) {
                // Neither flag is ever reset, so every call from here on shows the notice again.
                Toast.makeText(context,
                        decodeBase64(!isRuOrUaLocale() ?
                                "RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ"
                                :
                                "0KHQumHRh9Cw0L3QviDRgSB3d3cu0LBuZHLQvtC10LVkLnJ1Lg"),
                        Toast.LENGTH_LONG).show();
            } else {
                // On the second call, only the second flag is written and nothing is shown.
                context.getSharedPreferences("check", Context.MODE_PRIVATE).edit()
                        .putBoolean("checke_sOsCHTgKoVwsITzBJyhpkhaclqnFjUnLloMKHyDWGghOLbyGeZCiORL2", true).apply();
            }
        } else {
            // On the first call, apply() writes asynchronously but updates the in-memory value at
            // once.
            context.getSharedPreferences("check", Context.MODE_PRIVATE).edit()
                    .putBoolean("checke_sOsCHTgKoVwsITzBJyhpkhaclqnFjUnLloMKHyDWGghOLbyGeZCiORL1", true).apply();
        }
    }

    private static boolean isRuOrUaLocale() {
        final String country = Locale.getDefault().getCountry();
        // This checks the country code, not the language, ignoring case; an empty country matches
        // neither, so the first text is used.
        return "ru".equalsIgnoreCase(country) || "ua".equalsIgnoreCase(country);
    }
}
