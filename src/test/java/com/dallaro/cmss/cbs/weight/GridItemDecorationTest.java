/*
 * Checks GridItemDecoration on a two-column grid 400 px wide: the offsets it gives each cell and
 * the lines it draws. grid lays out n empty HomeMenuBean cells. decoration builds one with a 1 px
 * vertical span, a 48 px horizontal span and the last-column and last-row flags. offsets renders
 * each child's right and bottom offsets as text, and drawn records the rectangles that onDraw
 * paints.
 */
package com.dallaro.cmss.cbs.weight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.adapter.HomeAdapter;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GridItemDecorationTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A laid-out two-column grid of home menu cells, as HomeFragment builds it. */
    private RecyclerView grid(int cells) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        rv.setAdapter(new HomeAdapter(R.layout.item_home_menu, new ArrayList<>(Collections.nCopies(cells, new HomeMenuBean()))));
        // Exact measure and layout create the child views; without them getChildCount is 0 and
        // both helpers would see no cells.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 2000);
        return rv;
    }

    /** Vertical lines 1px (item_decoration), horizontal 48px (app_icon_size), to tell them apart. */
    private GridItemDecoration decoration(boolean lastVertical, boolean lastLine) {
        return new GridItemDecoration.Builder(activity)
                .setVerticalSpan(R.dimen.item_decoration)
                .setHorizontalSpan(android.R.dimen.app_icon_size)
                .setShouLaseVerticalLine(lastVertical)
                .setShowLastLine(lastLine)
                .build();
    }

    /** Each cell's right and bottom offsets. */
    private static String offsets(RecyclerView rv, GridItemDecoration d) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            Rect r = new Rect();
            d.getItemOffsets(r, rv.getChildAt(i), rv, new RecyclerView.State());
            s.append(' ').append(r.right).append(',').append(r.bottom);
        }
        return s.toString().trim();
    }

    private static List<Rect> drawn(RecyclerView rv, GridItemDecoration d) {
        List<Rect> rects = new ArrayList<>();
        // Only drawRect is overridden, so it captures the float coordinates; any other draw call
        // goes to the normal Canvas and is not recorded.
        d.onDraw(new Canvas() {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint paint) {
                rects.add(new Rect((int) l, (int) t, (int) r, (int) b));
            }
        }, rv, new RecyclerView.State());
        return rects;
    }

    @Test
    public void offsetsAndLinesFollowTheLastColumnAndLastRowFlags() {
        RecyclerView five = grid(5);
        GridItemDecoration plain = decoration(false, false);
        // Five cells in two columns with both flags off: left-column cells 0, 2 and 4 get the 1 px
        // right line, right-column cells get none, and cell 4, alone in the last row, gets no
        // bottom line.
        assertEquals("1,48 0,48 1,48 0,48 1,0", offsets(five, plain));
        List<Rect> lines = drawn(five, plain);
        // Seven rectangles, matching the seven nonzero offsets above: three right offsets and four
        // bottom ones.
        assertEquals(7, lines.size());
        View first = five.getChildAt(0);
        // The first is cell 0's vertical line, running down its right edge and on through the 48
        // px gap below it.
        assertEquals(new Rect(first.getRight(), first.getTop(), first.getRight() + 1, first.getBottom() + 48), lines.get(0));

        GridItemDecoration all = decoration(true, true);
        assertEquals("1,48 1,48 1,48 1,48 1,48", offsets(five, all));
        // With both flags on every cell gets both lines: 5 cells × 2 = 10.
        assertEquals(10, drawn(five, all).size());

        // a full last row: both its cells lose the bottom line
        assertEquals("1,48 0,48 1,0 0,0", offsets(grid(4), plain));
    }
}
