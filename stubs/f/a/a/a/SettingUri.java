// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): TrayUri, which
// names one stored value by module and key (the storage type goes along as a query parameter).
package f.a.a.a;

import android.content.Context;
import android.net.Uri;

public class SettingUri {
    private final Context context;

    public SettingUri(Context context) {
        this.context = context;
    }

    /**
     * A new builder.
     */
    public Builder a() {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        public String b;
        public String c;
        public i_2.a_2 d;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * content://&lt;package&gt;.settings/&lt;module&gt;/&lt;key&gt;?type=&lt;type&gt;
         */
        public Uri a() {
            return new Uri.Builder()
                    .scheme("content")
                    .authority(context.getPackageName() + ".settings")
                    .appendPath(c)
                    .appendPath(b)
                    .appendQueryParameter("type", String.valueOf(d))
                    .build();
        }
    }
}
