/*
 * Releasable object that is attached to a Notifier and detached later.
 */
package com.b.c.host;

import com.b.c.lifecycle.Releasable;
import com.b.c.notify.Notifier;

public interface Hostable extends Releasable {
    void attach(Notifier notifier);

    void detach();
}
