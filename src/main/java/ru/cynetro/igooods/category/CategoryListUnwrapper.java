/*
 * Stateless RxJava function for flattenAsObservable: it null-checks a list through
 * CategoryRepositoryImpl.unwrapList and returns that same list as the Iterable.
 */
package ru.cynetro.igooods.category;

import io.reactivex.functions.Function;

import java.util.List;

public final class CategoryListUnwrapper implements Function {
    public static final CategoryListUnwrapper INSTANCE = new CategoryListUnwrapper();

    private CategoryListUnwrapper() {
    }

    public final Object apply(Object it) {
        CategoryRepositoryImpl.unwrapList((List) it);
        return (List) it;
    }
}
