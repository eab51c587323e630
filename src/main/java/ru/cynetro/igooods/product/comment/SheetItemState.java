/*
 * Read-only accessors for a sheet item's flags, title, icon, color, order and label.
 */
package ru.cynetro.igooods.product.comment;

public interface SheetItemState {
    boolean isEnabled();

    boolean isVisible();

    int getTitleRes();

    int getIconRes();

    int getColor();

    int getOrder();

    String getLabel();
}
