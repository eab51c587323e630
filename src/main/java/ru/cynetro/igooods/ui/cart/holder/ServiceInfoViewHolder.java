/*
 * Binds one service-info row of the cart from a ServiceInfo. It shows an icon chosen by the
 * service type, the name, description and price, and an old price only when that price is present
 * and non-zero. The icon choice goes through WhenMappings, a table indexed by ExtraService ordinal
 * that maps the four listed types to the cases 1 to 4. The holder keeps no state of its own and
 * attaches no click handling.
 */
package ru.cynetro.igooods.ui.cart.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.ExtraService;
import ru.cynetro.igooods.order.ServiceInfo;
import ru.cynetro.igooods.util.format.PriceFormatter;

public final class ServiceInfoViewHolder extends RecyclerView.ViewHolder {
    public ServiceInfoViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }

    public final void bindServiceInfo(ServiceInfo serviceInfo) {
        Intrinsics.checkParameterIsNotNull(serviceInfo, "serviceInfo");
        ExtraService type = serviceInfo.getType();
        // A null type sets no icon. So does any constant outside the four mapped ones, which maps
        // to 0. In both cases the view shows no image.
        ((ImageView) this.itemView.findViewById(ResourceIds.iconView)).setImageDrawable(null);
        if (type != null) {
            // Example: for OVERWEIGHT the table slot at its ordinal holds 4, so the overweight
            // drawable is set.
            int serviceIndex = WhenMappings.$EnumSwitchMapping$0[type.ordinal()];
            if (serviceIndex == 1) {
                ((ImageView) this.itemView.findViewById(ResourceIds.iconView)).setImageResource(R.drawable.ic_service_info_delivery);
            } else if (serviceIndex == 2) {
                ((ImageView) this.itemView.findViewById(ResourceIds.iconView)).setImageResource(R.drawable.ic_service_info_packages);
            } else if (serviceIndex == 3) {
                ((ImageView) this.itemView.findViewById(ResourceIds.iconView)).setImageResource(R.drawable.ic_service_info_assembly);
            } else if (serviceIndex == 4) {
                ((ImageView) this.itemView.findViewById(ResourceIds.iconView)).setImageResource(R.drawable.ic_service_info_overweight);
            }
        }
        ((TextView) this.itemView.findViewById(ResourceIds.titleView)).setText(serviceInfo.getName());
        ((TextView) this.itemView.findViewById(ResourceIds.descriptionView)).setText(serviceInfo.getDescription());
        ((TextView) this.itemView.findViewById(ResourceIds.priceView)).setText(PriceFormatter.INSTANCE.formatPriceWith(serviceInfo.getPrice(), "rur", true));
        ((TextView) this.itemView.findViewById(ResourceIds.oldPriceView)).setPaintFlags(((TextView) this.itemView.findViewById(ResourceIds.oldPriceView)).getPaintFlags() | 16);
        // Both prices are formatted with the currency code "rur". A null old price, or one equal
        // to 0.0, sets empty text, so a recycled row does not keep an earlier value. The OR above
        // only adds bit 16 to the paint flags, so repeated binds leave it set once.
        if (serviceInfo.getOldPrice() == null || Intrinsics.areEqual(serviceInfo.getOldPrice(), 0.0d)) {
            ((TextView) this.itemView.findViewById(ResourceIds.oldPriceView)).setText("");
        } else {
            ((TextView) this.itemView.findViewById(ResourceIds.oldPriceView)).setText(PriceFormatter.INSTANCE.formatPriceWith(serviceInfo.getOldPrice(), "rur", false));
        }
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The table is sized by values().length, so every constant has a slot and any constant
            // not listed keeps the default 0. It is filled once, when WhenMappings is first
            // loaded.
            int[] mapping = new int[ExtraService.values().length];
            mapping[ExtraService.DELIVERY.ordinal()] = 1;
            mapping[ExtraService.PACKAGING.ordinal()] = 2;
            mapping[ExtraService.ASSEMBLY.ordinal()] = 3;
            mapping[ExtraService.OVERWEIGHT.ordinal()] = 4;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
