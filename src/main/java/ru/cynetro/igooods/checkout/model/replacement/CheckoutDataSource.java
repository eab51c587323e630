/*
 * Read-only source of replacement info: a title, a description and the substitution policy.
 */
package ru.cynetro.igooods.checkout.model.replacement;

import ru.cynetro.igooods.product.SubstitutionPolicy;

public interface CheckoutDataSource {
    String getDescription();

    String getTitle();

    SubstitutionPolicy getReplacementType();
}
