/*
 * Cart row widget that fills its child views from a ProductViewState and passes events to six
 * replaceable callbacks. Callers set callbacks through the setters and call render. render loads
 * the image with Glide, sets texts, colour and visibilities, and binds listeners to the row,
 * decrement, increment, remove and comment views. The sixth callback, productViewingCallback, is
 * tied to no tap and runs from onAttachedToWindow. Every callback starts as a shared no-op object,
 * so a callback that was never set does nothing.
 */
package ru.cynetro.igooods.ui.cart.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.state.product.ProductViewState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.view.BaseCustomView;

public final class ProductCartView
  extends BaseCustomView
{
  /**
   * Each default is a stateless singleton whose invoke does nothing, so no field is null before a
   * setter runs; the setters reject null, so this stays true afterwards.
   */
  private Function0<Unit> commentClick = CommentClickDefault.INSTANCE;
  private Function0<Unit> decrementClick = DecrementClickDefault.INSTANCE;
  private Function0<Unit> incrementClick = IncrementClickDefault.INSTANCE;
  private Function0<Unit> productClick = ProductClickDefault.INSTANCE;
  private Function0<Unit> productViewingCallback = ProductViewingCallbackDefault.INSTANCE;
  private Function0<Unit> removeClick = RemoveClickDefault.INSTANCE;
  
  public ProductCartView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  /**
   * Used for XML inflation; it delegates with defStyleAttr 0, so no default style attribute is
   * applied.
   */
  public ProductCartView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  // Each handler reads the current callback at click time, so later setter calls take effect.
  private final void bindClickListeners()
  {
    // A tap anywhere on the row goes to productClick; the row uses setOnClickCompat, while the
    // four button frames below use setOnClick.
    ViewExtensionsKt.setOnClickCompat((ConstraintLayout)findViewById(ResourceIds.containerView), () -> {
      getProductClick().invoke();
      return Unit.INSTANCE;
    });
    ViewExtensionsKt.setOnClick((FrameLayout)findViewById(ResourceIds.decrementView), () -> {
      getDecrementClick().invoke();
      return Unit.INSTANCE;
    });
    ViewExtensionsKt.setOnClick((FrameLayout)findViewById(ResourceIds.incrementView), () -> {
      getIncrementClick().invoke();
      return Unit.INSTANCE;
    });
    ViewExtensionsKt.setOnClick((FrameLayout)findViewById(ResourceIds.removeView), () -> {
      getRemoveClick().invoke();
      return Unit.INSTANCE;
    });
    ViewExtensionsKt.setOnClick((FrameLayout)findViewById(ResourceIds.commentView), () -> {
      getCommentClick().invoke();
      return Unit.INSTANCE;
    });
  }
  
  public final Function0<Unit> getCommentClick()
  {
    return this.commentClick;
  }
  
  public final Function0<Unit> getDecrementClick()
  {
    return this.decrementClick;
  }
  
  public final Function0<Unit> getIncrementClick()
  {
    return this.incrementClick;
  }
  
  public final Function0<Unit> getProductClick()
  {
    return this.productClick;
  }
  
  public final Function0<Unit> getProductViewingCallback()
  {
    return this.productViewingCallback;
  }
  
  public final Function0<Unit> getRemoveClick()
  {
    return this.removeClick;
  }
  
  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // This fires on every attach, not once per view: a view that is detached and attached again
    // fires it again, using whatever callback was set last.
    this.productViewingCallback.invoke();
  }
  
  public final void render(ProductViewState state)
  {
    // Throws at once if state is null, before any child view changes.
    Intrinsics.checkNotNullParameter(state, "state");
    // A null image falls back to the ic_no_product drawable, and the same drawable is also passed
    // to error on the request options.
    Object image = state.getImageUrl();
    Glide.with(getContext()).load(image == null ? Integer.valueOf(R.drawable.ic_no_product) : image).apply(new RequestOptions().error(R.drawable.ic_no_product)).apply(state.getImageKey()).into((ImageView)findViewById(ResourceIds.productImageView));
    ((ImageView)findViewById(ResourceIds.productImageView)).setClipToOutline(true);
    ((TextView)findViewById(ResourceIds.nameView)).setText(state.getName());
    ((TextView)findViewById(ResourceIds.sizeView)).setText(state.getSize());
    ((TextView)findViewById(ResourceIds.amountView)).setText(state.getAmountText());
    ((TextView)findViewById(ResourceIds.priceView)).setText(state.getPrice());
    ((TextView)findViewById(ResourceIds.priceView)).setTextColor(state.getTextColor());
    ((TextView)findViewById(ResourceIds.sizeView)).setVisibility(state.getStockVisibility());
    ((FrameLayout)findViewById(ResourceIds.decrementView)).setVisibility(state.getDecrementVisibility());
    // Only the divider follows getCommentVisibility; render never changes the visibility of the
    // comment button itself.
    findViewById(ResourceIds.dividerView).setVisibility(state.getCommentVisibility());
    // This is the only place listeners are attached, so taps do nothing until the first render.
    // Rebinding on every render is harmless, because each lambda looks up its callback through the
    // getter at tap time.
    bindClickListeners();
  }
  
  /**
   * Each setter throws on null, keeping the field callable. The new callback handles the next tap
   * without another render.
   */
  public final void setCommentClick(Function0<Unit> setCommentClick)
  {
    Intrinsics.checkNotNullParameter(setCommentClick, "<set-?>");
    this.commentClick = setCommentClick;
  }
  
  public final void setDecrementClick(Function0<Unit> setDecrementClick)
  {
    Intrinsics.checkNotNullParameter(setDecrementClick, "<set-?>");
    this.decrementClick = setDecrementClick;
  }
  
  public final void setIncrementClick(Function0<Unit> setIncrementClick)
  {
    Intrinsics.checkNotNullParameter(setIncrementClick, "<set-?>");
    this.incrementClick = setIncrementClick;
  }
  
  public final void setProductClick(Function0<Unit> setProductClick)
  {
    Intrinsics.checkNotNullParameter(setProductClick, "<set-?>");
    this.productClick = setProductClick;
  }
  
  /**
   * Takes effect on the next attach; a view that is already attached does not fire the new
   * callback until it is attached again.
   */
  public final void setProductViewingCallback(Function0<Unit> setProductViewingCallback)
  {
    Intrinsics.checkNotNullParameter(setProductViewingCallback, "<set-?>");
    this.productViewingCallback = setProductViewingCallback;
  }
  
  public final void setRemoveClick(Function0<Unit> setRemoveClick)
  {
    Intrinsics.checkNotNullParameter(setRemoveClick, "<set-?>");
    this.removeClick = setRemoveClick;
  }
}
