/*
 * Supplies a title and a subtitle string through two getters.
 */
package ru.cynetro.igooods.product.comment;

public interface SheetTextSource {

    String getTitle();

    String getSubtitle();
}
