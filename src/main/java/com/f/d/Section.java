/*
 * Abstract base for one group of rows in SectionAdapter: an optional header view, body rows
 * supplied by the subclass through getBodyCount, getBodyType and createBodyViewHolder, and an
 * optional footer view. Local rows run header first at index 0, then the body, then the footer
 * last. computeOffset turns local rows into adapter positions by adding the adapter's own header
 * and the counts of the sections listed before this one, and the notify methods forward the
 * translated positions to the attached adapter. attachAdapter, which SectionAdapter.setSections
 * calls, must run before the position notify methods, which use adapter without a null check.
 */
package com.f.d;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <pre>
 *     desc   : section
 * </pre>
 */
public abstract class Section implements SectionItem {

    /**
     * Log tag for exceptions that are swallowed while holders are created or bound.
     */
    private static final String TAG = "b";

    protected SectionAdapter adapter;
    /**
     * View type that getBodyType returns for every body row unless a subclass overrides it.
     */
    public static final int TYPE_BODY = 34434;
    private View header;
    private View footer;
    /**
     * Placeholder types until setHeader or setFooter replaces them with values derived from
     * hashCode(); the footer uses hashCode() - 1, so once both are set they differ.
     */
    protected int headerType = -34435;
    protected int footerType = -34436;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, SeizePosition pos) {
        // Holders reaching this section are cast to SectionViewHolder; another holder type throws
        // ClassCastException here, outside the catch in bindItemHolder.
        bindItemHolder((SectionViewHolder) vh, pos);
    }

    @Override
    @Nullable
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type) {
        return safeCreateViewHolder(parent, type);
    }

    @Override
    public void setHeader(View header) {
        // Setting the same view again, including null over null, sends no notification.
        if (this.header == header) {
            return;
        }

        // The old state is read before the field changes, so the cases below can tell replace,
        // remove and add apart.
        boolean hasHeader = this.header != null;
        this.header = header;
        headerType = this.hashCode();
        // Without an attached adapter there is nothing to notify, so only the fields change.
        if (adapter == null) {
            return;
        }

        if (hasHeader && this.header != null) {
            // A header holder keeps its view, so the new view takes a new row.
            adapter.notifyItemRemoved(computeOffset(0));
            adapter.notifyItemInserted(computeOffset(0));
        } else if (hasHeader) {
            // Removal notifies row computeOffset(0), which is this section's first adapter row;
            // notifyFooterAdded then marks this section and every later section as changed.
            adapter.notifyItemRemoved(computeOffset(0));
            notifyFooterAdded();
        } else if (this.header != null) {
            // An added header becomes the section's first row, so the insert lands at
            // computeOffset(0).
            adapter.notifyItemInserted(computeOffset(0));
            notifyFooterAdded();
        }
    }

    @Override
    public void setFooter(View footer) {
        if (this.footer == footer) {
            return;
        }

        boolean hasFooter = this.footer != null;
        this.footer = footer;
        footerType = this.hashCode() - 1;
        if (adapter == null) {
            return;
        }

        if (hasFooter && this.footer != null) {
            // The footer sits at the last local position, getCount() - 1, counted after the new
            // footer is stored. Like a header, it takes a new row.
            adapter.notifyItemRemoved(computeOffset(getCount() - 1));
            adapter.notifyItemInserted(computeOffset(getCount() - 1));
        } else if (hasFooter) {
            // The removed footer stood at the new count.
            adapter.notifyItemRemoved(computeOffset(getCount()));
            notifyFooterAdded();
        } else {
            // An added footer sits right after the header and the body; for example, with a header
            // and 3 body rows it takes local row 4.
            adapter.notifyItemInserted(computeOffset(getBodyCount() + countView(header)));
            notifyFooterAdded();
        }
    }

    @Nullable
    public final SectionViewHolder safeCreateViewHolder(ViewGroup parent, int type) {
        try {
            return createViewHolderInternal(parent, type);
        } catch (Throwable e) {
            Log.e(TAG, "onCreateViewHolder", e);
        }
        return null;
    }

    @Nullable
    private SectionViewHolder createViewHolderInternal(ViewGroup parent, int type) {
        // The cast needs parent to be the RecyclerView itself; otherwise the ClassCastException is
        // caught in safeCreateViewHolder and null is returned.
        if (type == headerType || type == footerType) {
            // A header or footer holder keeps its view, so none is pooled for a later view.
            ((RecyclerView) parent).getRecycledViewPool().setMaxRecycledViews(type, 0);
        }
        // support header
        if (type == headerType) {
            return SimpleViewHolder.create(header);
        }

        // support footer
        if (type == footerType) {
            return SimpleViewHolder.create(footer);
        }

        // Every other type goes to the subclass, including types that belong to other sections,
        // and the subclass may return null to decline it.
        return createBodyViewHolder(parent, type);
    }

    @Nullable
    public abstract SectionViewHolder createBodyViewHolder(ViewGroup parent, int type);

    /**
     * bind stores pos in the holder before it calls bindData; a failure is logged and swallowed,
     * so it does not propagate into RecyclerView's bind pass.
     */
    public void bindItemHolder(SectionViewHolder holder, SeizePosition pos) {
        try {
            holder.bind(holder, pos);
        } catch (Throwable e) {
            Log.e(TAG, "onBindViewHolder", e);
        }
    }

    /**
     * Always true, so SectionAdapter.createItemViewHolder offers every view type to this section,
     * and the first section in the list whose createViewHolder returns non-null gets that type.
     */
    @Override
    public boolean isEnabled(int pos) {
        return true;
    }

    @Override
    public void attachAdapter(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getCount() {
        // Header and footer rows are included; for example, a header, 3 body rows and a footer
        // give 5.
        return getBodyCount() + countView(header) + countView(footer);
    }

    public abstract int getBodyCount();

    @Override
    public final int getItemType(SeizePosition pos) {
        // Header and footer are decided by subPosition, which counts the header row; the body type
        // gets subSourcePosition, the index inside the body.
        int location = pos.getSubPosition();
        if (isHeaderPosition(location)) {
            return headerType;
        }

        if (isFooterPosition(location)) {
            return footerType;
        }

        return getBodyType(pos.getSubSourcePosition());
    }

    @Override
    public boolean isHeaderPosition(int position) {
        final int headerCount = countView(header);
        if (headerCount == 0) {
            return false;
        }

        // With a header set, only local row 0 qualifies, and negative values do too.
        return position <= headerCount - 1;
    }

    @Override
    public boolean isFooterPosition(int position) {
        final int footerCount = countView(footer);
        // With a footer set, the last local row, getCount() - 1, qualifies, and so does any row
        // past it.
        return footerCount != 0
                && position >= getCount() - footerCount;
    }

    @Override
    public int toLocalPosition(int position) {
        // Turns a local row into a body index by removing the header row; for example, row 2
        // becomes body index 1 when a header is set.
        return position - countView(header);
    }

    @Override
    public int toGlobalPosition(int position) {
        return position + countView(header);
    }

    public int getBodyType(int bodyPosition) {
        return TYPE_BODY;
    }

    @Override
    public long getItemId(int position) {
        // The id is the passed position, so ids follow positions rather than items.
        return position;
    }

    /**
     * Get item at position 获取指定位置的item
     */
    public abstract Object getItem(int pos);

    /**
     * pos is a body index, and the header row is added after computeOffset. Example: with an
     * adapter header, one earlier section of 3 rows and a header in this section, pos 2 gives (2 +
     * 1 + 3) + 1 = 7.
     */
    public int getAdapterPosition(int pos) {
        return computeOffset(pos) + countView(header);
    }

    /**
     * Walks the section list up to this instance by identity and sums the earlier counts; if this
     * section is not in the list, every section's count is added. Without an adapter the result is
     * 0.
     */
    private int computeOffset(int pos) {
        if (adapter == null) {
            return 0;
        }

        // Note: recyclerView offset contains header
        int offset = pos + (adapter.getHeader() != null ? 1 : 0);
        List<SectionItem<SectionViewHolder>> sections = adapter.getSections();
        if (sections == null) {
            return offset;
        }

        for (SectionItem<SectionViewHolder> s : sections) {
            if (s == this) {
                break;
            }
            offset += s.getCount();
        }

        return offset;
    }

    /**
     * Sums pos and the rows of every section after this one.
     */
    private int countRowsAfter(int pos) {
        if (adapter == null) {
            return 0;
        }

        int offset = pos;
        List<SectionItem<SectionViewHolder>> sections = adapter.getSections();
        if (sections == null) {
            return offset;
        }

        // after flips at this instance, so only later sections add their counts; for example, with
        // sections of 4, 2 and 3 rows and this one first, the result is pos + 5.
        boolean after = false;
        for (SectionItem<SectionViewHolder> s : sections) {
            if (s == this) {
                after = true;
                continue;
            }

            if (!after) {
                continue;
            }

            offset += s.getCount();
        }

        return offset;
    }

    @Override
    public void rebindAt(int pos) {
        // Goes through SectionAdapter.rebindItem, which rebinds only a holder that is currently
        // laid out and sends no change notification.
        if (adapter != null) {
            adapter.rebindItem(getAdapterPosition(pos));
        }
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyRangeChanged(int positionStart, int itemCount) {
        // Only the start is translated and itemCount passes through unchanged, so a range longer
        // than the rest of this section spills into the next section's rows.
        positionStart = getAdapterPosition(positionStart);
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void removeAt(int position) {
        position = getAdapterPosition(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyRangeInserted(int positionStart, int itemCount) {
        positionStart = getAdapterPosition(positionStart);
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        positionStart = getAdapterPosition(positionStart);
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void insertAt(int position) {
        position = getAdapterPosition(position);
        adapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemChanged(int position, Object payload) {
        position = getAdapterPosition(position);
        adapter.notifyItemChanged(position, payload);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Both ends use the same translation, so the two arguments are body indexes of this
        // section.
        fromPosition = getAdapterPosition(fromPosition);
        toPosition = getAdapterPosition(toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void notifyRangeRemoved(int positionStart, int itemCount) {
        positionStart = getAdapterPosition(positionStart);
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void refreshAt(int position) {
        position = getAdapterPosition(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    @Deprecated
    public void notifyFooterChanged() {
        int positionStart = computeOffset(0);
        int itemCount = getCount() + countRowsAfter(0);
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyFooterAdded() {
        int positionStart = computeOffset(0);
        // The range runs from this section's first row to the last row of the last section and
        // leaves out the adapter's footer; for example, a 5-row section followed by sections of 2
        // and 3 gives itemCount 10.
        int itemCount = getCount() + countRowsAfter(0);
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    private int countView(View v) {
        return v == null ? 0 : 1;
    }
}
