/*
 * Row for an unavailable product. bindState loads the image, adds a paint flag to the name, and
 * sets the status icon, size, price and price colour from an UnavailableProductState. It then
 * attaches one click handler. That handler reads productClick through its getter at click time, so
 * the latest set callback is used. Both callbacks start as no-op singletons, and
 * productViewingCallback fires on every attach to a window.
 */
package ru.cynetro.igooods.ui.order.main.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.state.unavailable.UnavailableProductState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class EndedProductFlatView extends ConstraintLayout {
  private  Function0<Unit> productClick;
  private  Function0<Unit> productViewingCallback;

  /**
   * Mask bit 2 replaces attributeSet with null, and bit 4 replaces the style with 0.
   */
  public EndedProductFlatView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
  }

  /**
   * Replaces the container's click listener on each bind. The listener calls getProductClick when
   * clicked.
   */
  private  void bindClick() {
    final class ProductClickAction extends Lambda<Unit> implements Function0<Unit> {
      public final void dispatchClick() {

        getProductClick().invoke();
      }

      @Override
      public  Unit invoke() {
          dispatchClick();
        return Unit.INSTANCE;
      }

      ProductClickAction() {
      super(0);
      }
    }

    EndedProductFlatView containerView = (EndedProductFlatView) findViewById(ResourceIds.containerView);
    Intrinsics.checkNotNullExpressionValue(containerView, "containerView");
    ViewExtensionsKt.setOnClick(containerView, new ProductClickAction());
  }

  /**
   * The paint flag is ORed into the name's current flags, so other flags stay set. A reused view
   * keeps the flag across binds.
   */
  public final void bindState(UnavailableProductState unavailableProductState) {
    Intrinsics.checkNotNullParameter(unavailableProductState, "state");
    RequestManager with = Glide.with(getContext());
    Object image = unavailableProductState.getImageUrl();
    // A null URL shows the placeholder drawable. error() covers a failed load of a real URL.
    if (image == null) {
      image = Integer.valueOf(R.drawable.ic_no_product);
    }
    with.load(image).apply(new RequestOptions().error(R.drawable.ic_no_product)).into((AppCompatImageView) findViewById(ResourceIds.productImage));
    ((AppCompatImageView) findViewById(ResourceIds.productImage)).setClipToOutline(true);
    ((TextView) findViewById(ResourceIds.nameText)).setPaintFlags(((TextView) findViewById(ResourceIds.nameText)).getPaintFlags() | 16);
    ((TextView) findViewById(ResourceIds.nameText)).setText(unavailableProductState.getName());
    ((AppCompatImageView) findViewById(ResourceIds.statusIcon)).setImageResource(unavailableProductState.getIconRes());
    ((TextView) findViewById(ResourceIds.sizeText)).setText(unavailableProductState.getSize());
    ((TextView) findViewById(ResourceIds.priceText)).setText(unavailableProductState.getPrice());
    ((TextView) findViewById(ResourceIds.priceText)).setTextColor(unavailableProductState.getTextColor());
    // The click is wired after all fields are bound.
    bindClick();
  }

  public final Function0<Unit> getProductClick() {
    return this.productClick;
  }

  public final Function0<Unit> getProductViewingCallback() {
    return this.productViewingCallback;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Fires on every attach, independent of bindState.
    this.productViewingCallback.invoke();
  }

  public final void setProductClick(Function0<Unit> function0) {
    // Throws on null, so invoke never meets a null field.
    Intrinsics.checkNotNullParameter(function0, "<set-?>");
    this.productClick = function0;
  }

  public final void setProductViewingCallback(Function0<Unit> function0) {
    Intrinsics.checkNotNullParameter(function0, "<set-?>");
    this.productViewingCallback = function0;
  }

  /**
   * No-op defaults make click and attach safe before the setters run.
   */
  public EndedProductFlatView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    Intrinsics.checkNotNullParameter(context, "context");
    this.productClick = EndedProductClickNoOp.INSTANCE;
    this.productViewingCallback = EndedProductViewingNoOp.INSTANCE;
  }

  public EndedProductFlatView(Context context, AttributeSet attributeSet) {
    // Passes mask 4: attributeSet is kept and the style is 0.
    this(context, attributeSet, 0, 4, null);
  }
}
