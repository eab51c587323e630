/*
 * Exposes the product repository's favourites stream wrapped with hide(), so callers see a plain
 * Observable and cannot cast it back to the underlying source, such as a subject, and push into
 * it.
 */
package ru.cynetro.igooods.i.a.product;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.favorite.FavoriteResult;
import ru.cynetro.igooods.data.product.ProductRepository;

public final class FavouritesObservableUseCase {
    private final ProductRepository productsRepository;

    public FavouritesObservableUseCase(ProductRepository productRepository) {
        Intrinsics.checkNotNullParameter(productRepository, "productsRepository");
        this.productsRepository = productRepository;
    }

    public final Observable<FavoriteResult> invoke() {
        Observable<FavoriteResult> hide = this.productsRepository.getFavouritesObservable().hide();
        Intrinsics.checkNotNullExpressionValue(hide, "productsRepository.favouritesObservable.hide()");
        return hide;
    }
}
