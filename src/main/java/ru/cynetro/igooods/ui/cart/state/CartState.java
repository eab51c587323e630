/*
 * Read-only contract for one cart entry, exposing its counts, prices, stock, display strings and
 * nested CartItem list; it declares only getters.
 */
package ru.cynetro.igooods.ui.cart.state;

import java.util.List;

import ru.cynetro.igooods.ui.cart.items2.CartItem;

public interface CartState  {

    int getId();
    int getCount();
    List<CartItem> getItems();
    int getQuantity();
    int getPrice();
    int getOldPrice();
    boolean isAvailable();
    String getTitle();
    int getStock();
    String getImageUrl();
    int getTotal();
    String getSize();
    String getColor();
    int getDiscount();
}
