/*
 * Maps profile and app facts onto UserProperty values and sends each one through
 * AnalyticsDispatcher.trackProperty, one call per property. Unlike the other trackers here, it
 * does not extend BaseAnalyticsTracker. Null name, phone and source strings become empty strings
 * before sending, while the user id stays nullable. trackPropertyDetails is the composite entry
 * point: it fans a User, creation time, Shop and A/B tests out to the single-property methods in a
 * fixed order.
 */
package ru.cynetro.igooods.i.a.c.property;

import androidx.core.app.NotificationManagerCompat;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.userprofile.UserAction;
import ru.cynetro.igooods.userprofile.UserProperty;
import ru.cynetro.igooods.profile.model.ABTest;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.user.User;

public final class PropertyAnalyticsImpl implements PropertyAnalytics {
    private final AnalyticsDispatcher analyticsRepository;
    private final NotificationManagerCompat notificationManagerCompat;

    public PropertyAnalyticsImpl(AnalyticsDispatcher analyticsRepository, NotificationManagerCompat notificationManagerCompat) {
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        Intrinsics.checkNotNullParameter(notificationManagerCompat, "notificationManagerCompat");
        this.analyticsRepository = analyticsRepository;
        this.notificationManagerCompat = notificationManagerCompat;
    }

    private final void trackDayOfYear(int i) {
        sendProperty(new UserProperty.Level(i));
    }

    private final void trackMonth(int i) {
        sendProperty(new UserProperty.Score(i));
    }

    /**
     * Single exit point: every property, from public and private methods alike, goes through here
     * to the dispatcher.
     */
    private final void sendProperty(UserAction userAction) {
        this.analyticsRepository.trackProperty(userAction);
    }

    private final void trackShopGroup(String str) {
        sendProperty(new UserProperty.ShopGroup(str));
    }

    private final void trackShopId(long j) {
        sendProperty(new UserProperty.Counter(j));
    }

    private final void trackWeekOfYear(int i) {
        sendProperty(new UserProperty.Rank(i));
    }

    private final void trackYear(int i) {
        sendProperty(new UserProperty.Tier(i));
    }

    @Override
    public void trackSource(String source) {
        // A null source is sent as an empty string, so this call always sends a property.
        sendProperty(new UserProperty.Email(source == null ? "" : source));
    }

    @Override
    public void trackRoomCount(int pinsCount) {
        sendProperty(new UserProperty.Step(pinsCount));
    }

    @Override
    public void trackPropertyDetails(User user, Long tsCreate, Shop shop, List<ABTest> abTests) {
        String owner;
        // With a null user, the id is sent as null, while phone and name below are sent as empty
        // strings.
        setUserId(user == null ? null : Long.valueOf(user.getId()));
        setPhone(user == null ? null : user.getPhone());
        setName(user == null ? null : user.getName());
        if (user == null) {
            owner = null;
        } else {
            owner = user.getEmail();
        }
        // Falls back to the unconfirmed e-mail when no confirmed one is set
        trackSource(owner == null ? user == null ? null : user.getUnconfirmedEmail() : owner);
        // A null list sends no A/B groups. Tests whose group makes StringsKt.isBlank return true
        // are skipped one by one, not the whole list.
        if (abTests != null) {
            Iterator<ABTest> it = abTests.iterator();
            while (it.hasNext()) {
                ABTest aBTest = it.next();
                // A null element fails here on getGroup, before trackAbTest could check it.
                if (!StringsKt.isBlank(aBTest.getGroup())) {
                    trackAbTest(aBTest);
                }
            }
        }
        // Marker is filled from the notification manager, not from the user, so it is sent even
        // when user is null.
        setEmailConfirmed(this.notificationManagerCompat.areNotificationsEnabled());
        // Timestamp and shop are skipped when null. A call with only a user then sends the id,
        // phone, name, source, A/B and Marker properties.
        if (tsCreate != null) {
            trackTimestamp(tsCreate.longValue());
        }
        if (shop != null) {
            trackShop(shop);
        }
    }

    @Override
    public void trackTimestamp(long tsCreate) {
        sendProperty(new UserProperty.Timestamp(tsCreate));
    }

    @Override
    public void trackCurrentDate() {
        // Uses the default time zone and locale, so week of year follows the locale's first day of
        // week. Fields 6, 3, 2 and 1 are DAY_OF_YEAR, WEEK_OF_YEAR, MONTH and YEAR. MONTH is
        // zero-based, hence the +1. For 15 March of a non-leap year, this gives day 74 and month
        // 2+1=3.
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(6);
        int weekOfYear = calendar.get(3);
        int month = calendar.get(2) + 1;
        int year = calendar.get(1);
        // Sent in this order as four separate properties: Level, Rank, Score, Tier.
        trackDayOfYear(dayOfYear);
        trackWeekOfYear(weekOfYear);
        trackMonth(month);
        trackYear(year);
    }

    @Override
    public void trackPropertyOwner(long versionCode) {
        sendProperty(new UserProperty.Version(versionCode));
    }

    @Override
    public void trackFlagOne(boolean isActive) {
        sendProperty(new UserProperty.Flag(isActive));
    }

    @Override
    public void trackAbTest(ABTest abTest) {
        Intrinsics.checkNotNullParameter(abTest, "abTest");
        // Name and group are passed as read from the ABTest; only trackPropertyDetails filters out
        // blank groups.
        sendProperty(new UserProperty.ABTest(abTest.getName(), abTest.getGroup()));
    }

    @Override
    public void trackFlagTwo(boolean isActive) {
        sendProperty(new UserProperty.Enabled(isActive));
    }

    @Override
    public void trackShop(Shop shop) {
        Intrinsics.checkNotNullParameter(shop, "shop");
        // Sends two properties: the group string, then the id as Counter.
        trackShopGroup(shop.getGroupEn());
        trackShopId(shop.getId());
    }

    public void setName(String str) {
        sendProperty(new UserProperty.UserName(str == null ? "" : str));
    }

    public void setPhone(String str) {
        sendProperty(new UserProperty.Phone(str == null ? "" : str));
    }

    public void setEmailConfirmed(boolean z) {
        sendProperty(new UserProperty.Marker(z));
    }

    public void setUserId(Long l) {
        sendProperty(new UserProperty.UserId(l));
    }
}
