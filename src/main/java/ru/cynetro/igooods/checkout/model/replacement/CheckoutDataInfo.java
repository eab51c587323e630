/*
 * Adapts ReplacementProductData to CheckoutDataSource. It reads the substitution rule and two info
 * strings once in the constructor and returns them unchanged from the getters.
 */
package ru.cynetro.igooods.checkout.model.replacement;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData;
import ru.cynetro.igooods.product.SubstitutionPolicy;

public final class CheckoutDataInfo implements CheckoutDataSource {
    private final String description;
    /**
     * Holds getChangeProductsRule as read at construction.
     */
    private final SubstitutionPolicy replacementType;
    private final String title;

    public CheckoutDataInfo(ReplacementProductData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.replacementType = data.getChangeProductsRule();
        // Mapping: title comes from getReplacementInfoRemove and description from
        // getReplacementInfoReplace; neither string is checked for null.
        this.title = data.getReplacementInfoRemove();
        this.description = data.getReplacementInfoReplace();
    }

    @Override // ru.cynetro.igooods.checkout.model.replacement.CheckoutDataSource
    public String getDescription() {
        return this.description;
    }

    @Override // ru.cynetro.igooods.checkout.model.replacement.CheckoutDataSource
    public String getTitle() {
        return this.title;
    }

    @Override // ru.cynetro.igooods.checkout.model.replacement.CheckoutDataSource
    public SubstitutionPolicy getReplacementType() {
        return this.replacementType;
    }
}
