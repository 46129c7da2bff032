package com.syteza.rx.bus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One registration on the RxBus: the events posted for its class, as an Observable.
 */
public class Subscriber<T> {
    /**
     * Serialized so deliver may run on several threads at once. A PublishSubject drops events
     * posted before anyone subscribes.
     */
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    public Observable<T> toObservable() {
        return subject;
    }

    void deliver(T event) {
        subject.onNext(event);
    }

    /**
     * Receives the events; each one goes to onEvent.
     */
    public abstract class Receiver<E> implements Observer<E> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(E event) {
            onEvent(event);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        /**
         * Takes Object rather than E, so implementations must cast the event themselves.
         */
        public abstract void onEvent(Object event);
    }
}
