package com.f.d;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * <pre>
 *     desc   : item
 * </pre>
 */
public interface SectionItem<VH extends RecyclerView.ViewHolder> {
    /**
     * Binds the data at the specific {@code SeizePosition} to the viewHolder.
     */
    void bindViewHolder(VH viewHolder, SeizePosition pos);

    void setHeader(View header);

    /**
     * SectionAdapter.setSections calls this for every item. Section needs it before any notify
     * method.
     */
    void attachAdapter(SectionAdapter parent);

    /**
     * Checks whether this section creates view holders of the given view type.
     */
    boolean isEnabled(int adapterType);

    /**
     * Section returns the given position itself.
     */
    long getItemId(int pos);

    /**
     * The total count of this section, include the body, footer and header.
     */
    int getCount();

    /**
     * In Section this position is a body index, converted to an adapter position before notifying.
     */
    void notifyRangeInserted(int pos, int count);

    /**
     * @return item type
     */
    int getItemType(SeizePosition sectionInfo);

    /** 设置底部 */
    void setFooter(View footer);


    /**
     * Create view holder
     */
    @Nullable
    VH createViewHolder(ViewGroup parent, int viewType);

    void notifyFooterChanged();

    /**
     * Refreshes the whole adapter.
     */
    void refresh();

    void notifyRangeChanged(int startPos, int count);

    /**
     * Notifies a change with payload of a single item.
     */
    void notifyItemChanged(int pos, Object payload);

    void moveItem(int fromPosition, int toPosition);

    void notifyRangeChangedWithPayload(int positionStart, int itemCount, Object payload);

    void notifyRangeRemoved(int pos, int count);

    /**
     * Rebinds the item at the given position of this section.
     */
    void rebindAt(int sourcePosition);

    void notifyFooterAdded();

    /**
     * Do not override it, until you know what can be effect.
     */
    boolean isHeaderPosition(int sourcePosition);

    /**
     * In Section, sourcePosition is a body index. The header offsets and earlier sections' rows
     * are added there.
     */
    void removeAt(int sourcePosition);

    /**
     * Do not override it, until you know what can be effect.
     */
    boolean isFooterPosition(int sourcePosition);

    /**
     * Do not override it, until you know what can be effect.
     */
    int toLocalPosition(int globalSourcePosition);

    /**
     * Do not override it, until you know what can be effect.
     */
    int toGlobalPosition(int localSourcePosition);

    void insertAt(int sourcePosition);

    void refreshAt(int sourcePosition);
}
