/*
 * Lists the three kinds of order-chooser rows, used as the row view type.
 */
package ru.cynetro.igooods.orderchooser.item;

public enum ItemType {
    ORDER,
    DIVIDER,
    CURRENT_ORDER
}
