package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public final class CommonUtils
{
    public static String getStackTraceString(final Throwable t) {
        return Log.getStackTraceString(t);
    }
    
    /**
     * Opens the URL in an app that views it. The headers and the web view are not needed for that.
     */
    public static void openDownloadUrl(final Context context, final String url, final HashMap<String, String> headers, final WebView webView) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
