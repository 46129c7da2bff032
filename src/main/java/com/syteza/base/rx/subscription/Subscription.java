package com.syteza.base.rx.subscription;

/**
 * A subscription handed to a SafeSubscriberBase.
 */
public interface Subscription {
}
