/*
 * Shows a product row that cannot be edited. bindProduct loads the image with Glide, fills in the
 * name, size, amount and price, colours the price from the state and attaches one click listener
 * to the container. There are only two callbacks: a product click and a viewing callback run on
 * attach. Each starts as a shared no-op singleton until replaced through its setter. The listener
 * fetches its callback when clicked, so it may be set before or after binding.
 */
package ru.cynetro.igooods.ui.order.main.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.state.weighted.WeightedProductState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class UneditableProductFlatView extends ConstraintLayout {

   /**
    * Run when the row container is clicked.
    */
   private Function0<Unit> productClick = UneditableProductFlatView.UneditableDefaultProductClick.INSTANCE;

   /**
    * Run each time the view is attached to a window.
    */
   private Function0<Unit> productViewingCallback = UneditableProductFlatView.UneditableDefaultProductViewingCallback.INSTANCE;

   /**
    * @param context  the Context the view is running in, through which it can
    *                 access the current theme, resources, etc.
    *                 @param attrs   The attributes of the XML tag that is inflating the view.
    *                 @param defStyleAttr An attribute in the current theme that contains a
    *                 reference to a style resource that supplies default values for
    *                 the view. Can be 0 to not look for defaults.
    */
   public UneditableProductFlatView(final Context context, final AttributeSet attrs,
       final int defStyleAttr) {
      // Every constructor chains here, so the callbacks are non-null no-ops before any setter
      // call.
      super(context, attrs, defStyleAttr);
      this.productClick = UneditableProductFlatView.UneditableDefaultProductClick.INSTANCE;
      this.productViewingCallback = UneditableProductFlatView.UneditableDefaultProductViewingCallback.INSTANCE;
   }

   // Bits in mask select the default value for attrs (2) and defStyleAttr (4)
   public UneditableProductFlatView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
       DefaultConstructorMarker marker) {
      // Worked example: mask 4 leaves attrs as given, since (4 & 2) is 0, and replaces
      // defStyleAttr with 0, since (4 & 4) is 4.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public UneditableProductFlatView(Context context, AttributeSet attrs) {
      // This is the XML inflation constructor. No theme default style is looked up.
      this(context, attrs, 0, 4, null);
   }

   public final Function0<Unit> getProductClick() {
      return this.productClick;
   }

   public final void setProductClick(final Function0<Unit> productClick) {
      this.productClick = productClick;
   }

   public final Function0<Unit> getProductViewingCallback() {
      return this.productViewingCallback;
   }

   public final void setProductViewingCallback(final Function0<Unit> productViewingCallback) {
      this.productViewingCallback = productViewingCallback;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Runs after the framework attach work, once per attach.
      this.productViewingCallback.invoke();
   }

   public final void bindProduct(final WeightedProductState state) {
      Object image = state.getImageUrl();
      // A null URL loads the placeholder drawable instead, and the same drawable shows on load
      // error. The state's image key options are applied after that.
      RequestBuilder request = (RequestBuilder)Glide.with(this.getContext()).load(image == null ? Integer.valueOf(ru.cynetro.igooods.R.drawable.ic_no_product) : image).apply(new RequestOptions().error(ru.cynetro.igooods.R.drawable.ic_no_product)).apply(state.getImageKey());
      int imageViewId = ResourceIds.imageView;
      request.into((AppCompatImageView)this.findViewById(imageViewId));
      ((AppCompatImageView)this.findViewById(imageViewId)).setClipToOutline(true);
      ((TextView)this.findViewById(ResourceIds.nameView)).setText((CharSequence)state.getName());
      ((TextView)this.findViewById(ResourceIds.sizeView)).setText((CharSequence)state.getSize());
      ((TextView)this.findViewById(ResourceIds.amountView)).setText((CharSequence)state.getAmountText());
      int priceViewId = ResourceIds.priceView;
      ((TextView)this.findViewById(priceViewId)).setText((CharSequence)state.getPrice());
      ((TextView)this.findViewById(priceViewId)).setTextColor(state.getTextColor());
      // The listener is attached last, after all fields are filled.
      this.bindClickListeners();
   }

   public final void bindClickListeners() {
      // The view under the container id must be of this class, or the cast throws.
      UneditableProductFlatView containerView = (UneditableProductFlatView)this.findViewById(ResourceIds.containerView);
      // Looks up productClick only when clicked, so a later setter call still takes effect.
      final class ProductClickHandler extends Lambda<Unit> implements Function0<Unit> {
         public final void dispatch() {
            (UneditableProductFlatView.this.getProductClick()).invoke();
         }

         @Override
         public Unit invoke() {
            this.dispatch();
            return Unit.INSTANCE;
         }

         ProductClickHandler() {
            super(0);
         }
      }
      // This uses setOnClick from ViewExtensionsKt, while the unavailable row uses
      // setOnClickCompat.
      ViewExtensionsKt.setOnClick(containerView, new ProductClickHandler());
   }

   /**
    * Shared no-op default for productClick.
    */
   static final class UneditableDefaultProductClick extends Lambda<Unit> implements Function0<Unit> {
      public static final UneditableProductFlatView.UneditableDefaultProductClick INSTANCE;

      public final void noOp() {
      }

      @Override
      public Unit invoke() {
         this.noOp();
         return Unit.INSTANCE;
      }

      UneditableDefaultProductClick() {
         super(0);
      }

      static {
         INSTANCE = new UneditableProductFlatView.UneditableDefaultProductClick();
      }
   }

   /**
    * Shared no-op default for productViewingCallback, so attaching is harmless before a callback
    * is set.
    */
   static final class UneditableDefaultProductViewingCallback extends Lambda<Unit> implements Function0<Unit> {
      public static final UneditableProductFlatView.UneditableDefaultProductViewingCallback INSTANCE;

      public final void noOp() {
      }

      @Override
      public Unit invoke() {
         this.noOp();
         return Unit.INSTANCE;
      }

      UneditableDefaultProductViewingCallback() {
         super(0);
      }

      static {
         INSTANCE = new UneditableProductFlatView.UneditableDefaultProductViewingCallback();
      }
   }
}
