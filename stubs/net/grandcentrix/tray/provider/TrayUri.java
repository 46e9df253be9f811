// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): TrayUri, which
// names one stored value by module and key (the storage type goes along as a query parameter).
package net.grandcentrix.tray.provider;

import net.grandcentrix.tray.core.TrayStorage;

import android.content.Context;
import android.net.Uri;

public class TrayUri {
    private final Context context;

    public TrayUri(Context context) {
        this.context = context;
    }

    /**
     * A new builder.
     */
    public Builder builder() {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        public String key;
        public String module;
        public TrayStorage.Type type;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * content://&lt;package&gt;.settings/&lt;module&gt;/&lt;key&gt;?type=&lt;type&gt;
         */
        public Uri build() {
            return new Uri.Builder()
                    .scheme("content")
                    .authority(context.getPackageName() + ".settings")
                    .appendPath(module)
                    .appendPath(key)
                    .appendQueryParameter("type", String.valueOf(type))
                    .build();
        }
    }
}
