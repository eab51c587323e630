/*
 * Reports whether the profile store says a user is logged in, asking it again on each call rather
 * than caching the answer.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.user.ProfileStore;

public final class IsUserAuthorizedUseCase {
    private final ProfileStore userRepository;

    public IsUserAuthorizedUseCase(ProfileStore profile) {
        Intrinsics.checkNotNullParameter(profile, "userRepository");
        this.userRepository = profile;
    }

    public final boolean invoke() {
        return userRepository.isLoggedIn();
    }
}
