package ru.cynetro.igooods.ui.cart.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.b_2;
import com.bumptech.glide.q.f_2;

import h.r;
import h.y.c.a_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.state.product.ProductViewState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.view.BaseCustomView;

public final class ProductCartView
  extends BaseCustomView
{
  /**
   * Every callback starts as a shared no-op instance, so a click or attach that happens before its
   * setter is called does nothing.
   */
  private a_2<r> commentClick = CommentClickDefault.INSTANCE;
  private a_2<r> decrementClick = DecrementClickDefault.INSTANCE;
  private a_2<r> incrementClick = IncrementClickDefault.INSTANCE;
  private a_2<r> productClick = ProductClickDefault.INSTANCE;
  private a_2<r> productViewingCallback = ProductViewingCallbackDefault.INSTANCE;
  private a_2<r> removeClick = RemoveClickDefault.INSTANCE;
  
  public ProductCartView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  public ProductCartView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  // Each handler reads the current callback at click time, so later setter calls take effect.
  private final void bindClickListeners()
  {
    ViewExtensionsKt.setOnClickCompat((ConstraintLayout)findViewById(ResourceIds.containerView), () -> {
      getProductClick().invoke();
      return r.a;
    });
    ViewExtensionsKt.setOnClick((FrameLayout)findViewById(ResourceIds.decrementView), () -> {
      getDecrementClick().invoke();
      return r.a;
    });
    ViewExtensionsKt.setOnClick((FrameLayout)findViewById(ResourceIds.incrementView), () -> {
      getIncrementClick().invoke();
      return r.a;
    });
    ViewExtensionsKt.setOnClick((FrameLayout)findViewById(ResourceIds.removeView), () -> {
      getRemoveClick().invoke();
      return r.a;
    });
    ViewExtensionsKt.setOnClick((FrameLayout)findViewById(ResourceIds.commentView), () -> {
      getCommentClick().invoke();
      return r.a;
    });
  }
  
  public final a_2<r> getCommentClick()
  {
    return this.commentClick;
  }
  
  public final a_2<r> getDecrementClick()
  {
    return this.decrementClick;
  }
  
  public final a_2<r> getIncrementClick()
  {
    return this.incrementClick;
  }
  
  public final a_2<r> getProductClick()
  {
    return this.productClick;
  }
  
  public final a_2<r> getProductViewingCallback()
  {
    return this.productViewingCallback;
  }
  
  public final a_2<r> getRemoveClick()
  {
    return this.removeClick;
  }
  
  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Runs on every attach, not once per instance: a view that is detached and reattached invokes
    // it again. Set it before attaching to catch the first call.
    this.productViewingCallback.invoke();
  }
  
  /**
   * Rebinds every displayed field from state. Nothing here watches state, so call render again
   * after any change.
   */
  public final void render(ProductViewState state)
  {
    k_2.g(state, "state");
    // A null image falls back to the ic_no_product drawable, and the same drawable is also passed
    // to n on the request options.
    Object image = state.getImage();
    b_2.t(getContext()).r(image == null ? Integer.valueOf(R.drawable.ic_no_product) : image).a(new f_2().n(R.drawable.ic_no_product)).a(state.getImageOptions()).H0((ImageView)findViewById(ResourceIds.productImageView));
    ((ImageView)findViewById(ResourceIds.productImageView)).setClipToOutline(true);
    ((TextView)findViewById(ResourceIds.nameView)).setText(state.getName());
    ((TextView)findViewById(ResourceIds.sizeView)).setText(state.getSize());
    ((TextView)findViewById(ResourceIds.amountView)).setText(state.getAmount());
    ((TextView)findViewById(ResourceIds.priceView)).setText(state.getPrice());
    ((TextView)findViewById(ResourceIds.priceView)).setTextColor(state.getPriceColor());
    ((TextView)findViewById(ResourceIds.sizeView)).setVisibility(state.getSizeVisibility());
    ((FrameLayout)findViewById(ResourceIds.decrementView)).setVisibility(state.getDecrementVisibility());
    findViewById(ResourceIds.dividerView).setVisibility(state.getDividerVisibility());
    // Listeners exist only after the first render, so no button responds before then. They are
    // attached again on each render.
    bindClickListeners();
  }
  
  /**
   * Replacing a click callback applies to the next click. A new viewing callback is only used on
   * the next attach.
   */
  public final void setCommentClick(a_2<r> setCommentClick)
  {
    k_2.g(setCommentClick, "<set-?>");
    this.commentClick = setCommentClick;
  }
  
  public final void setDecrementClick(a_2<r> setDecrementClick)
  {
    k_2.g(setDecrementClick, "<set-?>");
    this.decrementClick = setDecrementClick;
  }
  
  public final void setIncrementClick(a_2<r> setIncrementClick)
  {
    k_2.g(setIncrementClick, "<set-?>");
    this.incrementClick = setIncrementClick;
  }
  
  public final void setProductClick(a_2<r> setProductClick)
  {
    k_2.g(setProductClick, "<set-?>");
    this.productClick = setProductClick;
  }
  
  public final void setProductViewingCallback(a_2<r> setProductViewingCallback)
  {
    k_2.g(setProductViewingCallback, "<set-?>");
    this.productViewingCallback = setProductViewingCallback;
  }
  
  public final void setRemoveClick(a_2<r> setRemoveClick)
  {
    k_2.g(setRemoveClick, "<set-?>");
    this.removeClick = setRemoveClick;
  }
}
