/*
 * Shows an unavailable product as a row. bindProduct loads the image with Glide, strikes through
 * the name and then attaches click listeners to the container, replace and remove views. Each of
 * the four callbacks starts as a shared no-op singleton until the owner swaps it in through its
 * setter. The listeners fetch the current callback only when clicked, so the setters may run
 * before or after bindProduct. The viewing callback runs from onAttachedToWindow, not from
 * binding.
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
import ru.cynetro.igooods.order.state.image.ProductImageState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class UnavailableProductFlatView extends ConstraintLayout {

   /**
    * Run when the row container is clicked.
    */
   private Function0<Unit> productClick;

   /**
    * Run when the replace view is clicked.
    */
   private Function0<Unit> replaceClick;

   /**
    * Run when the remove view is clicked.
    */
   private Function0<Unit> removeClick;

   /**
    * Run each time the view is attached to a window, which may happen more than once over the
    * view's life.
    */
   private Function0<Unit> productViewingCallback;

   /**
    * @param context  the Context the view is running in, through which it can
    *                 access the current theme, resources, etc.
    *                 @param attrs   The attributes of the XML tag that is inflating the view.
    *                 @param defStyleAttr An attribute in the current theme that contains a
    *                 reference to a style resource that supplies default values for
    *                 the view. Can be 0 to not look for defaults.
    */
   public UnavailableProductFlatView(final Context context, final AttributeSet attrs,
       final int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Every other constructor chains here, so the defaults are assigned on every path and each
      // callback can be invoked before any setter runs.
      this.productClick = UnavailableProductFlatView.UnavailableDefaultProductClick.INSTANCE;
      this.replaceClick = UnavailableProductFlatView.UnavailableDefaultReplaceClick.INSTANCE;
      this.removeClick = UnavailableProductFlatView.UnavailableDefaultRemoveClick.INSTANCE;
      this.productViewingCallback = UnavailableProductFlatView.UnavailableDefaultProductViewingCallback.INSTANCE;
   }

   // Bits in mask select the default value for attrs (2) and defStyleAttr (4)
   public UnavailableProductFlatView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
       DefaultConstructorMarker marker) {
      // Worked example: with mask 4, (4 & 2) is 0 so attrs is kept, and (4 & 4) is 4 so
      // defStyleAttr becomes 0 whatever was passed.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public UnavailableProductFlatView(Context context, AttributeSet attrs) {
      // This is the constructor used for XML inflation. Mask 4 keeps attrs and forces defStyleAttr
      // to 0, so no theme default style is looked up.
      this(context, attrs, 0, 4, null);
   }

   public final Function0<Unit> getProductClick() {
      return this.productClick;
   }

   public final void setProductClick(final Function0<Unit> productClick) {
      this.productClick = productClick;
   }

   public final Function0<Unit> getReplaceClick() {
      return this.replaceClick;
   }

   public final void setReplaceClick(final Function0<Unit> replaceClick) {
      this.replaceClick = replaceClick;
   }

   public final Function0<Unit> getRemoveClick() {
      return this.removeClick;
   }

   public final void setRemoveClick(final Function0<Unit> removeClick) {
      this.removeClick = removeClick;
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
      // Called after the framework's own attach work, once per attach.
      this.productViewingCallback.invoke();
   }

   public final void bindProduct(final ProductImageState state) {
      // A null URL makes Glide load the placeholder drawable by resource id instead.
      Object image = state.getImageUrl();
      // The same placeholder is set as the error image, so a failed URL load also shows it. The
      // options carried in the state's image key are applied last.
      RequestBuilder request = (RequestBuilder)Glide.with(this.getContext()).load(image == null ? Integer.valueOf(ru.cynetro.igooods.R.drawable.ic_no_product) : image).apply(new RequestOptions().error(ru.cynetro.igooods.R.drawable.ic_no_product)).apply(state.getImageKey());
      int imageViewId = ResourceIds.imageView;
      // Glide fills the image view asynchronously, while the outline clipping below applies at
      // once.
      request.into((AppCompatImageView)this.findViewById(imageViewId));
      ((AppCompatImageView)this.findViewById(imageViewId)).setClipToOutline(true);
      int nameViewId = ResourceIds.nameView;
      // Strike through the name of an unavailable product
      ((TextView)this.findViewById(nameViewId)).setPaintFlags(((TextView)this.findViewById(nameViewId)).getPaintFlags() | 16);
      ((TextView)this.findViewById(nameViewId)).setText((CharSequence)state.getName());
      // Listeners are attached as the last step of every bind.
      this.bindClickListeners();
   }

   public final void bindClickListeners() {
      // The view found under the container id must be of this class, or the cast throws
      // ClassCastException.
      UnavailableProductFlatView containerView = (UnavailableProductFlatView)this.findViewById(ResourceIds.containerView);
      // Reads productClick through the getter at click time, so a callback set after binding is
      // still the one that runs.
      final class ProductClickHandler extends Lambda<Unit> implements Function0<Unit> {
         public final void dispatch() {
            (UnavailableProductFlatView.this.getProductClick()).invoke();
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
      ViewExtensionsKt.setOnClickCompat(containerView, new ProductClickHandler());
      // The replace view must be a TextView for this cast to succeed.
      TextView replaceView = (TextView)this.findViewById(ResourceIds.replaceView);
      // Like the product handler, this resolves replaceClick only when clicked.
      final class ReplaceClickHandler extends Lambda<Unit> implements Function0<Unit> {
         public final void dispatch() {
            (UnavailableProductFlatView.this.getReplaceClick()).invoke();
         }

         @Override
         public Unit invoke() {
            this.dispatch();
            return Unit.INSTANCE;
         }

         ReplaceClickHandler() {
            super(0);
         }
      }
      ViewExtensionsKt.setOnClickCompat(replaceView, new ReplaceClickHandler());
      // The remove view must be a TextView for this cast to succeed.
      TextView removeView = (TextView)this.findViewById(ResourceIds.removeView);
      // Resolves removeClick only when clicked, so it picks up later setter calls.
      final class RemoveClickHandler extends Lambda<Unit> implements Function0<Unit> {
         public final void dispatch() {
            (UnavailableProductFlatView.this.getRemoveClick()).invoke();
         }

         @Override
         public Unit invoke() {
            this.dispatch();
            return Unit.INSTANCE;
         }

         RemoveClickHandler() {
            super(0);
         }
      }
      ViewExtensionsKt.setOnClickCompat(removeView, new RemoveClickHandler());
   }

   /**
    * Shared no-op default for productClick. One static INSTANCE serves every view.
    */
   static final class UnavailableDefaultProductClick extends Lambda<Unit> implements Function0<Unit> {
      public static final UnavailableProductFlatView.UnavailableDefaultProductClick INSTANCE;

      public final void noOp() {
      }

      @Override
      public Unit invoke() {
         this.noOp();
         return Unit.INSTANCE;
      }

      UnavailableDefaultProductClick() {
         super(0);
      }

      static {
         INSTANCE = new UnavailableProductFlatView.UnavailableDefaultProductClick();
      }
   }

   /**
    * Shared no-op default for replaceClick.
    */
   static final class UnavailableDefaultReplaceClick extends Lambda<Unit> implements Function0<Unit> {
      public static final UnavailableProductFlatView.UnavailableDefaultReplaceClick INSTANCE;

      public final void noOp() {
      }

      @Override
      public Unit invoke() {
         this.noOp();
         return Unit.INSTANCE;
      }

      UnavailableDefaultReplaceClick() {
         super(0);
      }

      static {
         INSTANCE = new UnavailableProductFlatView.UnavailableDefaultReplaceClick();
      }
   }

   /**
    * Shared no-op default for removeClick.
    */
   static final class UnavailableDefaultRemoveClick extends Lambda<Unit> implements Function0<Unit> {
      public static final UnavailableProductFlatView.UnavailableDefaultRemoveClick INSTANCE;

      public final void noOp() {
      }

      @Override
      public Unit invoke() {
         this.noOp();
         return Unit.INSTANCE;
      }

      UnavailableDefaultRemoveClick() {
         super(0);
      }

      static {
         INSTANCE = new UnavailableProductFlatView.UnavailableDefaultRemoveClick();
      }
   }

   /**
    * Shared no-op default for productViewingCallback, so attaching does nothing until a callback
    * is set.
    */
   static final class UnavailableDefaultProductViewingCallback extends Lambda<Unit> implements Function0<Unit> {
      public static final UnavailableProductFlatView.UnavailableDefaultProductViewingCallback INSTANCE;

      public final void noOp() {
      }

      @Override
      public Unit invoke() {
         this.noOp();
         return Unit.INSTANCE;
      }

      UnavailableDefaultProductViewingCallback() {
         super(0);
      }

      static {
         INSTANCE = new UnavailableProductFlatView.UnavailableDefaultProductViewingCallback();
      }
   }
}
