/*
 * Keeps a list of listeners and, when notified, reads the current clipboard text and passes it to
 * each of them. The text is read through the clipboard manager held by SystemClipboardNotifier, so
 * that subclass supplies both the source of the text and the trigger that calls notifyListeners.
 */
package app.clipboard;

import java.util.ArrayList;

import name.sydalia.read.copylink.clipboard.ListenerClipboardService;

public abstract class ClipboardNotifier {
        public interface Listener {
                void onText(String text);
        }

        /**
         * Every add, remove and notify synchronizes on this list itself, so it also serves as the
         * lock for the subclass's register and unregister checks.
         */
        public final ArrayList<Listener> listeners = new ArrayList<Listener>();

        public void addListener(Listener listener) {
                synchronized (listeners) {
                        listeners.add(listener);
                }
        }

        public void removeListener(Listener listener) {
                synchronized (listeners) {
                        listeners.remove(listener);
                }
        }

        public final void notifyListeners() {
                synchronized (listeners) {
                        // The loop reads the clipboard again for each listener, so a change that
                        // lands mid-loop can give later listeners newer text.
                        for (int i = 0; i < listeners.size(); i++) {
                                ClipboardNotifier.Listener listener = listeners.get(i);
                                ClipboardNotifier notifier = this;
                                CharSequence content = null;
                                if (notifier != null) {
                                        content = ((SystemClipboardNotifier) notifier).clipboardManager.getText();
                                }
                                // Empty clipboard text shows nothing.
                                // Listeners are run while the lock is held, so adds and removes
                                // from other threads wait until this finishes.
                                if (content != null) {
                                        String host = content.toString();
                                        listener.onText(host);
                                }
                        }
                }
        }

}
