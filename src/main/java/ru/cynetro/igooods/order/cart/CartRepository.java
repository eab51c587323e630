/*
 * Declares the cart operations that presenters call. Product changes take an onSuccess callback
 * that receives a list of ProductAnalyticsResult and an onError callback that receives a
 * Throwable. Order queries and server-side changes are returned as RxJava Completable, Single or
 * Observable values. The current MiddleOrder can be read, replaced, reloaded from the local
 * database or observed as a stream.
 */
package ru.cynetro.igooods.order.cart;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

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

public interface CartRepository extends Clearable {
    void addProduct(Product product, Function1<? super List<ProductAnalyticsResult>, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    void decrementProduct(Product product, Function1<? super List<ProductAnalyticsResult>, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    void addProductsFromSearch(List<Product> products, Function1<? super List<ProductAnalyticsResult>, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    /**
     * Unlike the other product mutators, this one takes the target quantity as its last argument,
     * after the two callbacks.
     */
    void changeProductQuantity(Product product, Function1<? super List<ProductAnalyticsResult>, Unit> onSuccess, Function1<? super Throwable, Unit> onError, int quantity);

    io.reactivex.Completable refreshOrder();

    /**
     * Takes only an error callback, so callers get no analytics result after a deletion.
     */
    void deleteProduct(Product product, Function1<? super Throwable, Unit> onError);

    void executeSafely(Function0<Unit> action, Function1<? super Throwable, Unit> onError);

    String getCartCode();

    long getCartId();

    MiddleOrder getOrder();

    void loadOrderFromLocalDataBase();

    void loadProductsList(List<Product> products, Function1<? super List<ProductAnalyticsResult>, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    io.reactivex.Observable<Object> observeChanges();

    /**
     * Because a PublishSubject is returned, subscribers see only emissions made after they
     * subscribe, and any holder can also push Unit into it.
     */
    PublishSubject<Unit> observeUpdates();

    /**
     * CartPresenter subscribes here and forwards each emitted order's product list to its own
     * subject.
     */
    io.reactivex.Observable<MiddleOrder> observeOrder();

    io.reactivex.Completable spendPoints(int i);

    io.reactivex.Completable removePromoCode();

    /**
     * Takes both an order id and a shop id, together with a mode value and the products to
     * reorder, and emits the resulting Order.
     */
    Single<Order> reorderProducts(long orderId, long shopId, int mode, List<Product> products);

    Single<List<Product>> repeatOrder(long orderId);

    Single<List<Product>> searchProducts(Shop shop, Address address);

    void setOrder(MiddleOrder middleOrder);

    Single<MadeOrder> makeOrder(OrderFillParams orderFillParams, String value1, String value2);

    Single<MiddleOrder> updateProducts(long orderId, List<Product> products);

    Single<MiddleOrderData> validatePromoCode(String promoCode);

    void refresh();
}
