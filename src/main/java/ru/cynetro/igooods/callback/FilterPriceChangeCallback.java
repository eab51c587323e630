/*
 * Listener given to each price slider holder; it reports two int values.
 */
package ru.cynetro.igooods.callback;

public interface FilterPriceChangeCallback {

    void onPriceChanged(int value1, int value2);
}
