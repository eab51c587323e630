/*
 * Contract between presenter and dialog: the presenter supplies the rows to show and reports the
 * chosen order id.
 */
package ru.cynetro.igooods.orderchooser;

import com.arellomobile.mvp.MvpView;

import java.util.List;

import ru.cynetro.igooods.orderchooser.item.OrderChooserItem;

public interface OrderChooserView extends MvpView {
    void setData(List<? extends OrderChooserItem> data);

    void onOrderChosen(long orderId);
}
