/*
 * Shows order totals: the order price goes through PriceFormatter with the "rur" string and a true
 * flag, where the product states pass false, and the order weight goes through WeightFormatter,
 * each into its own text view.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.TotalInfo;
import ru.cynetro.igooods.util.format.PriceFormatter;
import ru.cynetro.igooods.util.format.WeightFormatter;

public final class TotalInfoViewHolder extends RecyclerView.ViewHolder {
    public TotalInfoViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(TotalInfo totalInfo) {
        ((TextView)itemView.findViewById(ResourceIds.totalPriceTextView)).setText(PriceFormatter.INSTANCE.formatPriceWith(totalInfo.getOrderPrice(), "rur", true));
        ((TextView)itemView.findViewById(ResourceIds.totalWeightTextView)).setText(WeightFormatter.formatWeight(totalInfo.getOrderWeight()));
    }
}
