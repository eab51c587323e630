/*
 * Helpers that fan a list of product analytics results out to callbacks. notifyEachEvent fires one
 * event for each incremented unit. partitionDiffs splits the results into incremented and
 * decremented FirebaseProduct lists and delivers each list in a single call.
 */
package ru.cynetro.igooods.domain.repository.cart.diff_holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.util.format.cart.QuantityCalculator;

public final class DiffOrderKt {
    /**
     * For each increment result, invokes onEvent amount times with the product and the order size.
     * The boolean is true only on the first call, and only for a result whose amount equals the
     * product's own amount. Example: amount 3 against product amount 3 gives true, false, false,
     * while amount 2 against product amount 5 gives false, false. Decrement results, and amounts
     * of 0 or less, produce no calls.
     */
    public static final void notifyEachEvent(List<ProductAnalyticsResult> $this$notifyEachEvent, Function3<? super Product, ? super Integer, ? super Boolean, Unit> onEvent) {
        Intrinsics.checkNotNullParameter($this$notifyEachEvent, "<this>");
        Intrinsics.checkNotNullParameter(onEvent, "onEvent");
        
        for (ProductAnalyticsResult it : $this$notifyEachEvent) {
            int amount = it.getAmount();
            for (int i = 1; i <= amount; ++i) {
                if (!it.isIncrement()) {
                    continue;
                }
                onEvent.invoke(it.getProduct(), it.getOrderSize(), i == 1 && it.getAmount() == it.getProduct().getAmount());
            }
        }
    }

    public static final void partitionDiffs(List<ProductAnalyticsResult> $this$partitionDiffs, Function1<? super List<FirebaseProduct>, Unit> onIncrement, Function1<? super List<FirebaseProduct>, Unit> onDecrement) {
        Intrinsics.checkNotNullParameter($this$partitionDiffs, "<this>");
        Intrinsics.checkNotNullParameter(onIncrement, "onIncrement");
        Intrinsics.checkNotNullParameter(onDecrement, "onDecrement");
        ArrayList<FirebaseProduct> increments = new ArrayList<>();
        ArrayList<FirebaseProduct> decrements = new ArrayList<>();
        for (ProductAnalyticsResult item : $this$partitionDiffs) {
            if (item.isIncrement()) {
                // The quantity for each entry comes from QuantityCalculator, applied to the
                // product and the result's amount.
                increments.add(new FirebaseProduct(item.getProduct(), QuantityCalculator.INSTANCE.calculateQuantity(item.getProduct(), item.getAmount())));
                continue;
            }
            decrements.add(new FirebaseProduct(item.getProduct(), QuantityCalculator.INSTANCE.calculateQuantity(item.getProduct(), item.getAmount())));
        }
        // Each callback fires at most once and only when its list is non-empty, so an empty input
        // invokes neither; increments are always delivered before decrements.
        if (!increments.isEmpty()) {
            onIncrement.invoke(increments);
        }
        if (!decrements.isEmpty()) {
            onDecrement.invoke(decrements);
        }
    }
}
