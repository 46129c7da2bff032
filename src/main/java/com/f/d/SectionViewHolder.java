/*
 * Base holder for section rows; bind, called through Section.bindItemHolder, records the row's
 * SeizePosition for getSectionInfo and then runs the subclass's bindData.
 */
package com.f.d;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : viewHolder
 * </pre>
 */
public abstract class SectionViewHolder extends RecyclerView.ViewHolder {

    private SeizePosition sectionInfo;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    public SeizePosition getSectionInfo() {
        return sectionInfo;
    }

    final void bind(SectionViewHolder holder, SeizePosition pos) {
        // Storing pos first means bindData can already read getSectionInfo().
        this.sectionInfo = pos;
        bindData(holder, pos);
    }

    public abstract void bindData(SectionViewHolder holder, SeizePosition pos);

    public void onRecycle() {
    }

    public void onAttach() {
    }

}
