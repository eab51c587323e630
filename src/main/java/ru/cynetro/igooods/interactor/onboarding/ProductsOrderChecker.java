/*
 * Decides whether a list of products may be added to an order. The preference flag is checked
 * before any product is looked at.
 */
package ru.cynetro.igooods.interactor.onboarding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags;
import ru.cynetro.igooods.product.Product;

public final class ProductsOrderChecker {

  private final PreferenceFlags onboardingRepository;

  public ProductsOrderChecker(PreferenceFlags onboardingRepository) {
    super();
    Intrinsics.checkNotNullParameter(onboardingRepository, "onboardingRepository");

    this.onboardingRepository = onboardingRepository;

  }

  public final boolean canAddProductsInOrder(List<Product> products) {
    Intrinsics.checkNotNullParameter(products, "products");
    // An enabled preference flag gives false whatever the list holds, so the products are not
    // examined at all.
    if (this.onboardingRepository.isPreferenceEnabled()) {
      return false;
    }
    // true as soon as any product can be added to the order
    for (Product product : products) {
      if (product.getCanAddInOrder()) {
        return true;
      }
    }
    // Reached for an empty list or when no product allows it; for example, two products that both
    // report false give false.
    return false;
  }
}
