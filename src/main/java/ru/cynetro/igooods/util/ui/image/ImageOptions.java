/*
 * Chooses Glide request options for a product's picture. Wide pictures are center-cropped, and all
 * others are loaded with no transformation. One shared INSTANCE serves all callers.
 */
package ru.cynetro.igooods.util.ui.image;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.product.Product;

public final class ImageOptions {
    public static final ImageOptions INSTANCE = new ImageOptions();

    private ImageOptions() {
    }

    public final RequestOptions optionsFor(Product product) {
        RequestOptions options;
        Intrinsics.checkNotNullParameter(product, "product");
        if (product.isWidePicture()) {
            RequestOptions centerCrop = new RequestOptions().centerCrop();
            Intrinsics.checkNotNullExpressionValue(centerCrop, "RequestOptions().centerCrop()");
            options = centerCrop;
        } else {
            // The crop branch builds new options on each call, whereas noTransformation comes from
            // Glide's static factory.
            options = RequestOptions.noTransformation();
            Intrinsics.checkNotNullExpressionValue(options, "noTransformation()");
        }
        return options;
    }
}
