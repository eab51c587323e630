/*
 * Builds a ProductPicture from its transfer object, copying each size and replacing a null biggest
 * image with an empty string.
 */
package ru.cynetro.igooods.mapper.product;

import ru.cynetro.igooods.product.dto.ProductPictureDTO;
import ru.cynetro.igooods.product.ProductPicture;

public final class ProductPictureMapper {
    public static final ProductPicture toDAO(final ProductPictureDTO productPictureDto) {
        // Only biggest gets the empty-string fallback; large, medium and small pass through even
        // when they are null.
        return new ProductPicture(productPictureDto.getBiggest() != null ? productPictureDto.getBiggest() : "",
                productPictureDto.getLarge(),
                productPictureDto.getMedium(),
                productPictureDto.getSmall());
    }
}
