/*
 * Builds the product-set screen content for the current shop. It first picks one set id from the
 * shop's set list, then loads that set's page and its child categories in parallel, and maps them
 * into a ProductSet with a titled Category. Each stage falls back instead of failing: a list error
 * gives the id -1, a set error gives an empty placeholder set, and a category error gives an empty
 * list. getProductSetContent then turns the placeholder into an error, while
 * getProductSetContentForDetail passes it through.
 */
package ru.cynetro.igooods.app.feature.productset;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.advertising.ProductSortType;
import ru.cynetro.igooods.advertising.ProductsSet;
import ru.cynetro.igooods.catalog.listtype.Category;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.catalog.listtype.ProductListType;
import ru.cynetro.igooods.data.product2.ProductRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.productset.ProductSet;
import ru.cynetro.igooods.shop.ShopRepository;

/**
 * Отвечает за загрузку контента для экрана наборов продуктов.
 */
public final class ProductSetLoader {
    /**
     * Marks that no usable set was found; the placeholder in invalidProductSet uses the same -1,
     * which is the value validateSetId checks for.
     */
    private static final long INVALID_PRODUCT_SET_ID = -1L;

        private final ResourceProvider resourceManager;
    private final ProductRepository productSetRepository;

    private final ShopRepository shopRepository;

    public ProductSetLoader(ResourceProvider resourceManager, ProductRepository productSetRepository, ShopRepository shopRepository) {
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(productSetRepository, "productSetRepository");
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        this.resourceManager = resourceManager;
        this.productSetRepository = productSetRepository;
        this.shopRepository = shopRepository;
    }

    public final Single<ProductSet> getProductSetContent(int page) {
                // Validation runs in doOnSuccess after loading, and an exception thrown there
                // turns the Single into an error, so map never sees the placeholder. A failed set
                // request also ends as IllegalStateException, because loadSetOrFallback first
                // turns it into the placeholder.
                Single v = this.getProductSetId().flatMap(id -> loadSetAndChildrenForId(this, page, id)).doOnSuccess(pair -> validateSetId(pair)).map(validated -> mapToContent(this, validated));
        Intrinsics.checkNotNullExpressionValue(v, "getProductSetId()\n      …          )\n            }");
        return v;
    }

        private final Single<ProductsSet> invalidProductSet() {
        // The placeholder has id -1, kind UNKNOWN, the count 0 and no products; its kind is not
        // SALE, so mapping gives it the popular-products title.
        Single u = Single.just(new ProductsSet(-1, ProductSortType.UNKNOWN, 0, CollectionsKt.emptyList()));
        Intrinsics.checkNotNullExpressionValue(u, "just(ProductsSet(INVALID…UNKNOWN, 0, emptyList()))");
        return u;
    }

        private final Single<List<ChildCategory>> emptyChildCategories() {
        Single u = Single.just(CollectionsKt.emptyList());
        Intrinsics.checkNotNullExpressionValue(u, "just(emptyList())");
        return u;
    }

        public final Single<ProductSet> getProductSetContentForDetail(int page) {
                // This is the same pipeline without validation, so a missing or failed set yields
                // a ProductSet with id -1, no products and an empty category list instead of an
                // error.
                Single v = this.getProductSetId().flatMap(id -> loadSetAndChildrenNoValidate(this, page, id)).map(pair -> mapToContentForDetail(this, pair));
        Intrinsics.checkNotNullExpressionValue(v, "getProductSetId()\n      …          )\n            }");
        return v;
    }

        private final Single<Long> getProductSetId() {
                // getShopId is read when this chain is built, not on subscribe. onErrorResumeNext
                // covers failures of both the list request and the selection, and turns each into
                // -1.
                Single x = productSetRepository.getProductSet(shopRepository.getShopId()).map(list -> pickSaleOrPopularitySetId(list)).onErrorResumeNext(throwable -> fallbackInvalidId(throwable));
        Intrinsics.checkNotNullExpressionValue(x, "productSetRepository.get…INVALID_PRODUCT_SET_ID) }");
        return x;
    }

        private final Single<Pair<ProductsSet, List<ChildCategory>>> loadSetAndChildren(long setId, int page) {
                // Each source has its own error fallback, so a failure in one of them does not
                // fail the zip; the Pair holds the set first and the categories second.
                Single L = Single.zip(loadSetOrFallback(setId, page), loadChildCategories(setId), (t1, t2) -> pairSetWithChildren(t1, t2));
        Intrinsics.checkNotNullExpressionValue(L, "zip(\n            getProd… Pair(t1, t2) }\n        )");
        return L;
    }

        private final Single<ProductsSet> loadSetOrFallback(long setId, int page) {
                // With id -1 no request is sent; otherwise the requested page is fetched, and any
                // error it emits is replaced by the placeholder set.
                Single X = (setId == INVALID_PRODUCT_SET_ID ? invalidProductSet() : productSetRepository.getProductsSet(setId, page)).onErrorResumeNext((Function) (Function<Throwable, SingleSource>) throwable -> fallbackToInvalidSet(this, throwable));
        Intrinsics.checkNotNullExpressionValue(X, "if (setId == INVALID_PRO… getInvalidProductSet() }");
        return X;
    }

