/*
 * Holds a PreferenceFlags reference given at construction. A null argument fails the Kotlin
 * not-null check before the field is assigned.
 */
package ru.cynetro.igooods.interactor.onboarding;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags;

public final class OnboardingStateHolder {

  private final PreferenceFlags onboardingRepository;

  public OnboardingStateHolder(PreferenceFlags onboardingRepository) {
    super();
    Intrinsics.checkNotNullParameter(onboardingRepository, "onboardingRepository");

    this.onboardingRepository = onboardingRepository;

  }

}
