/*
 * Checks SimpleItemTouchHelperCallback against a small list adapter that moves its items the way
 * the app's adapters do. A RecyclerView is measured and laid out for real, so view holders exist
 * for the positions being dragged. The test calls onMove directly and then checks the resulting
 * item order. It also decodes the drag directions from getMovementFlags and checks that long-press
 * drag is on and swipe is off.
 */
package com.welvetia.idothabit.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleItemTouchHelperCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Reorders like TagAdapter and MainAdapter: step-by-step swaps. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
        /**
         * The fixed starting order A, B, C, D makes each move easy to trace.
         */
        final List<String> items = new ArrayList<>(Arrays.asList("A", "B", "C", "D"));

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // The loop walks one step at a time toward toPosition, swapping neighbours, so the
            // moved item shifts the items in between by one. Traced from 0 to 2: swap(0,1) gives B
            // A C D, then swap(1,2) gives B C A D. When from equals to, nothing is swapped, but
            // the move is still reported.
            for (int i = fromPosition; i != toPosition; i += Integer.signum(toPosition - fromPosition)) {
                Collections.swap(items, i, i + Integer.signum(toPosition - fromPosition));
            }
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
            // Removing the item and then notifying keeps the list and the RecyclerView in step.
            // The test never triggers this, because swiping is off.
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Test
    public void longPressDragsRowsUpAndDownThroughTheAdapterAndSwipingIsOff() {
        Rows rows = new Rows();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(rows);
        // Without a measure and layout pass the list would bind no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(rows);

        assertTrue(callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2)));
        assertEquals(Arrays.asList("B", "C", "A", "D"), rows.items);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // ItemTouchHelper packs the drag directions into the bits from 16 upward, so shifting by
        // 16 and masking 0xFF extracts them. UP is 1 and DOWN is 2, so 3 is expected.
        int dragFlags = callback.getMovementFlags(list, row) >> 16 & 0xFF;
        assertEquals(ItemTouchHelper.UP | ItemTouchHelper.DOWN, dragFlags);
        assertTrue(callback.isLongPressDragEnabled());
        assertFalse(callback.isItemViewSwipeEnabled());
    }
}
