/*
 * Exposes a ready display text and the substitution policy it was chosen from.
 */
package ru.cynetro.igooods.checkout.model.replacement;

import ru.cynetro.igooods.product.SubstitutionPolicy;

public interface ReplacementProductSource {
    String getText();

    SubstitutionPolicy getReplacementType();
}
