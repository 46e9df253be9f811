package app.clipboard;

import java.util.ArrayList;

import name.sydalia.read.copylink.clipboard.ListenerClipboardService;

public abstract class ClipboardNotifier {
        public interface Listener {
        }

        /**
         * The list is also the lock, and subclasses synchronize on it too.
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
                        for (int i = 0; i < listeners.size(); i++) {
                                ClipboardNotifier.Listener listener = listeners.get(i);
                                // Every registered listener must be a ClipboardCallbackWrapper
                                // holding a ClipboardFunction, or this cast throws.
                                final ClipboardFunction function = (ClipboardFunction) ((ClipboardCallbackWrapper) listener).callback;
                                ClipboardNotifier notifier = ListenerClipboardService.getClipboardManager(function.service);
                                CharSequence content = null;
                                if (notifier != null) {
                                        content = ((SystemClipboardNotifier) notifier).clipboardManager.getText();
                                }
                                // A missing notifier or empty clipboard text shows nothing.
                                // Listeners are run while the lock is held, so adds and removes
                                // from other threads wait until this finishes.
                                if (content != null) {
                                        String host = content.toString();
                                        ListenerClipboardService.showLinkFloatWindowOf(function.service, host);
                                }
                        }
                }
        }

}
