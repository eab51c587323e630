/*
 * Stateless RxJava function for flatMapIterable: it null-checks a shop list through
 * ShopRepositoryImpl.unwrapList and returns that same list as the Iterable.
 */
package ru.cynetro.igooods.shop;

import io.reactivex.functions.Function;

import java.util.List;

public final class ShopListUnwrapper implements Function {
    public static final ShopListUnwrapper INSTANCE = new ShopListUnwrapper();

    private ShopListUnwrapper() {
    }

    public final Object apply(Object it) {
        ShopRepositoryImpl.unwrapList((List) it);
        return (List) it;
    }
}
