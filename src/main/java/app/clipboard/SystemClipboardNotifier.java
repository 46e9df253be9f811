/*
 * Connects the notifier to Android's clipboard service, so the system callback is registered only
 * while at least one listener is in the list. Clip changes then reach listeners through
 * notifyListeners.
 */
package app.clipboard;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class SystemClipboardNotifier extends ClipboardNotifier {

    /**
     * Forwards each primary-clip change to notifyListeners on this instance.
     */
    public ClipboardManager.OnPrimaryClipChangedListener clipListener = () -> SystemClipboardNotifier.this.notifyListeners();

    public ClipboardManager clipboardManager;


    public SystemClipboardNotifier(Context context) {
        clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void addListener(Listener listener) {
        super.addListener(listener);
        synchronized (listeners) {
            // The size is checked after the add, so only the first listener (size 1) registers the
            // callback; a duplicate add grows the list without registering again.
            if (listeners.size() == 1) {
                clipboardManager.addPrimaryClipChangedListener(clipListener);
            }
        }
    }

    @Override
    public void removeListener(Listener listener) {
        super.removeListener(listener);
        synchronized (listeners) {
            // Unregisters only when the last listener is gone.
            if (listeners.size() == 0) {
                clipboardManager.removePrimaryClipChangedListener(clipListener);
            }
        }
    }

}
