/*
 * A card view for one shop in a selection list. bindState fills in the logo, name, delivery price,
 * time slot and icon visibility from a ShopItemViewState, then wires a click on the container to
 * the interactor's onSelect. The interactor is read when the click happens, not when bindState
 * runs, so it can be set or replaced later. A null interactor makes the click do nothing. Child
 * views are looked up by id on every bind.
 */
package ru.cynetro.igooods.ui.selectshop.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.selectshop.adapter.SelectShopViewInteractor;
import ru.cynetro.igooods.selectshop.adapter.ShopItemViewState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class SelectShopView extends FrameLayout {
   /**
    * Null until setInteractor is called; it is checked again on each click.
    */
   private SelectShopViewInteractor interactor;

   // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyle.
   public SelectShopView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
      // Example: with mask 4, attrs is kept because 4 & 2 is 0, while defStyle becomes 0 because 4
      // & 4 is nonzero; with mask 6 both are dropped.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
   }

   public SelectShopView(Context context, AttributeSet attrs) {
      // Passing mask 4 through the default-argument constructor means this form always ends with a
      // style of 0 and the given attrs.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public SelectShopView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   private final void bindRetryClick() {
      View containerView = this.findViewById(ResourceIds.containerView);
      // Runs on every bindState, so the click handler is attached again each time a state is
      // bound.
      ViewExtensionsKt.setOnClickCompat(containerView, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            SelectShopViewInteractor currentInteractor = SelectShopView.this.getInteractor();
            if (currentInteractor != null) {
               currentInteractor.onSelect();
            }

            return Unit.INSTANCE;
         }
      });
   }

   public final void bindState(ShopItemViewState state) {
      // Glide loads the logo asynchronously into logoView and shows the skeleton drawable until
      // the image arrives.
      Glide.with(this.getContext()).load(state.getLogoUrl()).apply(new RequestOptions().placeholder(R.drawable.bg_rect_skeleton_16)).into((ImageView)this.findViewById(ResourceIds.logoView));
      View shopNameView = this.findViewById(ResourceIds.shopNameView);
      ViewExtensionsKt.setTextValue((TextView)shopNameView, state.getGroupName());
      // deliveryPriceView is forced visible on every bind, before its text is set.
      this.findViewById(ResourceIds.deliveryPriceView).setVisibility(View.VISIBLE);
      View deliveryPriceView = this.findViewById(ResourceIds.deliveryPriceView);
      ViewExtensionsKt.setTextValue((TextView)deliveryPriceView, state.getDeliveryPriceText());
      View deliveryTimeView = this.findViewById(ResourceIds.deliveryTimeView);
      ViewExtensionsKt.setTextValue((TextView)deliveryTimeView, state.getTimeSlotText());
      // The icon's visibility is taken directly from the state as a View visibility value.
      this.findViewById(ResourceIds.iconView).setVisibility(state.getVisibility());
      this.bindRetryClick();
   }

   public final SelectShopViewInteractor getInteractor() {
      return this.interactor;
   }

   public final void setInteractor(SelectShopViewInteractor interactor) {
      this.interactor = interactor;
   }
}
