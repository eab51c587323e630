/*
 * Forwards a product refresh to the product repository's asynchronous fetch, handing over the
 * caller's success and error callbacks unchanged; results reach the caller only through those
 * callbacks, because invoke itself returns nothing.
 */
package ru.cynetro.igooods.i.a.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.data.product.ProductRepository;

public final class UpdateProductUseCase {
    private final ProductRepository productsRepository;

    public UpdateProductUseCase(ProductRepository productRepository) {
        Intrinsics.checkNotNullParameter(productRepository, "productsRepository");
        this.productsRepository = productRepository;
    }

    /**
     * All three arguments are checked for null before the repository call, so a null callback
     * fails here at once.
     */
    public final void invoke(Product product, Function1<? super Product, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.productsRepository.getProductAsync(product, onSuccess, onError);
    }
}
