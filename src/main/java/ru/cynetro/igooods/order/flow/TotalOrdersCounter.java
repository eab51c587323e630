/*
 * Reports the total number of orders stored in the user profile, falling back to 0 when the
 * profile gives no value.
 */
package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.user.ProfileStore;

public final class TotalOrdersCounter {

    private final ProfileStore userRepository;

    public TotalOrdersCounter(ProfileStore userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    /**
     * A null total from the profile becomes 0 instead of failing on unboxing.
     */
    public final int getTotalOrderCount() {
        Integer totalOrders = userRepository.getProfile().getTotalOrders();
        return totalOrders == null ? 0 : totalOrders.intValue();
    }
}
