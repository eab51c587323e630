package ru.cynetro.igooods.order.cart;

import f.c.e0.b_2;
import f.c.p;

import h.r;
import h.y.c.a_2;
import h.y.c.l_2;

import java.util.List;

import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.order.MadeOrder;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.order.MiddleOrderData;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.order.fill.OrderFillParams;

/**
 * Cart operations come in two styles: void methods that report results through onSuccess and
 * onError callbacks, and methods that return streams for the caller to subscribe to.
 */
public interface CartRepository extends Clearable {
    void addProduct(Product product, l_2<? super List<ProductAnalyticsResult>, r> onSuccess, l_2<? super Throwable, r> onError);

    void addProductToCart(Product product, l_2<? super List<ProductAnalyticsResult>, r> onSuccess, l_2<? super Throwable, r> onError);

    void addProductsFromSearch(List<Product> products, l_2<? super List<ProductAnalyticsResult>, r> onSuccess, l_2<? super Throwable, r> onError);

    /**
     * quantity comes last, after the callbacks, unlike in the other callback methods; keep
     * argument order in mind when calling.
     */
    void changeProductQuantity(Product product, l_2<? super List<ProductAnalyticsResult>, r> onSuccess, l_2<? super Throwable, r> onError, int quantity);

    f.c.b_2 clearCart();

    void deleteProduct(Product product, l_2<? super Throwable, r> onError);

    void executeSafely(a_2<r> action, l_2<? super Throwable, r> onError);

    String getCartCode();

    long getCartId();

    MiddleOrder getOrder();

    void loadOrderFromLocalDataBase();

    void loadProductsList(List<Product> products, l_2<? super List<ProductAnalyticsResult>, r> onSuccess, l_2<? super Throwable, r> onError);

    f.c.l_2<Object> observeChanges();

    b_2<r> observeUpdates();

    f.c.l_2<MiddleOrder> observeOrder();

    f.c.b_2 removeItem(int i);

    f.c.b_2 removePromoCode();

    /**
     * mode is passed through as a plain int; its allowed values are not defined by this interface.
     */
    p<Order> reorderProducts(long orderId, long shopId, int mode, List<Product> products);

    p<List<Product>> repeatOrder(long orderId);

    p<List<Product>> searchProducts(Shop shop, Address address);

    void setOrder(MiddleOrder middleOrder);

    p<MadeOrder> makeOrder(OrderFillParams orderFillParams, String value1, String value2);

    /**
     * Takes the order id explicitly rather than using getCartId().
     */
    p<MiddleOrder> updateProducts(long orderId, List<Product> products);

    p<MiddleOrderData> validatePromoCode(String promoCode);

    void refresh();
}
