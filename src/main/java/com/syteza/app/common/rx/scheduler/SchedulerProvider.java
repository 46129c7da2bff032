package com.syteza.app.common.rx.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that requests run on.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler get() {
        // The shared io pool, which grows threads as blocking calls need them.
        return Schedulers.io();
    }
}
