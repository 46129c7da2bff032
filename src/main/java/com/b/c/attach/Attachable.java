/*
 * Lifecycle participant that is attached to a Notifier.
 */
package com.b.c.attach;

import com.b.c.lifecycle.Lifecycle;
import com.b.c.notify.Notifier;

public interface Attachable extends Lifecycle {
    void attach(Notifier notifier);
}