        private final Single<List<ChildCategory>> loadChildCategories(long setId) {
                // Works like loadSetOrFallback: id -1 and a failed request both give an empty
                // category list.
                Single X = (setId == INVALID_PRODUCT_SET_ID ? emptyChildCategories() : productSetRepository.getCategories(setId)).onErrorResumeNext((Function) (Function<Throwable, SingleSource>) throwable -> fallbackToEmptyChildren(this, throwable));
        Intrinsics.checkNotNullExpressionValue(X, "if (setId == INVALID_PRO…ctsSetChildCategories() }");
        return X;
    }

        private final ProductSet mapToContent(ProductSetLoader this$0, Pair<ProductsSet, ? extends List<ChildCategory>> pair) {
                long id = pair.getFirst().getId();
        List<Product> products = pair.getFirst().getProducts();
        // The title and the list type both follow the set kind. SALE gives the weekly-discounts
        // string and DISCOUNT; any other kind, UNKNOWN included, gives the popular-products string
        // and PRODUCT_SET.
        String title = this$0.resourceManager.getString((pair.getFirst().getKind() == ProductSortType.SALE ? R.string.week_discounts : R.string.popular_products));
        List<ChildCategory> children = pair.getSecond();
        ProductListType listType = pair.getFirst().getKind() == ProductSortType.SALE
                ? ProductListType.DISCOUNT
                : ProductListType.PRODUCT_SET;
        // The first argument is 0 and the fourth and fifth are null; only the title, children and
        // list type come from the loaded data.
        Category category = new Category(0, title, children, null, null, listType);
        return new ProductSet(id, products, category);
    }

        private final Pair<ProductsSet, List<ChildCategory>> pairSetWithChildren(ProductsSet t1, List<ChildCategory> t2) {
                return new Pair<>(t1, t2);
    }

        private final ProductSet mapToContentForDetail(ProductSetLoader this$0, Pair<ProductsSet, ? extends List<ChildCategory>> pair) {
                long id = pair.getFirst().getId();
        List<Product> products = pair.getFirst().getProducts();
        String title = this$0.resourceManager.getString((pair.getFirst().getKind() == ProductSortType.SALE ? R.string.week_discounts : R.string.popular_products));
        List<ChildCategory> children = pair.getSecond();
        ProductListType listType = pair.getFirst().getKind() == ProductSortType.SALE
                ? ProductListType.DISCOUNT
                : ProductListType.PRODUCT_SET;
        Category category = new Category(0, title, children, null, null, listType);
        return new ProductSet(id, products, category);
    }

        /**
         * Uses two passes. The first pass looks for the first SALE set with a positive total; only
         * if there is none does the second pass look for the first POPULARITY set with a positive
         * total. Example: [POPULARITY id 5 total 3, SALE id 7 total 0, SALE id 9 total 2] gives 9.
         * Without the id 9 set the result is 5. An empty list, or a list where every total is
         * zero, gives -1.
         */
        private static final Long pickSaleOrPopularitySetId(List<ProductsSet> it) {
                ProductsSet set;
        Object obj = null;
        Iterator<ProductsSet> it2 = it.iterator();
        while (true) {
            if (it2.hasNext()) {
                Object element = it2.next();
                ProductsSet set2 = (ProductsSet) element;
                if (set2.getKind() == ProductSortType.SALE && set2.getTotal() > 0) {
                    obj = element;
                    break;
                }
            } else {
                break;
            }
        }
        ProductsSet set3 = (ProductsSet) obj;
        if (set3 != null) {
            set = set3;
        } else {
            // obj is still null here because the first pass found nothing, so this second pass
            // alone decides the result.
            Iterator<ProductsSet> it3 = it.iterator();
            while (true) {
                if (it3.hasNext()) {
                    Object element2 = it3.next();
                    ProductsSet set4 = (ProductsSet) element2;
                    if (set4.getKind() == ProductSortType.POPULARITY && set4.getTotal() > 0) {
                        obj = element2;
                        break;
                    }
                } else {
                    break;
                }
            }
            set = (ProductsSet) obj;
        }
        return set != null ? set.getId() : ProductSetLoader.INVALID_PRODUCT_SET_ID;
    }

        private static final SingleSource fallbackToInvalidSet(ProductSetLoader this$0, Throwable it) {
                return this$0.invalidProductSet();
    }

        /**
         * Throws only for the placeholder id; a real set with an empty product list still passes.
         */
        private static final void validateSetId(Pair<ProductsSet, ? extends List<ChildCategory>> pair) {
                if (pair.getFirst().getId() == INVALID_PRODUCT_SET_ID) {
                        throw new IllegalStateException("invalid product set id".toString());
        }
    }

        private static final SingleSource fallbackToEmptyChildren(ProductSetLoader this$0, Throwable it) {
                return this$0.emptyChildCategories();
    }

        private static final SingleSource<? extends Pair<ProductsSet, ? extends List<ChildCategory>>> loadSetAndChildrenForId(ProductSetLoader this$0, int page, Long it) {
                return this$0.loadSetAndChildren(it, page);
    }

        private static final SingleSource<? extends Pair<ProductsSet, ? extends List<ChildCategory>>> loadSetAndChildrenNoValidate(ProductSetLoader this$0, int page, Long it) {
                return this$0.loadSetAndChildren(it, page);
    }

        /**
         * Any error from the set-list stage becomes the invalid id, and the later stages handle
         * that id.
         */
        private static final SingleSource fallbackInvalidId(Throwable it) {
                return Single.just(ProductSetLoader.INVALID_PRODUCT_SET_ID);
    }
}
