/*
 * Stateless singleton that flattens a Single's list for RxJava. apply returns the same list
 * unchanged as the iterable, after toIterable has rejected null.
 */
package ru.cynetro.igooods.i.productset;

import java.util.List;

import io.reactivex.functions.Function;

public final class ProductSetListTransformer implements Function {
    public static final ProductSetListTransformer INSTANCE = new ProductSetListTransformer();

    private ProductSetListTransformer() {
    }

    @Override
    public final Object apply(Object obj) {
        List it = (List) obj;
        ProductSetPictureSource.toIterable(it);
        return it;
    }
}
