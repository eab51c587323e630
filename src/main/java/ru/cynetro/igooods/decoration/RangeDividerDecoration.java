/*
 * Draws a divider after each RecyclerView item whose adapter position lies inside an inclusive
 * range, using the theme's list divider drawable. The constructor reads the drawable and validates
 * the orientation. getItemOffsets reserves divider space after every item, whether or not it is in
 * the range. onDraw picks a drawing loop by orientation, and each loop tests the range for every
 * visible child. Until setRange gets two non-negative ends, nothing is drawn, but the space is
 * still reserved.
 */
package ru.cynetro.igooods.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RangeDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private int orientation;

    /**
     * -1 means no range is set. Since hasRange needs both ends at 0 or above, a range may include
     * position 0.
     */
    private int startPosition = -1;
    private int endPosition = -1;

    public RangeDividerDecoration(Context context, int orientation) {
        // The attribute array holds only listDivider, so index 0 is that attribute; the TypedArray
        // is recycled as soon as the drawable is read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    private boolean hasRange() {
        return startPosition >= 0 && endPosition >= 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In a vertical list each item gets a gap below it as tall as the divider; in a horizontal
        // list it gets a gap to its right as wide as the divider.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A vertical list needs horizontal lines between its rows, which is why the orientations
        // and method names are crossed here.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Vertical lines run the parent's full height inside its top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));

            // A child with no adapter position reports -1, which fails this test because both ends
            // are at least 0. Example: range 1..3 draws after positions 1, 2 and 3 but not after
            // 0.
            if (hasRange() && position >= startPosition && position <= endPosition) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just past the child's right margin and is as wide as the
                // drawable, so it fills the gap from getItemOffsets.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Horizontal lines run the parent's full width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));

            if (hasRange() && position >= startPosition && position <= endPosition) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just below the child's bottom margin and is as tall as the
                // drawable, so it fills the gap from getItemOffsets.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Both ends are inclusive and are stored as given; a negative value on either end turns
     * drawing off. This method does not request a redraw.
     */
    public void setRange(int startPosition, int endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public void setOrientation(int orientation) {
        // Only the two RecyclerView orientation constants are accepted.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
