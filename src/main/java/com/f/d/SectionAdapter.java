/*
 * RecyclerView adapter that lays out an optional header view, then every section's rows in list
 * order, then an optional footer view. resolvePosition turns an adapter position into a
 * SeizePosition that names the section index and the row inside it, and getItemViewType, bindItem
 * and getSectionAt route through it to the owning section. A view holder comes from the first
 * section that creates one for the type, or else from the empty provider. setSections attaches
 * each section to this adapter, which the sections need before they can translate and notify their
 * own positions.
 */
package com.f.d;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.f.d.b.EmptyViewProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *     desc   : 多布局 多section adapter
 * </pre>
 */
public class SectionAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-wide header and footer, each adding one row when set.
     */
    private View header;
    private View footer;

    protected List<SectionItem<SectionViewHolder>> sections = new ArrayList<>();
    /**
     * 预留的type，header和footer的type紧随其后
     */
    private static final int TYPE_RESERVED = 30338;
    /** 自定义的header */
    private static final int TYPE_HEADER = TYPE_RESERVED + 1;
    /** 自定义的footer */
    private static final int TYPE_FOOTER = TYPE_RESERVED + 2;

    /** 没有section能创建viewHolder时使用 */
    private EmptyViewProvider<SectionViewHolder> emptyProvider;
    /**
     * Set when the adapter is attached; rebindItem needs it to find the holders being shown.
     */
    private RecyclerView recyclerView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createItemViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SectionViewHolder) holder, position);
    }

    /**
     * 设置header
     */
    public void setHeader(View header) {
        // Only stores the view; no change is notified here.
        this.header = header;
    }

    /**
     * 设置footer
     */
    public void setFooter(View footer) {
        this.footer = footer;
    }

    /**
     * 设置sections
     */
    @SafeVarargs
    public final void setSections(SectionItem<SectionViewHolder>... sectionItems) {
        // Arrays.asList wraps the array in a fixed-size list, so add or remove on getSections()
        // throws UnsupportedOperationException, and later writes into the passed array show
        // through.
        sections = Arrays.asList(sectionItems);
        for (SectionItem<SectionViewHolder> item : sections) {
            item.attachAdapter(this);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Creates the view holder of the header, the footer or a section's item type.
     */
    public final SectionViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Header and footer types are checked before any section is asked, so a section type equal
        // to TYPE_HEADER or TYPE_FOOTER would get the adapter's views.
        switch (type) {
            case TYPE_HEADER:
                return SimpleViewHolder.create(header);
            case TYPE_FOOTER:
                return SimpleViewHolder.create(footer);
            default:
                if (sections != null) {
                    for (SectionItem<SectionViewHolder> section : sections) {
                        // List order decides ownership: the first section that is enabled and
                        // returns a non-null holder wins.
                        if (section.isEnabled(type)) {
                            SectionViewHolder holder = section.createViewHolder(parent, type);
                            if (holder != null) {
                                return holder;
                            }
                        }
                    }
                }
                // No section produced a holder, so a placeholder is returned instead of null.
                return createEmptyViewHolder(parent);
        }
    }

    private SectionViewHolder createEmptyViewHolder(ViewGroup parent) {
        if (emptyProvider == null) {
            // Without a provider, the placeholder is a blank View built from the parent's context.
            return SimpleViewHolder.create(new View(parent.getContext()));
        }
        return emptyProvider.create();
    }

    /**
     * 设置空视图
     */
    public void setEmptyProvider(EmptyViewProvider<SectionViewHolder> emptyProvider) {
        this.emptyProvider = emptyProvider;
    }

    /**
     * Returns the view type of the header, the footer or the section at the given position.
     */
    @Override
    public final int getItemViewType(int position) {
        // Header and footer are checked before resolvePosition, which would report them with
        // adapterIndex -1.
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }

        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }

        SeizePosition pos = resolvePosition(position);
        if (pos != null && pos.getAdapterIndex() >= 0) {
            int adapterIndex = pos.getAdapterIndex();
            SectionItem<SectionViewHolder> item = sections.get(adapterIndex);
            return item.getItemType(pos);
        }

        // Positions that resolve to no section fall back to the default type of
        // RecyclerView.Adapter.
        return super.getItemViewType(position);
    }

    public boolean isHeaderPosition(int position) {
        final int headerCount = countView(header);
        if (headerCount == 0) {
            return false;
        }

        return position <= headerCount - 1;
    }

    public boolean isFooterPosition(int position) {
        final int footerCount = countView(footer);
        // With a footer set, only the last position qualifies; for example, 9 items make position
        // 8 the footer.
        return footerCount != 0
                && position >= getItemCount() - footerCount;
    }

    /**
     * Binds the item at the given adapter position through its section.
     */
    public final void bindItem(SectionViewHolder holder, int position) {
        // Header and footer positions resolve with adapterIndex -1, so nothing is bound and their
        // holders keep the views as created.
        SeizePosition pos = resolvePosition(position);
        if (pos != null && pos.getAdapterIndex() >= 0) {
            int adapterIndex = pos.getAdapterIndex();
            SectionItem<SectionViewHolder> item
                    = sections.get(adapterIndex);
            item.bindViewHolder(holder, pos);
        }
    }

    /** 重新绑定指定位置的item */
    public void rebindItem(int index) {
        if (recyclerView == null) {
            return;
        }

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which
        // fails the instanceof check and skips the rebind.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(index);
        if (!(vh instanceof SectionViewHolder)) {
            return;
        }

        bindItem((SectionViewHolder) vh, index);
    }

    @Nullable
    public final SectionItem<SectionViewHolder> getSectionAt(int position) {
        SeizePosition pos = resolvePosition(position);
        if (pos != null && pos.getAdapterIndex() >= 0) {
            return sections.get(pos.getAdapterIndex());
        }
        return null;
    }

    @Nullable
    public final List<SectionItem<SectionViewHolder>> getSections() {
        return sections;
    }

    @Nullable
    public final View getHeader() {
        return header;
    }

    /**
     * 定位到section中 通过adapterPosition
     * header/footer: adapterIndex = -1
     */
    @Nullable
    public final SeizePosition resolvePosition(int adapterPosition) {
        if (sections == null) {
            return null;
        }

        // sum starts past the adapter header and grows by each section's count until it passes
        // adapterPosition.
        int sum = countView(header);

        // Only the header row, or a negative position, can fall below sum here.
        if (adapterPosition < sum) {
            return new SeizePosition(-1, adapterPosition, -1, -1, -1);
        }

        final int size = sections.size();
        for (int index = 0; index < size; index++) {
            SectionItem<SectionViewHolder> s = sections.get(index);
            final int count = s.getCount();
            sum += count;
            // Example: with a header and sections of 3 and 4 rows, position 5 makes sum go 1, 4,
            // 8; at the second section subPosition = 4 - (8 - 5) = 1, sourcePosition = 4, and
            // sectionPosition is 1 minus that section's header row.
            if (sum > adapterPosition) {
                // Seize at sub position [0..size)
                int subPosition = count - (sum - adapterPosition);
                // Position without the adapter's header
                int sourcePosition = toSourcePosition(adapterPosition);
                // Position inside the section's body
                int sectionPosition = s.toLocalPosition(subPosition);
                return new SeizePosition(
                        index, adapterPosition, sourcePosition, subPosition, sectionPosition);
            }
        }

        // After the loop, adapterPosition is at or past the header plus every section's rows, so
        // the footer row and any later position get adapterIndex -1.
        if (adapterPosition > getItemCount() - 1 - countView(footer)) {
            return new SeizePosition(-1, adapterPosition, -1, -1, -1);
        }

        return null;
    }

    @Nullable
    public final SeizePosition unsupportedRange(int fromPosition, int toPosition) {
        throw new RuntimeException("Not supported!");
    }

    @Override
    public final int getItemCount() {
        // Recomputed on each call from every section's current getCount(); nothing is cached.
        int size = countView(header) + countView(footer);
        if (sections != null) {
            for (SectionItem<SectionViewHolder> s : sections) {
                size += s.getCount();
            }
        }
        return size;
    }

    public final int toSourcePosition(int adapterPosition) {
        // Removes the adapter header row; with a header, adapter position 5 becomes source
        // position 4.
        return adapterPosition - countView(header);
    }

    public final int toAdapterPosition(int sourcePosition) {
        return sourcePosition + countView(header);
    }

    private int countView(View v) {
        return v == null ? 0 : 1;
    }
}
