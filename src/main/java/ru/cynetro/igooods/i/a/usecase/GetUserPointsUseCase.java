/*
 * Formats the stored profile's points as text, so 150 becomes "150", and returns an empty string
 * when the profile has no points.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.user.ProfileStore;

public final class GetUserPointsUseCase {
    private final ProfileStore userRepository;

    public GetUserPointsUseCase(ProfileStore profileStore) {
        Intrinsics.checkNotNullParameter(profileStore, "userRepository");
        this.userRepository = profileStore;
    }

    public final String invoke() {
        String str;
        Integer points = this.userRepository.getProfile().getPoints();
        return (points == null || (str = points.toString()) == null) ? "" : str;
    }
}
