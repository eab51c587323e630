/*
 * Loads the advertising product sets for a node and keeps only those with a non-blank vertical
 * picture. The repository's Single list is flattened into an observable of single sets through
 * ProductSetListTransformer, filtered with hasVerticalPicture, and collected back into a Single
 * list in the same order. An empty or fully filtered input yields an empty list.
 */
package ru.cynetro.igooods.i.productset;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

import kotlin.text.StringsKt;

import java.util.List;

import ru.cynetro.igooods.advertising.AdvertisingProductsSet;
import ru.cynetro.igooods.data.product2.ProductRepository;

public final class ProductSetPictureSource {

    public ProductSetPictureSource(ProductRepository productSetRepository) {
        Intrinsics.checkNotNullParameter(productSetRepository, "productSetRepository");
        this.productSetRepository = productSetRepository;
    }

    private static final boolean hasVerticalPicture(AdvertisingProductsSet it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String verticalPicture = it.getVerticalPicture();
        // null, "" and whitespace-only values such as "  " all count as missing, while " x"
        // passes.
        return !(verticalPicture == null || StringsKt.isBlank(verticalPicture));
    }

    private static final Iterable asIterable(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    public static Iterable toIterable(List list) {
        // asIterable only throws on a null list; its return value is discarded, and the list
        // itself is returned.
        asIterable(list);
        return list;
    }

    public final Single<List<AdvertisingProductsSet>> loadProductSetsWithPicture(long nodeId) {
        Single<List<AdvertisingProductsSet>> result = productSetRepository
                .getAdvertisingProducts(nodeId)
                .flattenAsObservable(ProductSetListTransformer.INSTANCE)
                .filter(it -> hasVerticalPicture((AdvertisingProductsSet) it))
                .toList();
        // The message names the expression, so a null Single from the chain reports which call
        // produced it.
        Intrinsics.checkNotNullExpressionValue(result, "productSetRepository\n   …) }\n            .toList()");
        return result;
    }

    private final ProductRepository productSetRepository;
}
