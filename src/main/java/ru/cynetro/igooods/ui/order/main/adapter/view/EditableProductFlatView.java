/*
 * Custom product row for an editable order. bindState fills the image, texts, price colour and
 * visibilities from a ProductViewState, then wires handlers on the container and on the decrement,
 * increment and remove buttons. Each handler calls the matching getter at click time, so a
 * callback set after bindState still applies to later clicks. The constructor sets all five
 * callbacks to no-op singletons, and the setters reject null. productViewingCallback is not tied
 * to a click: it fires from onAttachedToWindow.
 */
package ru.cynetro.igooods.ui.order.main.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import ru.cynetro.igooods.order.state.product.ProductViewState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.view.BaseCustomView;

public final class EditableProductFlatView extends BaseCustomView {
  private  Function0<Unit> decrementClick;
  private  Function0<Unit> incrementClick;
  private  Function0<Unit> productClick;
  private  Function0<Unit> productViewingCallback;
  private  Function0<Unit> removeClick;

  /**
   * Marker constructor: mask bit 2 replaces attributeSet with null, and bit 4 replaces the style
   * with 0. For example, mask 4 from the two-argument constructor keeps attributeSet and uses
   * style 0.
   */
  public EditableProductFlatView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
  }

  /**
   * Runs on every bindState and puts fresh listener objects on the views. These replace the
   * previous listeners instead of stacking with them.
   */
  private  void bindClicks() {
    // The local action classes hold no callback of their own. They call the view's getter when
    // invoked.
    final class ProductClickAction extends Lambda<Unit> implements Function0<Unit> {
      public final void dispatchClick() {
        getProductClick().invoke();
      }

      @Override
      public Unit invoke() {
        dispatchClick();
        return Unit.INSTANCE;
      }

      ProductClickAction() {
        super(0);
      }
    }

    final class DecrementClickAction extends Lambda<Unit> implements Function0<Unit> {
      public final void dispatchClick() {
        getDecrementClick().invoke();
      }

      @Override
      public Unit invoke() {
        dispatchClick();
        return Unit.INSTANCE;
      }

      DecrementClickAction() {
        super(0);
      }
    }

    final class IncrementClickAction extends Lambda<Unit> implements Function0<Unit> {
      public final void dispatchClick() {
        getIncrementClick().invoke();
      }

      @Override
      public Unit invoke() {
        dispatchClick();
        return Unit.INSTANCE;
      }

      IncrementClickAction() {
        super(0);
      }
    }

    final class RemoveClickAction extends Lambda<Unit> implements Function0<Unit> {
      public final void dispatchClick() {
        getRemoveClick().invoke();
      }

      @Override
      public Unit invoke() {
        dispatchClick();
        return Unit.INSTANCE;
      }

      RemoveClickAction() {
        super(0);
      }
    }

    // findViewById results are checked for null, so a layout without these ids fails here with an
    // exception.
    ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(ResourceIds.containerView);
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "containerView");
    ViewExtensionsKt.setOnClickCompat(constraintLayout, new ProductClickAction());
    FrameLayout frameLayout = (FrameLayout) findViewById(ResourceIds.decrementView);
    Intrinsics.checkNotNullExpressionValue(frameLayout, "decrementView");
    ViewExtensionsKt.setOnClick(frameLayout, new DecrementClickAction());
    FrameLayout frameLayout2 = (FrameLayout) findViewById(ResourceIds.incrementView);
    Intrinsics.checkNotNullExpressionValue(frameLayout2, "incrementView");
    ViewExtensionsKt.setOnClick(frameLayout2, new IncrementClickAction());
    FrameLayout frameLayout3 = (FrameLayout) findViewById(ResourceIds.removeView);
    Intrinsics.checkNotNullExpressionValue(frameLayout3, "removeView");
    ViewExtensionsKt.setOnClick(frameLayout3, new RemoveClickAction());
  }

  public final void bindState(ProductViewState productViewState) {
    Intrinsics.checkNotNullParameter(productViewState, "state");
    RequestManager with = Glide.with(getContext());
    Object image = productViewState.getImageUrl();
    // A null URL loads the placeholder drawable resource. The error() option covers a non-null URL
    // that fails to load.
    if (image == null) {
      image = Integer.valueOf(R.drawable.ic_no_product);
    }
    // The state's getImageKey result is applied as further request options after the error
    // placeholder.
    with.load(image).apply(new RequestOptions().error(R.drawable.ic_no_product)).apply(productViewState.getImageKey()).into((ImageView) findViewById(ResourceIds.productImage));
    ((ImageView) findViewById(ResourceIds.productImage)).setClipToOutline(true);
    ((TextView) findViewById(ResourceIds.nameText)).setText(productViewState.getName());
    ((TextView) findViewById(ResourceIds.sizeText)).setText(productViewState.getSize());
    ((TextView) findViewById(ResourceIds.quantityText)).setText(productViewState.getAmountText());
    ((TextView) findViewById(ResourceIds.priceText)).setText(productViewState.getPrice());
    ((TextView) findViewById(ResourceIds.priceText)).setTextColor(productViewState.getTextColor());
    ((TextView) findViewById(ResourceIds.sizeText)).setVisibility(productViewState.getCommentVisibility());
    ((FrameLayout) findViewById(ResourceIds.decrementView)).setVisibility(productViewState.getDecrementVisibility());
    // Listeners are wired after the data is bound.
    bindClicks();
  }

  public final Function0<Unit> getDecrementClick() {
    return this.decrementClick;
  }

  public final Function0<Unit> getIncrementClick() {
    return this.incrementClick;
  }

  public final Function0<Unit> getProductClick() {
    return this.productClick;
  }

  public final Function0<Unit> getProductViewingCallback() {
    return this.productViewingCallback;
  }

  public final Function0<Unit> getRemoveClick() {
    return this.removeClick;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Runs on every attach to a window, not once per bind.
    this.productViewingCallback.invoke();
  }

  public final void setDecrementClick(Function0<Unit> function0) {
    // Throws on null, so the field keeps a callable value.
    Intrinsics.checkNotNullParameter(function0, "<set-?>");
    this.decrementClick = function0;
  }

  public final void setIncrementClick(Function0<Unit> function0) {
    Intrinsics.checkNotNullParameter(function0, "<set-?>");
    this.incrementClick = function0;
  }

  public final void setProductClick(Function0<Unit> function0) {
    Intrinsics.checkNotNullParameter(function0, "<set-?>");
    this.productClick = function0;
  }

  public final void setProductViewingCallback(Function0<Unit> function0) {
    Intrinsics.checkNotNullParameter(function0, "<set-?>");
    this.productViewingCallback = function0;
  }

  public final void setRemoveClick(Function0<Unit> function0) {
    Intrinsics.checkNotNullParameter(function0, "<set-?>");
    this.removeClick = function0;
  }

  /**
   * No-op defaults mean the clicks and the attach callback are safe to invoke before any setter is
   * called.
   */
  public EditableProductFlatView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    Intrinsics.checkNotNullParameter(context, "context");
    this.productClick = ProductClickNoOp.INSTANCE;
    this.decrementClick = DecrementNoOp.INSTANCE;
    this.incrementClick = IncrementNoOp.INSTANCE;
    this.removeClick = RemoveNoOp.INSTANCE;
    this.productViewingCallback = ProductViewingNoOp.INSTANCE;
  }

  public EditableProductFlatView(Context context, AttributeSet attributeSet) {
    // Passes mask 4, so the style becomes 0 while attributeSet is kept.
    this(context, attributeSet, 0, 4, null);
  }
}
