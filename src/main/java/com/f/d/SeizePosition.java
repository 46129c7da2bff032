/*
 * Value holder that SectionAdapter.resolvePosition produces to locate one adapter row: which
 * section holds it, and where the row sits in the adapter, without the adapter header, inside the
 * section, and inside the section's body. For the adapter's header and footer rows, every field
 * except position is -1. Fields have plain setters and no validation.
 */
package com.f.d;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 扣住的位置 数据持有者
 * </pre>
 */
public class SeizePosition implements Serializable {

    /*** index of the section in the adapter */
    private int adapterIndex;

    /** real position at recyclerView's adapter. [0..itemCount) */
    private int position;

    /** adapter position without the adapter's header */
    private int sourcePosition;

    /** 自定义的sectionItem位置 */
    private int subPosition;

    /** 为自定义的sectionItem来源的position */
    private int subSourcePosition;

    /**
     * All five arguments are ints, so their order matters. Example: with a header and sections of
     * 3 and 4 rows, adapter position 5 gives (1, 5, 4, 1, 1) when the second section has no
     * header.
     */
    public SeizePosition(int adapterIndex, int position, int sourcePosition, int subPosition, int subSourcePosition) {
        this.adapterIndex = adapterIndex;
        this.position = position;
        this.sourcePosition = sourcePosition;
        this.subPosition = subPosition;
        this.subSourcePosition = subSourcePosition;
    }

    public int getAdapterIndex() {
        return adapterIndex;
    }

    public void setAdapterIndex(int adapterIndex) {
        this.adapterIndex = adapterIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }

    public void setSubSourcePosition(int subSourcePosition) {
        this.subSourcePosition = subSourcePosition;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }

    public void setSourcePosition(int sourcePosition) {
        this.sourcePosition = sourcePosition;
    }

    @Override
    public String toString() {
        return "SeizePosition{" +
                "seizeAdapterIndex=" + adapterIndex +
                ", position=" + position +
                ", sourcePosition=" + sourcePosition +
                ", subPosition=" + subPosition +
                ", subSourcePosition=" + subSourcePosition +
                '}';
    }
}
