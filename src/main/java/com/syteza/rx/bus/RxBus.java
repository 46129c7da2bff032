/*
 * Keeps one process-wide bus that maps an event class name to the Subscribers registered for it,
 * and post hands an event to each of them in turn. register must come before post for a Subscriber
 * to see an event. unregister expects the same class name that register derived from the type.
 */
package com.syteza.rx.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event bus: a posted event goes to every Subscriber registered for its class.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public <T> Subscriber<T> register(Class<T> type) {
        Subscriber<T> subscriber = new Subscriber<>();
        // The key is the exact class name, so post reaches only subscribers of the event's own
        // class and not those of its superclasses. The copy-on-write list lets post iterate while
        // another thread adds or removes a subscriber.
        subscribers.computeIfAbsent(type.getName(), name -> new CopyOnWriteArrayList<>()).add(subscriber);
        return subscriber;
    }

    public void unregister(String name, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(name);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        // A class with no registrations has no list here, so such an event is dropped.
        List<Subscriber> list = subscribers.get(event.getClass().getName());
        if (list != null) {
            for (Subscriber subscriber : list) {
                subscriber.deliver(event);
            }
        }
    }
}
