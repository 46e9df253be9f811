// Stand-in for the X5/TBS web engine's entry point com.tencent.smtt.sdk.QbSdk. This engine has no
// X5 core: web views always render with the system web view.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.Intent;

public class QbSdk
{
    public interface PreInitCallback
    {
        void onCoreInitFinished();

        /**
         * isX5Core is false when web views use the system web view.
         */
        void onViewInitFinished(boolean isX5Core);
    }

    /**
     * There is no core to load, so both steps are reported at once: the core step done and the
     * view step on the system web view.
     */
    public static void initX5Environment(final Context context, final PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    /**
     * Whether an installed app views files of the MIME type.
     */
    public static boolean canOpenMimeFileType(final Context context, final String mimeType) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType(mimeType);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
