/*
 * Declares calls that set user properties: source, A/B tests, current date, two flags, room count,
 * owner and timestamp, a shop, and a combined call that sends a user's profile at once.
 */
package ru.cynetro.igooods.i.a.c.property;

import java.util.List;

import ru.cynetro.igooods.profile.model.ABTest;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.user.User;

public interface PropertyAnalytics {
    void trackSource(String str);

    void trackAbTest(ABTest aBTest);

    void trackCurrentDate();

    void trackFlagOne(boolean z);

    void trackFlagTwo(boolean z);

    void trackPropertyDetails(User user, Long l, Shop shop, List<ABTest> list);

    void trackPropertyOwner(long j);

    void trackRoomCount(int i);

    void trackShop(Shop shop);

    void trackTimestamp(long j);
}
