/*
 * Static helpers over platform services: manifest meta-data, the app label, the soft keyboard,
 * permission checks and a degrees, minutes and seconds formatter. They share no state; each takes
 * the Context it needs.
 */
package com.calterix.net.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class PublicUtil {
    /** The application's manifest meta-data value, or null. */
    public static String metadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app without meta-data has a null Bundle; a key holding another type also reads as
            // null through getString.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void openKeyboard(EditText editText, Context context) {
        // Focus first, since showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Whether the permission is granted. */
    public static boolean isAccredit(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Decimal degrees to degrees, minutes and seconds, e.g. 39.9 -> 39°54′0.00″. */
    public static String latLongitudeTransition(double value) {
        double abs = Math.abs(value);
        // Works on the absolute value so both truncations round toward zero, then puts the sign
        // back as a prefix; -10.5 gives -10°30′0.00″.
        int degrees = (int) abs;
        double minutes = (abs - degrees) * 60;
        // Locale.US keeps a dot as decimal separator whatever the device language.
        return String.format(Locale.US, "%s%d°%d′%.2f″", value < 0 ? "-" : "", degrees, (int) minutes, (minutes - (int) minutes) * 60);
    }
}
