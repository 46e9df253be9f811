// Stand-in for LiveEventBus 1.x (com.jeremyliao:live-event-bus), which the registry does not serve:
// only the members this app calls, built on android.arch MutableLiveData.
package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Events by key. An observer gets every event posted after it subscribed, one call per post, on the
 * main thread, and only while its lifecycle is active (or, with lifecycleObserverAlwaysActive, until
 * it is destroyed). Posts may come from any thread.
 */
public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private final Map<String, Channel<Object>> channels = new HashMap<>();
    private final Config config = new Config();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean alwaysActive = false;
    private volatile boolean autoClear = false;

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public Config config() {
        return config;
    }

    /** The same key gives the same channel whatever the type asked for. */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>(key);
            channels.put(key, channel);
        }
        return (Observable<T>) (Observable) channel;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    public interface Observable<T> {

        void post(T value);

        /** Within this process a broadcast is delivered like a post. */
        void broadcast(T value);

        void observe(LifecycleOwner owner, Observer<T> observer);
    }

    public final class Config {

        /** Broadcasts stay within this process, so the context is not kept. */
        public Config supportBroadcast(Context context) {
            return this;
        }

        /** true: observers get events from subscribing until their owner is destroyed. */
        public Config lifecycleObserverAlwaysActive(boolean active) {
            alwaysActive = active;
            return this;
        }

        /** true: a key whose last observer has gone is dropped from the bus. */
        public Config autoClear(boolean clear) {
            autoClear = clear;
            return this;
        }
    }

    /** One posted value; seq counts the posts of its channel. */
    private static final class Event {
        final int seq;
        final Object value;

        Event(int seq, Object value) {
            this.seq = seq;
            this.value = value;
        }
    }

    private final class Channel<T> implements Observable<T> {
        final String key;
        final Data data = new Data();
        /** Events set so far; only touched on the main thread. */
        int count;
        /** The event setValue is handing out right now, else null. */
        Event dispatching;

        Channel(String key) {
            this.key = key;
        }

        @Override
        public void post(final T value) {
            // One setValue per post (LiveData.postValue would keep only the last of several posts);
            // a post made while an event is being handed out waits for the next message, so that
            // event still reaches every observer.
            if (Looper.myLooper() == Looper.getMainLooper() && dispatching == null) {
                deliver(value);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(value);
                    }
                });
            }
        }

        @Override
        public void broadcast(T value) {
            post(value);
        }

        void deliver(Object value) {
            Event event = new Event(++count, value);
            dispatching = event;
            try {
                data.setValue(event);
            } finally {
                dispatching = null;
            }
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            EventObserver<T> wrapper = new EventObserver<>(this, observer);
            if (alwaysActive) {
                data.observeForever(wrapper);
                owner.getLifecycle().addObserver(new ForeverRemover(data, wrapper));
            } else {
                data.observe(owner, wrapper);
            }
        }

        final class Data extends MutableLiveData<Event> {
            @Override
            public void removeObserver(Observer<Event> observer) {
                super.removeObserver(observer);
                if (autoClear && !hasObservers()) {
                    synchronized (LiveEventBus.this) {
                        channels.remove(key);
                    }
                }
            }
        }
    }

    private static final class EventObserver<T> implements Observer<Event> {
        final Channel<?> channel;
        final Observer<T> observer;
        /** The channel's count when subscribing: earlier events are not for this observer. */
        final int since;

        EventObserver(Channel<?> channel, Observer<T> observer) {
            this.channel = channel;
            this.observer = observer;
            this.since = channel.count;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onChanged(Event event) {
            // LiveData also hands its last value to an observer that subscribes or becomes active
            // again; only the event being posted right now is passed on.
            if (event != null && event == channel.dispatching && event.seq > since) {
                observer.onChanged((T) event.value);
            }
        }
    }

    /** Ends an always-active subscription when its owner is destroyed. */
    private static final class ForeverRemover implements LifecycleObserver {
        final MutableLiveData<Event> data;
        final Observer<Event> observer;

        ForeverRemover(MutableLiveData<Event> data, Observer<Event> observer) {
            this.data = data;
            this.observer = observer;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            data.removeObserver(observer);
        }
    }
}
