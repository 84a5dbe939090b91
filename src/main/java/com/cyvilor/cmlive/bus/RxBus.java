/*
 * Process-wide event bus. post pushes any object into one PublishRelay, and observe or
 * toObservable returns only the events of the given class, so a subscriber sees only events posted
 * after it subscribes.
 */
package com.cyvilor.cmlive.bus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

public class RxBus {
    /**
     * Serialized so that post may be called from several threads at the same time.
     */
    private final Relay<Object> relay = PublishRelay.create().toSerialized();

    public static RxBus getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final RxBus instance = new RxBus();
    }

    private RxBus() {
    }

    public void post(Object obj) {
        relay.accept(obj);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return relay.ofType(eventType);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return observe(eventType);
    }
}
