/*
 * Registers and unregisters a SubstitutionPolicy through a matching pair of methods.
 */
package ru.cynetro.igooods.checkout.form.view;

import ru.cynetro.igooods.product.SubstitutionPolicy;

public interface CheckoutListenerHost {
    void addListener(SubstitutionPolicy substitutionPolicy);

    void removeListener(SubstitutionPolicy substitutionPolicy);
}
