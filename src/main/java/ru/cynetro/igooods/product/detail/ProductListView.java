/*
 * Moxy view contract for the product list screen. ProductListViewBroadcast implements every method
 * by forwarding the call to attached views and queuing a matching command.
 */
package ru.cynetro.igooods.product.detail;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.adapter.item.ProductItem;
import ru.cynetro.igooods.product.detail.view.OrderInfo;

public interface ProductListView extends com.arellomobile.mvp.MvpView {
     void animateHeaderVisible();

     void animateHeaderGone();

     void scrollToTop();

     void showNotificationError(String message);

     void toOrderChooser(ArrayList<Order> options);

     /**
      * actualAmount is an int and customWeight a long; the broadcast passes both to the view
      * unchanged.
      */
     void addToCart(Product product, int actualAmount, long customWeight);

     void setItems(List<? extends ProductItem> items);

     void redraw(OrderInfo state);

     void finishFlow();
}
