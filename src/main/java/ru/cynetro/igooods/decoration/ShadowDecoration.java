/*
 * Draws a header view in the space before a RecyclerView's first item, moving it with a parallax
 * shift and optionally adding a fading shadow strip where the first item begins. getItemOffsets
 * pushes items below maxPosition away by the header's measured size, and measures the header the
 * first time it is needed. onDraw then finds the child at adapter position 0, clips the canvas to
 * the space before it, and draws the shifted header and the shadow there. The horizontal flag
 * fixes the axis at construction.
 */
package ru.cynetro.igooods.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ShadowDecoration extends RecyclerView.ItemDecoration {

    private final View headerView;
    private final boolean horizontal;

    private final float parallaxFactor;
    private final float shadowSize;
    private final int maxPosition;
    private final Paint shadowPaint;

    public ShadowDecoration(final View headerView, final boolean horizontal, final float parallaxFactor, final float shadowSize,
                            final int maxPosition) {
        this.headerView = headerView;
        this.horizontal = horizontal;
        this.parallaxFactor = parallaxFactor;
        this.shadowSize = shadowSize;
        this.maxPosition = maxPosition;

        // The gradient runs from shadowSize back to 0. The first half of the strip, next to the
        // first item, stays at alpha 55, and the second half fades to alpha 3. A size of 0 or less
        // creates no paint, and onDraw then skips the shadow.
        if (shadowSize > 0) {
            shadowPaint = new Paint();
            LinearGradient shader = horizontal
                    ? new LinearGradient(shadowSize, 0, 0, 0, new int[]{Color.argb(55, 0, 0, 0), Color.argb(55, 0, 0, 0), Color.argb(3, 0, 0, 0)},
                    new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP)
                    : new LinearGradient(0, shadowSize, 0, 0, new int[]{Color.argb(55, 0, 0, 0), Color.argb(55, 0, 0, 0), Color.argb(3, 0, 0, 0)},
                    new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            shadowPaint.setShader(shader);
        } else {
            shadowPaint = null;
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Items at adapter positions below maxPosition get a leading gap the size of the header;
        // all other items get none.
        if (parent.getChildAdapterPosition(view) < maxPosition) {
            if (horizontal) {
                // The header is measured only while its size is still 0, and the parent's measured
                // size bounds it with AT_MOST.
                if (headerView.getMeasuredWidth() <= 0) {
                    headerView.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
                }
                outRect.set(headerView.getMeasuredWidth(), 0, 0, 0);
            } else {
                if (headerView.getMeasuredHeight() <= 0) {
                    headerView.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
                }
                outRect.set(0, headerView.getMeasuredHeight(), 0, 0);
            }
        } else {
            outRect.setEmpty();
        }

    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        super.onDraw(c, parent, state);

        headerView.layout(parent.getLeft(), 0, parent.getRight(), headerView.getMeasuredHeight());

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only adapter position 0 marks where the header ends. If that item is scrolled off
            // screen nothing is drawn, and the break stops the loop at the first match.
            if (parent.getChildAdapterPosition(child) == 0) {
                c.save();

                if (horizontal) {
                    // The clip keeps the header and the shadow inside the strip before the first
                    // item, so they never paint over it.
                    c.clipRect(0, 0, child.getLeft(), parent.getHeight());
                    int width = headerView.getMeasuredWidth();
                    // Example: with width 300 and factor 0.5, a first item at left 300 gives a
                    // shift of 0. Scrolling it to 100 gives (100-300)*0.5 = -100, so the header
                    // moves half as far as the list.
                    float xSRaw = (child.getLeft() - width) * parallaxFactor;
                    c.translate(xSRaw, 0);
                    headerView.draw(c);

                    if (shadowSize > 0) {
                        // Translations add up, so the origin lands at child.getLeft() - shadowSize
                        // in parent coordinates, and the strip ends exactly at the first item.
                        c.translate(child.getLeft() - xSRaw - shadowSize, 0);
                        c.drawRect(0, 0, shadowSize, parent.getHeight(), shadowPaint);
                    }
                } else {
                    c.clipRect(0, 0, parent.getWidth(), child.getTop());
                    int height = headerView.getMeasuredHeight();
                    // This is the same parallax shift as the horizontal case, applied to the first
                    // item's top edge and the header's height.
                    float ySRaw = (child.getTop() - height) * parallaxFactor;
                    c.translate(0, ySRaw);

                    headerView.draw(c);

                    if (shadowSize > 0) {
                        c.translate(0, child.getTop() - ySRaw - shadowSize);
                        c.drawRect(0, 0, parent.getWidth(), shadowSize, shadowPaint);
                    }
                }

                // Restoring removes the clip and the translations before later drawing uses the
                // canvas.
                c.restore();
                break;
            }
        }
    }
}
