/*
 * Declares the cart contract: add and remove products with a success callback that receives
 * analytics results and an error callback, clear the cart, read its items and total, observe item
 * lists, and load a shop's products grouped by child category for a search query.
 */
package ru.cynetro.igooods.cart2;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;

public interface CartRepository {
    void addItem(Product item, Function1<? super List<ProductAnalyticsResult>, Unit> onCompleted, Function1<? super Throwable, Unit> onError);

    void removeItem(Product item, Function1<? super List<ProductAnalyticsResult>, Unit> onCompleted, Function1<? super Throwable, Unit> onError);

    void clear();

    List<Product> getItems();

    /**
     * A PublishSubject only delivers lists emitted after the subscription starts, so a new
     * subscriber should read getItems for the current state.
     */
    io.reactivex.subjects.PublishSubject<List<Product>> getItemsObservable();

    double getTotal();

    Single<List<ChildCategory>> getProducts(long shopId, String searchQuery);
}
