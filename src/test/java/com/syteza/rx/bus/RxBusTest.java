package com.syteza.rx.bus;

import static org.junit.Assert.assertEquals;

import com.syteza.core.event.RefreshEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RxBusTest {

    @Test
    public void postedEventReachesReceiverUntilUnregistered() {
        RxBus bus = RxBus.getInstance();
        Subscriber<RefreshEvent> subscriber = bus.register(RefreshEvent.class);
        List<Object> received = new ArrayList<>();
        subscriber.toObservable().subscribe(subscriber.new Receiver<RefreshEvent>() {
            @Override
            public void onEvent(Object event) {
                received.add(event);
            }
        });
        RefreshEvent event = new RefreshEvent();
        bus.post(event);
        bus.post("another type");
        assertEquals(Collections.singletonList(event), received);

        bus.unregister(RefreshEvent.class.getName(), subscriber);
        bus.post(new RefreshEvent());
        assertEquals(1, received.size());
    }
}
