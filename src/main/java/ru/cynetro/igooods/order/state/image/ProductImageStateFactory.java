/*
 * Builds a ProductImageState from a product. The name, the medium picture URL and the Glide
 * options from ImageOptions are read once in the constructor, so the state is a snapshot and the
 * getters return the stored values.
 */
package ru.cynetro.igooods.order.state.image;

import com.bumptech.glide.request.RequestOptions;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductPicture;
import ru.cynetro.igooods.util.ui.image.ImageOptions;

public final class ProductImageStateFactory {

    public final ProductImageState createState(final Product product) {
        return new ProductImageStateFactory.ProductImageStateImpl(product);
    }

    public static final class ProductImageStateImpl implements ProductImageState {
        private final String imageUrl;

        private final String name;

        private final RequestOptions imageKey;

        public ProductImageStateImpl(Product product) {
            ProductPicture picture = product.getPicture();
            // A missing picture or an empty medium URL leaves imageUrl null, so callers get null
            // rather than an empty string.
            String medium = picture == null ? null : picture.getMedium();
            String imageUrl = null;
            if (medium != null && medium.length() != 0) {
                ProductPicture currentPicture = product.getPicture();
                if (currentPicture != null) {
                    imageUrl = currentPicture.getMedium();
                }
            }

            this.imageUrl = imageUrl;
            this.name = product.getName();
            ImageOptions imageOptions = ImageOptions.INSTANCE;
            // The options come from ImageOptions for this product, the same way the editable and
            // weighted product states build theirs.
            this.imageKey = imageOptions.optionsFor(product);
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getImageUrl() {
            return this.imageUrl;
        }

        @Override
        public RequestOptions getImageKey() {
            return imageKey;
        }
    }
}
