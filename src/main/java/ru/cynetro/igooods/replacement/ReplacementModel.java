/*
 * Builds info providers that bundle a substitution policy and two resource strings into one
 * CheckoutDataInfo. The outer class holds the CheckoutModel and the ResourceProvider. Each inner
 * ReplacementInfo reads both once, in its constructor, so its getInfo keeps returning that
 * snapshot even if the delivery type changes afterwards.
 */
package ru.cynetro.igooods.replacement;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.product.SubstitutionPolicy;
import ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData;
import ru.cynetro.igooods.checkout.model.replacement.CheckoutDataInfo;

public final class ReplacementModel {

    private final CheckoutModel deliveryInfoRepository;
    private final ResourceProvider resourceManager;

    public ReplacementModel(CheckoutModel deliveryInfoRepository, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceManager");
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.resourceManager = resourceProvider;
    }

    /**
     * Each call builds a fresh ReplacementInfo, so the delivery type and both strings are read
     * again at the moment of the call.
     */
    public final ReplacementInfoProvider createInfoProvider() {
        return new ReplacementInfo();
    }

    public final class ReplacementInfo implements ReplacementInfoProvider {

        private final CheckoutDataInfo info;

        public ReplacementInfo() {
            Intrinsics.checkNotNullParameter(ReplacementModel.this, "this$0");
            SubstitutionPolicy deliveryType = deliveryInfoRepository.getDeliveryType();
            SubstitutionPolicy policy;
            // A null delivery type falls back to REPLACE_OR_REMOVE, so the resulting
            // ReplacementProductData never carries a null policy.
            if (deliveryType == null) {
                policy = SubstitutionPolicy.REPLACE_OR_REMOVE;
            } else {
                policy = deliveryType;
            }
            // The remove text goes first and the decision text second into ReplacementProductData;
            // swapping them would swap the two messages.
            String str = resourceManager.getString(R.string.replacement_product_personal_remove_info);
            String str2 = resourceManager.getString(R.string.replacement_product_personal_decision_info);
            info = new CheckoutDataInfo(new ReplacementProductData(policy, str, str2));
        }

        @Override
        public CheckoutDataInfo getInfo() {
            return info;
        }
    }
}
