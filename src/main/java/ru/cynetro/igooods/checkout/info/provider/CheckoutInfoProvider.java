/*
 * Builds the four checkout information entries shown on screen. Each entry pairs an integer
 * constant with a title and a description, both read from string resources through the injected
 * ResourceProvider. getItems calls the four private builders in a set order: changing order,
 * payment, elevator, tips. Strings are resolved again on each getItems call.
 */
package ru.cynetro.igooods.checkout.info.provider;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.ui.checkout.info.adapter.CheckoutInfoData;

public final class CheckoutInfoProvider implements CheckoutInfoSource {

    private final ResourceProvider resources;

    /**
     * Fails fast on a null ResourceProvider, so the builders can use resources without a null
     * check.
     */
    public CheckoutInfoProvider(ResourceProvider resourceManager) {
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        resources = resourceManager;
    }

    /**
     * Получить список информаций для отображения на экране
     * @return список информаций
     */
    @Override
    public List<CheckoutInfoData> getItems() {
        // A new mutable list is returned on every call, so a caller may change it without
        // affecting later calls. Position in this array sets display order, so a new entry needs a
        // builder and a slot here.
        return CollectionsKt.arrayListOf(new CheckoutInfoData[]{
                buildChangingOrderItem(),
                buildPaymentItem(),
                buildElevatorItem(),
                buildTipsItem()
        });
    }

    private CheckoutInfoData buildChangingOrderItem() {
        return new CheckoutInfoData(
                2131165548,
                resources.getString(R.string.checkout_info_changing_order_title),
                resources.getString(R.string.checkout_info_changing_order_description)
        );
    }

    private CheckoutInfoData buildPaymentItem() {
        return new CheckoutInfoData(
                2131165525,
                resources.getString(R.string.checkout_info_order_payment_title),
                resources.getString(R.string.checkout_info_order_payment_description)
        );
    }

    private CheckoutInfoData buildElevatorItem() {
        return new CheckoutInfoData(
                2131165546,
                resources.getString(R.string.checkout_info_elevator_title),
                resources.getString(R.string.checkout_info_elevator_description)
        );
    }

    private CheckoutInfoData buildTipsItem() {
        return new CheckoutInfoData(
                2131165501,
                resources.getString(R.string.checkout_info_tips_title),
                resources.getString(R.string.checkout_info_tips_description)
        );
    }
}
