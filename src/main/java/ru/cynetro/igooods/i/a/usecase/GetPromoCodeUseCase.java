/*
 * Returns the promo code of the profile currently held by the profile store, reading it again on
 * every call.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.user.ProfileStore;

public final class GetPromoCodeUseCase {
    private final ProfileStore userRepository;

    public GetPromoCodeUseCase(ProfileStore profileStore) {
        Intrinsics.checkNotNullParameter(profileStore, "userRepository");
        this.userRepository = profileStore;
    }

    public final String invoke() {
        return this.userRepository.getProfile().getPromoCode();
    }
}
