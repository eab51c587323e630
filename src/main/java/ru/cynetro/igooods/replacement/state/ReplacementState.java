/*
 * State contract for the replacement list: items, spacing and selected index, plus the Sized and
 * Counted accessors.
 */
package ru.cynetro.igooods.replacement.state;

import ru.cynetro.igooods.measure.Counted;
import ru.cynetro.igooods.measure.Sized;
import ru.cynetro.igooods.payment.list.item.PaymentWrapper;

public interface ReplacementState extends Sized, Counted {
    PaymentWrapper getItems();

    int getSpacing();

    int getSelectedIndex();
}
