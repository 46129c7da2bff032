package com.f.d;

import android.view.View;

/**
 * A view holder for a fixed view, such as a header or a footer; binding does nothing.
 */
public class SimpleViewHolder extends SectionViewHolder {

    private SimpleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static SimpleViewHolder create(View itemView) {
        return new SimpleViewHolder(itemView);
    }

    /**
     * The view keeps the content it was created with.
     */
    @Override
    public void bindData(SectionViewHolder holder, SeizePosition pos) {
    }
}
