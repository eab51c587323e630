/*
 * Routes product-list screen actions either to a search repository or to the cart repository and
 * navigator, depending on the screen type fixed at construction. The constructor picks the source
 * of productsSubject: in the two search modes it mirrors the search repository's item stream, and
 * otherwise it mirrors the product list of each order from cartRepository.observeOrder(). Both
 * kinds of subscription are kept in one CompositeDisposable, which dispose() releases. The same
 * two-mode check decides where addProduct and openProduct send their work.
 */
package ru.cynetro.igooods.repository.cart.order;

import androidx.fragment.app.Fragment;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.ext.CartActionsKt;

public final class CartPresenter {
    private final CartRepository cartRepository;
    private final CompositeDisposable disposables;
    private final MainNavigator homeNavigator;
    /**
     * Being a BehaviorSubject, it replays the latest product list to each new subscriber. Until
     * the first emission it has no value.
     */
    private final io.reactivex.subjects.BehaviorSubject<List<Product>> productsSubject;
    private final ProductsScreenType screenType;
    private final ru.cynetro.igooods.cart2.CartRepository searchRepository;

    /**
     * Static helper called from the search subscription's lambda. It pushes each search item list
     * into the subject.
     */
    private static final void pushProducts(CartPresenter this$0, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.productsSubject.onNext(it);
    }

    public CartPresenter(CartRepository cartRepository, MainNavigator homeNavigator, ru.cynetro.igooods.cart2.CartRepository searchRepository, ProductsScreenType screenType) {
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        Intrinsics.checkNotNullParameter(homeNavigator, "homeNavigator");
        Intrinsics.checkNotNullParameter(searchRepository, "searchRepository");
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        this.cartRepository = cartRepository;
        this.homeNavigator = homeNavigator;
        this.searchRepository = searchRepository;
        this.screenType = screenType;
        this.disposables = new CompositeDisposable();
        io.reactivex.subjects.BehaviorSubject<List<Product>> subject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create()");
        this.productsSubject = subject;
        // In the search modes the method returns early, so observeOrder is never subscribed and
        // the subject carries only search items.
        if (screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER || screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER) {
            io.reactivex.disposables.Disposable disposable = searchRepository.getItemsObservable().subscribe(list -> pushProducts(this, list));
            Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository\n       \u2026tsObservable.onNext(it) }");
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.disposables);
            return;
        }
        // Forward the products of every cart order update to the subject
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(cartRepository.observeOrder(), e -> { io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(e)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            List<Product> products = it.getProducts();
            // Orders whose product list is null are skipped, because RxJava 2 subjects reject
            // null. Subscribers therefore keep the previous list.
            if (products != null) {
                getProductsSubject().onNext(products);
            }
            return Unit.INSTANCE;
        }), this.disposables);
    }

    /**
     * Static accessor that lets the lambdas in openProduct reach the private cartRepository field.
     */
    public static final CartRepository access$getCartRepository$p(CartPresenter $this) {
        return $this.cartRepository;
    }

    /**
     * Static accessor that lets the navigation lambda in openProduct reach the private
     * homeNavigator field.
     */
    public static final MainNavigator access$getHomeNavigator$p(CartPresenter $this) {
        return $this.homeNavigator;
    }

    public final void addProduct(Product product, Function1<? super List<ProductAnalyticsResult>, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // In the two search modes the product goes to the search repository, and both callbacks
        // are handed over to it.
        if (this.screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER || this.screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER) {
            this.searchRepository.addItem(product, onSuccess, onError);
            return;
        }
        this.cartRepository.decrementProduct(product, onSuccess, onError);
    }

    /**
     * Ends both the order subscription and the search subscription. After this call
     * productsSubject receives no further lists.
     */
    public final void dispose() {
        Disposables.disposeQuietly(this.disposables);
    }

    /**
     * Returns the subject itself rather than a read-only view, so callers can also push lists into
     * it.
     */
    public final io.reactivex.subjects.BehaviorSubject<List<Product>> getProductsSubject() {
        return this.productsSubject;
    }

    public final void openProduct(Fragment fragment, Product product, long shopId, long orderId, ScreenSource from, Function1<? super List<ProductAnalyticsResult>, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // In the search modes, opening a product adds it to the search repository instead of
        // navigating. fragment, shopId, orderId and from are then unused.
        if (this.screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER || this.screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER) {
            this.searchRepository.addItem(product, onSuccess, onError);
            return;
        }
        // openCartOrOrder receives two actions: one adds the product to the cart with the given
        // callbacks, and the other opens the delivery step for this product, shop and order.
        // openCartOrOrder decides which one runs.
        CartActionsKt.openCartOrOrder(product, () -> {
            access$getCartRepository$p(this).addProduct(product, onSuccess, onError);
            return Unit.INSTANCE;
        }, () -> {
            access$getHomeNavigator$p(this).openDeliveryStep(fragment, product, shopId, orderId, from);
            return Unit.INSTANCE;
        });
    }
}
