/*
 * Object with one release method; BasePresenter calls it from its own release.
 */
package com.b.c.lifecycle;

public interface Releasable {
    void release();
}
