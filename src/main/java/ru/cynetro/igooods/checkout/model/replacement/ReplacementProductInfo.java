/*
 * Turns ReplacementProductData into a display text and its substitution policy. The constructor
 * maps the policy to one of four string resources and resolves it through the resource provider
 * right away, so getText returns a fixed string.
 */
package ru.cynetro.igooods.checkout.model.replacement;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.product.SubstitutionPolicy;

public final class ReplacementProductInfo implements ReplacementProductSource {
    private final String text;
    private final SubstitutionPolicy replacementType;

    public ReplacementProductInfo(ReplacementProductData data, ResourceProvider resourceManager) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        SubstitutionPolicy changeProductsRule = data.getChangeProductsRule();
        this.replacementType = changeProductsRule;
        int stringId;
        // Each of the four SubstitutionPolicy cases has its own string resource; for example
        // REPLACE selects R.string.replacement_product_replace. Any other value falls to default,
        // and the constructor throws NoWhenBranchMatchedException. A null policy throws
        // NullPointerException at the switch itself.
        switch (data.getChangeProductsRule()) {
            case REPLACE_OR_REMOVE:
                stringId = R.string.replacement_product_replace_or_remove;
                break;
            case REPLACE:
                stringId = R.string.replacement_product_replace;
                break;
            case PERSONAL_DECISION:
                stringId = R.string.replacement_product_personal_decision;
                break;
            case REMOVE:
                stringId = R.string.replacement_product_remove;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // The lookup runs once, here, so the text stays fixed for the life of this object.
        this.text = resourceManager.getString(stringId);
    }

    @Override // ru.cynetro.igooods.checkout.model.replacement.ReplacementProductSource
    public String getText() {
        return this.text;
    }

    @Override // ru.cynetro.igooods.checkout.model.replacement.ReplacementProductSource
    public SubstitutionPolicy getReplacementType() {
        return this.replacementType;
    }
}
