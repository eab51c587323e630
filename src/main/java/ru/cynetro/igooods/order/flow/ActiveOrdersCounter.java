/*
 * Reports how many active orders the stored user profile holds, falling back to 0 when the profile
 * gives no value.
 */
package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.user.ProfileStore;

public final class ActiveOrdersCounter {

    private final ProfileStore userRepository;

    public ActiveOrdersCounter(ProfileStore userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    /**
     * A null count from the profile becomes 0 instead of failing on unboxing.
     */
    public final int getActiveOrderCount() {
        Integer activeOrders = userRepository.getProfile().getActiveOrders();
        return activeOrders == null ? 0 : activeOrders.intValue();
    }
}
