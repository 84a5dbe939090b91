package com.cyvilor.cmlive.bus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

public class RxBus {
    private final Relay<Object> relay = PublishRelay.h().g();

    public static RxBus getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final RxBus instance = new RxBus();
    }

    private RxBus() {
    }

    public void post(Object obj) {
        relay.b(obj);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return relay.b(eventType);
    }
}
