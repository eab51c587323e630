/*
 * Loads categories from the server API and maps the responses into app models. Plain categories
 * are fetched and mapped with the DEFAULT list type. Favourite categories are mapped into a list
 * of filters and stored in the filter repository under the FAVORITE screen type. They are then
 * flattened one filter at a time, each turned into a ChildCategory, and collected back into a
 * list. Only the favourites chain sets schedulers: it works on the io scheduler and delivers on
 * the Android main thread.
 */
package ru.cynetro.igooods.category;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.catalog.listtype.Category;
import ru.cynetro.igooods.catalog.listtype.ProductListType;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.favorite2.FavoriteCategoriesDTO;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.mapping.cart.CartMapper;
import ru.cynetro.igooods.mapper.category.CategoryMappingKt;
import ru.cynetro.igooods.model.dto.category.CategoriesDTO;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public final class CategoryRepositoryImpl implements CategoryRepository {
    private final ServerApi serverApi;
    private final FilterRepository filterRepository;

    public CategoryRepositoryImpl(ServerApi serverApi, FilterRepository filterRepository) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        Intrinsics.checkNotNullParameter(filterRepository, "filterRepository");
        this.serverApi = serverApi;
        this.filterRepository = filterRepository;
    }

    /**
     * Builds a child category from a filter's id and name, passing null as the third constructor
     * argument.
     */
    private static final ChildCategory toChildCategory(Filter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new ChildCategory(it.getId(), it.getName(), null);
    }

    /**
     * Unwraps the categories payload and maps it with ProductListType.DEFAULT; the cast requires
     * the response data to be a CategoriesDTO, otherwise a ClassCastException is raised inside the
     * stream.
     */
    private static final List toCategoryDtos(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CategoryMappingKt.toDAO(((CategoriesDTO) it.getData()).getCategories(), ProductListType.DEFAULT);
    }

    /**
     * Maps the favourites payload through CartMapper; saveFavourites and the unwrapper then treat
     * the resulting elements as Filter objects.
     */
    private static final List toFavouriteDtos(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CartMapper.toDAO((FavoriteCategoriesDTO) it.getData());
    }

    /**
     * Side effect of the favourites stream: stores the whole mapped filter list under the shop id
     * with the FAVORITE screen type. A failed request never reaches this step, so this method
     * leaves what was stored earlier untouched.
     */
    private static final void saveFavourites(CategoryRepositoryImpl this$0, long shopId, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FilterRepository filterRepository = this$0.filterRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        filterRepository.putFilters(shopId, it, ProductsScreenType.FAVORITE);
    }

    @Override
    public Single<List<Category>> getCategories(long shopId) {
        // This chain adds no subscribeOn or observeOn, so threading is left to the caller and to
        // the ServerApi Single itself.
        Single categories = this.serverApi.getCategories(shopId).map(CategoryRepositoryImpl::toCategoryDtos);
        Intrinsics.checkNotNullExpressionValue(categories, "serverApi\n            .g\u2026O(CategoryType.DEFAULT) }");
        return categories;
    }

    @Override
    public Single<List<ChildCategory>> getFavouriteCategories(long shopId) {
        // Local reference captured by the doOnSuccess lambda so it can reach the filter
        // repository.
        CategoryRepositoryImpl categoryRepositoryImpl = this;
        // Order matters: doOnSuccess saves the complete filter list before flattenAsObservable
        // splits it, so the save happens once per response rather than once per item. toList then
        // regathers the ChildCategory items in their original order. An empty favourites list is
        // still saved and yields an empty result list.
        Single p2 = this.serverApi.getFavouriteCategories(shopId).map(CategoryRepositoryImpl::toFavouriteDtos).doOnSuccess(
                it -> CategoryRepositoryImpl.saveFavourites(categoryRepositoryImpl, shopId, (List<Filter>) it)
        ).flattenAsObservable(CategoryListUnwrapper.INSTANCE).map(
                it -> CategoryRepositoryImpl.toChildCategory((Filter) it)
        ).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(p2, "serverApi.getFavouriteCa\u2026dSchedulers.mainThread())");
        return p2;
    }

    /**
     * Rejects a null list through Intrinsics and otherwise returns it unchanged.
     */
    private static final Iterable checkList(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    // Hands the list back as an Iterable so the stream can be flattened into its items.
    public static Iterable unwrapList(List $receiver) {
        // Runs only for the null check; the same list is then returned as the Iterable.
        checkList($receiver);
        return $receiver;
    }
}
