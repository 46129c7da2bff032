/*
 * Releasable object that can also be paused and resumed.
 */
package com.b.c.lifecycle;

public interface Lifecycle extends Releasable {
    void pause();

    void resume();
}
