/*
 * Computes a grid item's width in pixels for a two-column layout, starting from the app's display
 * width.
 */
package ru.cynetro.igooods.util.ui.image;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class ItemWidthCalculator {
    public static final ItemWidthCalculator INSTANCE = new ItemWidthCalculator();

    private ItemWidthCalculator() {
    }

    public final int getItemWidth() {
        // Two side paddings plus the gap between the two columns
        int padding = ViewExtensionsKt.dpToPx(16) * 2 + ViewExtensionsKt.dpToPx(10);
        // Example with 1 dp = 3 px on a 1080 px screen: padding is 96 + 30 = 126, and (1080 - 126)
        // / 2 = 477 in integer division. Then 477 × 1.05 = 500.85, plus 30 gives 530.85, which is
        // truncated to 530.
        return (int) ((App.Companion.getInstance().getResources().getDisplayMetrics().widthPixels - padding) / 2 * 1.05d + ViewExtensionsKt.dpToPx(10));
    }
}
