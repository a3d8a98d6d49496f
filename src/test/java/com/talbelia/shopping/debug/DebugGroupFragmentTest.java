/*
 * Hosts the debug fragment in a bare activity and checks its list in two stages: first the
 * adapter's item count, view types and span sizes, then a fixed-size layout pass that checks where
 * the children really land. The count 5 * 11 is five groups of one header plus ten cells each.
 * Positions 0, 11, 22, 33 and 44 are headers of type 1 spanning all three columns; every other
 * position is type 2 spanning one column.
 */
package com.talbelia.shopping.debug;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The debug screen hosted in an activity: five year headers over ten month cells each. */
public class DebugGroupFragmentTest extends ShopHarness {

    @Test
    public void showsFiveYearsOfTenMonthsInAThreeColumnGrid() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction before returning, so findViewById on the next line
        // already finds the fragment's RecyclerView.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DebugGroupFragment.newInstance()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        assertEquals(5 * 11, adapter.getItemCount());
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            boolean header = position % 11 == 0;
            assertEquals(header ? 1 : 2, adapter.getItemViewType(position));
            assertEquals(header ? 3 : 1, grid.getSpanSizeLookup().getSpanSize(position));
        }

        // Exact specs of 900 by 2000 force a layout with no window attached, so children 0 to 4
        // exist: the full-width header, three cells of about 300 each on one row, and the fourth
        // cell starting the next row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 900, 2000);
        View header = rv.getChildAt(0), first = rv.getChildAt(1), second = rv.getChildAt(2),
                third = rv.getChildAt(3), fourth = rv.getChildAt(4);
        // A header spans all three columns, so its width is about 900 against a cell's 300, well
        // over twice.
        assertTrue(header.getWidth() > 2 * first.getWidth());
        assertEquals(first.getTop(), second.getTop());
        assertEquals(first.getTop(), third.getTop());
        assertTrue(first.getLeft() < second.getLeft() && second.getLeft() < third.getLeft());
        assertTrue(fourth.getTop() > first.getTop());
    }
}
