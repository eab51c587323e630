/*
 * Read-only data for showing a product image: the name, the image URL and the Glide request
 * options.
 */
package ru.cynetro.igooods.order.state.image;

import com.bumptech.glide.request.RequestOptions;

public interface ProductImageState {

    String getName();
    String getImageUrl();
    RequestOptions getImageKey();
}
