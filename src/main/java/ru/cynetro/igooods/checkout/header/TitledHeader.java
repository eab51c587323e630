/*
 * Contract for any header row that only needs a title string.
 */
package ru.cynetro.igooods.checkout.header;

public interface TitledHeader {
    String getTitle();
}
