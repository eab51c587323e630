/*
 * Order progress indicator with filling, packing, delivering and finished steps, plus a declined
 * icon. bindStatus turns an OrderStatus into an active flag per step and passes it to
 * applyStepState. That method tints the step's icon and its background, and sets the visibility of
 * the step's animation view. After a non-null bind, only one of the finished and declined icons is
 * visible. A null status leaves everything as it was.
 */
package ru.cynetro.igooods.ui.order.main.adapter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.TintAwareDrawable;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.OrderStatus;

public final class OrderStatusView extends ConstraintLayout {
  /**
   * Mask bit 2 replaces attributeSet with null, and bit 4 replaces the style with 0.
   */
  public OrderStatusView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
  }

  /**
   * Turns a colour resource into a colour int. tintDrawable and tintIcon receive these resolved
   * ints.
   */
  private  int resolveColor(int colorRes) {
    return ContextCompat.getColor(getContext(), colorRes);
  }

  // Active steps show their animation unless already completed; inactive ones hide it
  private  void applyStepState(View separatorView, ImageView iconView, boolean isActive, boolean isNonActive) {
    // An active step with an animation view and isNonActive false gets the active background
    // colour on its icon, and its animation is made visible. Other active steps, including the
    // finished one with a null view, get the active icon colour and keep their animation
    // visibility unchanged. Example: PACKED reaches the else-branch.
    if (isActive) {
      if (separatorView != null && !isNonActive) {
        tintIcon(iconView, resolveColor(R.color.order_status_active_background_color));
        separatorView.setVisibility(0);
      } else {
        tintIcon(iconView, resolveColor(R.color.order_status_active_icon_color));
      }
      Drawable background = iconView.getBackground();
      if (background != null) {
        tintDrawable(background, resolveColor(R.color.order_status_active_background_color));
      }
    } else {
      tintIcon(iconView, resolveColor(R.color.order_status_inactive_icon_color));
      Drawable background2 = iconView.getBackground();
      if (background2 != null) {
        tintDrawable(background2, resolveColor(R.color.order_status_inactive_background_color));
      }
      // Inactive steps hide their animation, with 8 meaning GONE.
      if (separatorView != null) {
        separatorView.setVisibility(8);
      }
    }
  }

  private  Drawable tintDrawable(Drawable drawable, int colorRes) {
    // mutate() gives this drawable its own state, so the tint does not reach other drawables
    // loaded from the same resource.
    Drawable wrap = DrawableCompat.wrap(drawable).mutate();
    Intrinsics.checkNotNullExpressionValue(wrap, "wrap(this).mutate()");
    DrawableCompat.setTint(wrap, colorRes);
    return wrap;
  }

  private  void tintIcon(ImageView imageView, int colorRes) {
    Drawable drawable = imageView.getDrawable();
    // The icon must already have a drawable; a null drawable throws here.
    Intrinsics.checkNotNullExpressionValue(drawable, "drawable");

    imageView.setImageDrawable(tintDrawable(drawable, colorRes));
    // After the tinted wrapper is set, a TintAwareDrawable gets an explicit redraw.
    if (imageView.getDrawable() instanceof TintAwareDrawable) {
      imageView.invalidate();
    }
  }

  public final void bindStatus(OrderStatus orderStatus) {
    // A null status changes nothing.
    if (orderStatus != null) {
      LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(ResourceIds.fillingAnimation);
      ImageView imageView = (ImageView) findViewById(ResourceIds.fillingImage);
      Intrinsics.checkNotNullExpressionValue(imageView, "fillingImage");
      boolean z = false;
      // CREATED or FILLED marks filling as active. The last argument is always false here, so an
      // active filling step shows its animation.
      applyStepState(lottieAnimationView, imageView, (orderStatus == OrderStatus.CREATED || orderStatus == OrderStatus.FILLED), false);
      LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findViewById(ResourceIds.packingAnimation);
      ImageView imageView2 = (ImageView) findViewById(ResourceIds.packingImage);
      Intrinsics.checkNotNullExpressionValue(imageView2, "packingImage");
      // PACKED is active and also passes isNonActive, so packing keeps the active icon colour
      // without its animation being made visible.
      applyStepState(lottieAnimationView2, imageView2, (orderStatus == OrderStatus.PACKING || orderStatus == OrderStatus.PACKED), (orderStatus == OrderStatus.PACKED));
      LottieAnimationView lottieAnimationView3 = (LottieAnimationView) findViewById(ResourceIds.deliveringAnimation);
      ImageView imageView3 = (ImageView) findViewById(ResourceIds.deliveringImage);
      Intrinsics.checkNotNullExpressionValue(imageView3, "deliveringImage");
      applyStepState(lottieAnimationView3, imageView3, (orderStatus == OrderStatus.DELIVERING), false);
      ImageView imageView4 = (ImageView) findViewById(ResourceIds.finishedImage);
      Intrinsics.checkNotNullExpressionValue(imageView4, "finishedImage");
      // The finished step has no animation view, so only its icon and background are tinted. PAID
      // or PARTIALLY_RETURNED make it active.
      applyStepState(null, imageView4, (orderStatus == OrderStatus.PAID || orderStatus == OrderStatus.PARTIALLY_RETURNED), false);
      // DECLINED or DECLINED_BY_USER swap finishedImage out for declinedImage. The finished step
      // is still tinted inactive just before the swap.
      if (orderStatus == OrderStatus.DECLINED || orderStatus == OrderStatus.DECLINED_BY_USER) {
        z = true;
      }
      ((ImageView) findViewById(ResourceIds.finishedImage)).setVisibility(z ? 8 : 0);
      ((ImageView) findViewById(ResourceIds.declinedImage)).setVisibility(z ? 0 : 8);
    }
  }

  /**
   * No state is set up here. Everything visible comes from bindStatus.
   */
  public OrderStatusView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public OrderStatusView(Context context, AttributeSet attributeSet) {
    // Passes mask 4, so the style is 0 and attributeSet is kept.
    this(context, attributeSet, 0, 4, null);
  }
}
