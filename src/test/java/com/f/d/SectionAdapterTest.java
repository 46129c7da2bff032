/*
 * Drives SectionAdapter inside a real RecyclerView laid out tall enough to show every row. Each
 * test edits section data, fires the matching notify call and lets assertShown compare every child
 * with a list rebuilt from the data. Each row's view type must equal what the adapter reports for
 * its position. The row order is the adapter header, then per section its header, body rows and
 * footer, then the adapter footer. The tests cover per-row and range notifications and header and
 * footer changes, including footers in sections with no body rows.
 */
package com.f.d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView recyclerView = new RecyclerView(activity);
    private final SectionAdapter adapter = new SectionAdapter();

    /**
     * A section of plain text rows, with an optional header and footer kept alongside for
     * assertShown.
     */
    class Rows extends Section {
        final List<String> items;
        String head;
        String foot;

        Rows(String... items) {
            this.items = new ArrayList<>(Arrays.asList(items));
        }

        /**
         * label returns null for null text, so passing null removes the header or footer.
         */
        void set(String head, String foot) {
            setHeader(label(this.head = head));
            setFooter(label(this.foot = foot));
        }

        /**
         * Header, footer and body rows are all reported as enabled.
         */
        @Override
        public boolean isEnabled(int type) {
            return type == headerType || type == footerType || type == TYPE_BODY;
        }

        @Override
        public SectionViewHolder createBodyViewHolder(ViewGroup parent, int type) {
            return new SectionViewHolder(new TextView(activity)) {
                @Override
                public void bindData(SectionViewHolder holder, SeizePosition pos) {
                    // The section is looked up from the row's adapter position, and its text from
                    // the row's index among the body items.
                    Rows rows = (Rows) adapter.getSectionAt(pos.getPosition());
                    ((TextView) itemView).setText(rows.items.get(pos.getSubSourcePosition()));
                }
            };
        }

        @Override
        public int getBodyCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }
    }

    private final Rows s0 = new Rows("a", "b");
    private final Rows s1 = new Rows("c", "d", "e");
    private final Rows s2 = new Rows("g");

    /**
     * The view is built either way, but only non-null text returns it.
     */
    private TextView label(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return text == null ? null : view;
    }

    /** Checks the RecyclerView's children, their texts and view types, against the data. */
    private void assertShown() {
        // 1 << 30 is MeasureSpec's EXACTLY mode, so the list is 480 by 4000 pixels, enough to hold
        // every row at once.
        recyclerView.measure(1 << 30 | 480, 1 << 30 | 4000);
        recyclerView.layout(0, 0, 480, 4000);
        // Runs the pending layout and animation work on the main looper, so the children checked
        // below are final.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> expected = new ArrayList<>(Arrays.asList("H"));
        for (Rows s : new Rows[]{s0, s1, s2}) {
            if (s.head != null) expected.add(s.head);
            expected.addAll(s.items);
            if (s.foot != null) expected.add(s.foot);
        }
        expected.add("F");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // Child i is taken as adapter position i, which holds because no row is scrolled off.
            assertEquals(adapter.getItemViewType(i), holder.getItemViewType());
            shown.add(((TextView) holder.itemView).getText().toString());
        }
        assertEquals(expected, shown);
    }

    private void attach() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(480, 4000));
        recyclerView.setAdapter(adapter);
        assertShown();
    }

    @Test
    public void footerChangesNotifyOnlyTheirSectionsRows() {
        adapter.setHeader(label("H"));
        adapter.setFooter(label("F"));
        // s1 has no body rows, so its footer f1 sits directly after f0.
        s1.items.clear();
        adapter.setSections(s0, s1, s2);
        // Footers are set after setSections, so they go through the section's own change
        // notification.
        s0.set(null, "f0");
        s1.set(null, "f1");
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        attach();
        // removed from a section with no body rows: f1's own row goes, not f0's
        s1.set(null, null);
        assertShown();
        // added to the last section, with the default animator: the range stops before F
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        s2.set(null, "f2");
        assertShown();
        // replaced with change animations on: only the new footer stays
        s2.set(null, "f2b");
        assertShown();
    }

    @Test
    public void showsAndBindsEveryRowAndStaysConsistentAfterChanges() {
        adapter.setHeader(label("H"));
        adapter.setFooter(label("F"));
        adapter.setSections(s0, s1, s2);
        s0.set("h0", "f0");
        s2.set("h2", null);
        // H, h0, a, b, f0, c, d, e, h2, g, F
        assertEquals("SeizePosition{seizeAdapterIndex=1, position=6, sourcePosition=5, subPosition=1, subSourcePosition=1}",
                adapter.resolvePosition(6).toString());
        // Position 10 is the adapter's footer F, which lies in no section, so the index is -1.
        assertEquals(-1, adapter.resolvePosition(10).getAdapterIndex());
        // The adapter's own header and footer have fixed types, 30339 at position 0 and 30340 at
        // position 10.
        assertEquals(30339, adapter.getItemViewType(0));
        assertEquals(30340, adapter.getItemViewType(10));
        // A section header's row type is the section's hashCode.
        assertEquals(s0.hashCode(), adapter.getItemViewType(1));
        // Position 9 is g, a body row of s2.
        assertEquals(Section.TYPE_BODY, adapter.getItemViewType(9));

        // header and footer rows are single views: a change must rebind them, not animate a copy
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        attach();

        // Each edit changes the list first and then notifies. s1 goes c, d, e to c, x, d, e, then
        // x, d, e, then y, d, e.
        s1.items.add(1, "x");
        s1.insertAt(1);
        assertShown();
        s1.items.remove(0);
        s1.removeAt(0);
        assertShown();
        s1.items.set(0, "y");
        s1.refreshAt(0);
        assertShown();
        // Moving index 0 to 2 turns y, d, e into d, e, y.
        s1.items.add(2, s1.items.remove(0));
        s1.moveItem(0, 2);
        assertShown();
        // s0 goes a, b to a, b, p, q, then the first two are cleared, leaving p, q.
        s0.items.addAll(2, Arrays.asList("p", "q"));
        s0.notifyRangeInserted(2, 2);
        assertShown();
        s0.items.subList(0, 2).clear();
        s0.notifyRangeRemoved(0, 2);
        assertShown();
        s2.items.set(0, "z");
        s2.notifyRangeChanged(0, 1);
        assertShown();
        // header, footer replaced, removed, added, and added again after a removal
        s0.set("h0b", "f0b");
        assertShown();
        s0.set(null, null);
        assertShown();
        s1.set("h1", "f1");
        assertShown();
        s0.set("h0c", "f0c");
        assertShown();
    }
}
