/*
 * Snapshot that the fragment's render reads: the product items, the info block, and int
 * visibilities, including count() and size(), passed straight to setVisibility.
 */
package ru.cynetro.igooods.order.detail2;

import java.util.List;

import ru.cynetro.igooods.measure.Counted;
import ru.cynetro.igooods.measure.Sized;
import ru.cynetro.igooods.error.ErrorState;
import ru.cynetro.igooods.j.q.b.f0.c.FlatItem;

public interface OrderDetailState extends Counted, Sized {
    List<FlatItem> getProducts2();

    int getFooterVisibility();

    int getRepeatVisibility();

    int getAddProductVisibility();

    int getContentVisibility();

    ErrorState getOrderInfo();

}
