/*
 * Converts advertising and product-set transfer objects into their model counterparts. The list
 * methods walk the input in order and hand each element to the matching single-item toDAO
 * overload. The product-set path passes its products on to ProductMapper. The advertising path
 * passes each element's zero-based position, and the single-item converter stores it as a
 * one-based position. The class keeps no mutable state.
 */
package ru.cynetro.igooods.mapper.advertising;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.dto.advertising.AdvertisingProductsSetDTO;
import ru.cynetro.igooods.dto.advertising.ProductsSetDTO;
import ru.cynetro.igooods.mapper.product.ProductMapper;
import ru.cynetro.igooods.advertising.AdvertisingProductsSet;
import ru.cynetro.igooods.advertising.ProductSortType;
import ru.cynetro.igooods.advertising.ProductsSet;

public final class AdvertisingMapper {
    /**
     * These kind strings are compared against ProductsSetDTO.getKind to choose the sort type; any
     * other kind, including null, yields UNKNOWN.
     */
    public static final String POPULARITY = "popularity_products";
    public static final String SALE = "sale_products";

    public static final List<ProductsSet> toDAO(final List<ProductsSetDTO> productsSetDtos) {
        // A List is a Collection, so the new list is sized to the input's size; the default of 10
        // applies only to iterables that are not collections.
        final ArrayList<ProductsSet> result = new ArrayList<ProductsSet>(CollectionsKt.collectionSizeOrDefault(productsSetDtos, 10));
        for (final ProductsSetDTO item : productsSetDtos) {
            result.add(toDAO(item));
        }
        return result;
    }

    public static final List<AdvertisingProductsSet> toAdvertisingDAO(final List<AdvertisingProductsSetDTO> productsSetDtos) {
        final ArrayList<AdvertisingProductsSet> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(productsSetDtos, 10));
        int index = 0;
        for (Object item : productsSetDtos) {
            // index goes negative only after wrapping past Integer.MAX_VALUE, and the Kotlin
            // helper then throws instead of passing on a negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // The zero-based index is passed here, and toDAO adds one, so the first set gets
            // position 1.
            result.add(toDAO((AdvertisingProductsSetDTO) item, index));
            ++index;
        }

        return result;
    }

    public static final ProductsSet toDAO(final ProductsSetDTO productsSetDto) {
        // Intrinsics.areEqual is an equals that tolerates null, so a null kind falls through to
        // UNKNOWN instead of throwing. For example, "sale_products" gives SALE.
        final ProductSortType sortType = Intrinsics.areEqual(productsSetDto.getKind(), POPULARITY) ? ProductSortType.POPULARITY : (Intrinsics.areEqual(productsSetDto.getKind(), SALE) ? ProductSortType.SALE : ProductSortType.UNKNOWN);

        // A null product list becomes an empty list, so the model never receives null products.
        return new ProductsSet(
                productsSetDto.getId(),
                sortType,
                productsSetDto.getTotal(),
                productsSetDto.getProducts() != null ? ProductMapper.toDAO(productsSetDto.getProducts()) : CollectionsKt.emptyList());
    }

    public static final AdvertisingProductsSet toDAO(final AdvertisingProductsSetDTO advertisingProductsSetDto, int index) {
        // Each picture is unwrapped to its picture value, or null when the DTO lacks that picture
        // object. index + 1 turns the zero-based loop position into a one-based one, so index 2 is
        // stored as 3.
        return new AdvertisingProductsSet(
                advertisingProductsSetDto.getId(),
                advertisingProductsSetDto.getName(),
                advertisingProductsSetDto.getDescription(),
                advertisingProductsSetDto.getHorizontalPicture() != null ? advertisingProductsSetDto.getHorizontalPicture().getPicture() : null,
                advertisingProductsSetDto.getVerticalPicture() != null ? advertisingProductsSetDto.getVerticalPicture().getPicture() : null,
                advertisingProductsSetDto.getTitleColor(),
                advertisingProductsSetDto.getDescriptionColor(),
                index + 1,
                advertisingProductsSetDto.getTotal());
    }
}
