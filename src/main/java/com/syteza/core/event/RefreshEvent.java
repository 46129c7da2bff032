package com.syteza.core.event;

/**
 * Posted on the RxBus to reload the main page.
 */
public class RefreshEvent {
}
