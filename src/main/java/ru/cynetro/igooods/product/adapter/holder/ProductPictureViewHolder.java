/*
 * Binds the product picture row. bind starts a Glide load of the large picture into the picture
 * view, dims the picture when the product is unavailable, picks the favourite icon and its
 * visibility from the data, and attaches click handlers that forward favourite, share and picture
 * taps to the item callback. All views are looked up by id under itemView on each bind.
 */
package ru.cynetro.igooods.product.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.product.adapter.callback.ProductItemCallback;
import ru.cynetro.igooods.product.adapter.data.ProductPictureData;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class ProductPictureViewHolder extends RecyclerView.ViewHolder {
  public ProductPictureViewHolder(View itemView) {
    super(itemView);
  }

  public final void bind(ProductPictureData data, ProductItemCallback callback) {
    View root = itemView;

    // Glide.with ties the image request to the row view's context.
    RequestManager with = Glide.with(root.getContext());
    Object largePictureUrl = data.getLargePictureUrl();
    // A null URL loads the no-product drawable id instead; a URL that fails shows the same
    // drawable through the error option, and the placeholder is shown until the load completes.
    RequestBuilder apply = with.load(largePictureUrl != null ? largePictureUrl : Integer.valueOf(R.drawable.ic_no_product))
            .apply(new RequestOptions().error(R.drawable.ic_no_product))
            .apply(new RequestOptions().placeholder(R.drawable.bg_product_placeholder));
    apply.into((AppCompatImageView) root.findViewById(ResourceIds.pictureView));

    ((AppCompatImageView) root.findViewById(ResourceIds.pictureView)).setAlpha(data.isAvailable() ? 1.0f : 0.5f);
    ((AppCompatImageView) root.findViewById(ResourceIds.favoriteView))
        .setImageResource(data.isFavorite() ?
            R.drawable.ic_favorite_like : R.drawable.ic_favorite_dislike);

    ((AppCompatImageView) root.findViewById(ResourceIds.favoriteView)).setVisibility(!data.isFavoriteVisible()
        ? 8 : 0);

    AppCompatImageView favoriteView = (AppCompatImageView) root.findViewById(ResourceIds.favoriteView);
    // Each handler is a Kotlin Function0 whose invoke calls run, which forwards to one callback
    // method, and returns Unit.INSTANCE.
    ViewExtensionsKt.setOnClickCompat(favoriteView, new kotlin.jvm.functions.Function0<Unit>() {
      public final void run() {
        callback.onFavoriteClick();
      }

      @Override
      public Unit invoke() {
        run();
        return Unit.INSTANCE;
      }
    });


    // The share target is a FrameLayout, so the whole frame, not just an icon inside it, receives
    // the tap.
    FrameLayout shareView = (FrameLayout) root.findViewById(ResourceIds.shareView);
    ViewExtensionsKt.setOnClickCompat(shareView, new kotlin.jvm.functions.Function0<Unit>() {
      public final void run() {
        callback.onShareClick();
      }

      @Override
      public Unit invoke() {
        run();
        return Unit.INSTANCE;
      }
    });

    // This is the same view Glide loads into above; tapping it calls onPictureClick.
    AppCompatImageView pictureView = (AppCompatImageView) root.findViewById(ResourceIds.pictureView);
    ViewExtensionsKt.setOnClickCompat(pictureView, new kotlin.jvm.functions.Function0<Unit>() {
      public final void run() {
        callback.onPictureClick();
      }

      @Override
      public Unit invoke() {
        run();
        return Unit.INSTANCE;
      }
    });

  }
}
