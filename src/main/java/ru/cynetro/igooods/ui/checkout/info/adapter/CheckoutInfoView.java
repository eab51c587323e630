/*
 * Custom FrameLayout that serves as the row view of the checkout info list; bind looks up its
 * picture, title and description children by id and fills them from a CheckoutInfoViewState.
 */
package ru.cynetro.igooods.ui.checkout.info.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CheckoutInfoView extends FrameLayout {
  public CheckoutInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  /**
   * Two-argument form used by layout inflation; it delegates with default style 0.
   */
  public CheckoutInfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  /**
   * Children are looked up on every call and not cached, so the layout must contain views with
   * these ids or the casts and null checks fail.
   */
  public final void bind(CheckoutInfoViewState viewState) {
    Intrinsics.checkNotNullParameter(viewState, "viewState");
    ((ImageView) findViewById(ResourceIds.pictureView)).setImageResource(viewState.getPictureRes());
    TextView textView = (TextView) findViewById(ResourceIds.titleView);
    Intrinsics.checkNotNullExpressionValue(textView, "titleView");
    ViewExtensionsKt.setTextValue(textView, viewState.getTitle());
    TextView textView2 = (TextView) findViewById(ResourceIds.descriptionView);
    Intrinsics.checkNotNullExpressionValue(textView2, "descriptionView");
    ViewExtensionsKt.setTextValue(textView2, viewState.getDescription());
  }
}
