package com.f.d.b;

/**
 * Gives the view holder SectionAdapter uses when no section creates one.
 */
public interface EmptyViewProvider<VH> {

    /**
     * Returns the holder used for a position no section claims.
     */
    VH create();
}
