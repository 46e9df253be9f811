// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): its provider
// helper. Values are kept in the SharedPreferences named after the URI's module, under its key.
package net.grandcentrix.tray.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class TrayProviderHelper {
    private final Context context;

    public TrayProviderHelper(Context context) {
        this.context = context;
    }

    /**
     * Stores value at uri; a null value removes it. The migrated-from key is not kept.
     */
    public boolean persist(Uri uri, String value, String migratedKey) {
        SharedPreferences.Editor editor = preferencesOf(uri).edit();
        if (value == null) {
            editor.remove(keyOf(uri));
        } else {
            editor.putString(keyOf(uri), value);
        }
        return editor.commit();
    }

    /**
     * The value stored at uri, or null.
     */
    public String read(Uri uri) {
        return preferencesOf(uri).getString(keyOf(uri), null);
    }

    private SharedPreferences preferencesOf(Uri uri) {
        return context.getSharedPreferences(uri.getPathSegments().get(0), Context.MODE_PRIVATE);
    }

    private String keyOf(Uri uri) {
        return uri.getPathSegments().get(1);
    }
}
