/*
 * Builds product models from the several product transfer shapes: line and list wrappers, plain
 * lists, detailed single products, detailed collections and search filter data. Each list path
 * sends every element to toDAO(ProductDTO, int) with a one-based position. That method hands
 * packing type and picture conversion to ProductPackingMapper and ProductPictureMapper.
 * toFullProductDAO and the DetailedProductsDTO overload reuse these paths, so a change to the
 * single-product conversion affects all of them.
 */
package ru.cynetro.igooods.mapper.product;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.product.dto.DetailedProductDTO;
import ru.cynetro.igooods.product.dto.DetailedProductsDTO;
import ru.cynetro.igooods.product.dto.ProductDTO;
import ru.cynetro.igooods.product.dto.ProductLineDTO;
import ru.cynetro.igooods.product.dto.ProductsDTO;
import ru.cynetro.igooods.dto.search.SearchProductsDTO;
import ru.cynetro.igooods.mapping.filter.FilterMapper;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.product.DetailedProducts;
import ru.cynetro.igooods.product.FullProduct;
import ru.cynetro.igooods.product.Product;

public final class ProductMapper {
    /**
     * Wraps the search filters in a one-element list whose Filter carries the given id, the
     * filters' name, the converted price and a one-element list of the converted filters. Without
     * filters the result is an empty list, not null.
     */
    public static final List<Filter> toFiltersDAO(final SearchProductsDTO fullCatalogDTO, long id) {
        final List<Filter> filters = fullCatalogDTO.getFilters() != null
                        ? CollectionsKt.listOf(new Filter(id,
                        fullCatalogDTO.getFilters().getName(),
                        FilterMapper.toDAO(fullCatalogDTO.getPrice()),
                        CollectionsKt.listOf(FilterMapper.toDAO(fullCatalogDTO.getFilters())))) : null;

        return filters == null ? CollectionsKt.emptyList() : filters;
    }

    /**
     * Returns an empty list when the line has no items; otherwise positions start at 1 because
     * index is incremented before each call.
     */
    public static final List<Product> toDAO(final ProductLineDTO productsDto) {
        final List<ProductDTO> items = productsDto.getItems();
        int index = 0;

        // result also acts as the null flag for items: it is null exactly when items is null.
        final List<Product> result = items != null
                ? new ArrayList<Product>(CollectionsKt.collectionSizeOrDefault(items, 10))
                : null;

        if (result != null) {
            for (final ProductDTO item : items) {
                // index turns negative only after overflowing Integer.MAX_VALUE, and the Kotlin
                // helper throws at that point.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // Because of the pre-increment, the first item is stored with position 1 and the
                // second with 2.
                result.add(toDAO(item, ++index));
            }

            return result;
        }

        return CollectionsKt.emptyList();
    }

    /**
     * Copies the DTO fields by position into Product, so the argument order must match the Product
     * constructor. The type string goes through ProductPackingMapper, which turns an unknown type
     * into null, and the picture is converted only when it is present.
     */
    public static final Product toDAO(final ProductDTO productDto, final int index) {

        // isWidePicture holds text, and only the exact value "wide" sets the flag to true. index
        // is stored as given, and the last four arguments are always null.
        final Product product = new Product(productDto.getId(),
                productDto.getModelId(),
                productDto.getCategoryId(),
                productDto.getName(),
                productDto.isFavorite(),
                ProductPackingMapper.stringToProductPackingType(productDto.getType()),
                productDto.getOldPrice(),
                productDto.getPrice(),
                productDto.getPricePerKg(),
                productDto.getWeight(),
                productDto.getDisplayWeight(),
                productDto.getUnitInPricePerKg(),
                productDto.getItemWeight(),
                productDto.getInfo(),
                productDto.getComposition(),
                productDto.getCompositionList(),
                productDto.getPicture() != null ? ProductPictureMapper.toDAO(productDto.getPicture()) : null,
                productDto.getAmount(),
                productDto.getComment(),
                productDto.getCanAddInOrder(),
                productDto.isAvailable(),
                productDto.getRootCategory(),
                productDto.getCategory(),
                Intrinsics.areEqual(productDto.isWidePicture(), "wide"),
                productDto.getSale(),
                productDto.getSaleEndDate(),
                productDto.getReplacedBy(),
                productDto.getCampaignId(),
                index,
                null,
                null,
                null,
                null);

        return product;
    }

    public static final FullProduct toFullProductDAO(final DetailedProductDTO detailedProductDto) {
        final FullProduct result = new FullProduct(toDAO(detailedProductDto.getProduct(), 1),
                (detailedProductDto.getExtraProduct().getCalories() != null
                        ? StringsKt.toDoubleOrNull(detailedProductDto.getExtraProduct().getCalories())
                        : null),
                (detailedProductDto.getExtraProduct().getProteins() != null
                        ? StringsKt.toDoubleOrNull(detailedProductDto.getExtraProduct().getProteins())
                        : null),
                detailedProductDto.getExtraProduct().getFats() != null
                        ? StringsKt.toDoubleOrNull(detailedProductDto.getExtraProduct().getFats())
                        : null,
                detailedProductDto.getExtraProduct().getCarbohydrates() != null
                        ? StringsKt.toDoubleOrNull(detailedProductDto.getExtraProduct().getCarbohydrates())
                        : null,
                detailedProductDto.getExtraProduct().getManufacturer(),
                detailedProductDto.getExtraProduct().getInfo(),
                detailedProductDto.getExtraProduct().getWebProductLink());

        return result;
    }

    /**
     * Items, missing and replaced are converted separately, so positions restart at 1 in each
     * list. The missing and replaced lists stay null when absent and are not replaced with empty
     * lists.
     */
    public static final DetailedProducts toDAO(final DetailedProductsDTO detailedProductsDto) {
        return new DetailedProducts(toDAO(detailedProductsDto.getItems()),
                detailedProductsDto.getMissing() != null ? toDAO(detailedProductsDto.getMissing()) : null,
                detailedProductsDto.getReplaced() != null ? toDAO(detailedProductsDto.getReplaced()) : null);
    }

    /**
     * Positions are one-based and follow the list order; for example, three DTOs become positions
     * 1, 2 and 3.
     */
    public static final List<Product> toDAO(final List<ProductDTO> productDtos) {
        final ArrayList<Product> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(productDtos, 10));
        int index = 0;
        for (ProductDTO item : productDtos) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            result.add(toDAO(item, ++index));
        }
        return result;
    }

    /**
     * Numbering is the same as in the plain list overload. Unlike the ProductLineDTO overload,
     * items is iterated directly, with no empty-list fallback.
     */
    public static final List<Product> toDAO(final ProductsDTO productsDto) {
        final List<ProductDTO> items = productsDto.getItems();
        final ArrayList<Product> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        int index = 0;

        for (ProductDTO item : items) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            result.add(toDAO(item, ++index));
        }

        return result;
    }
}
