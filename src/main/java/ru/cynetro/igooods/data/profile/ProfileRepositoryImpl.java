/*
 * Loads and updates the user's profile through ServerApi and maps each response to a Profile. Each
 * Profile's user is saved into ProfileStore before the result reaches the subscriber. Both
 * reactive calls do the network work on the io scheduler and deliver on the Android main thread.
 * Phone and email changes go through changeProfile as one-field maps holding a plain-text body, so
 * they share its saving and threading. The email change subscribes internally and reports
 * analytics, while the phone change returns a Completable to the caller.
 */
package ru.cynetro.igooods.data.profile;

import android.annotation.SuppressLint;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import okhttp3.RequestBody;

import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.dto.profile2.ProfileDTO;
import ru.cynetro.igooods.mapper.user.ProfileMapperKt;
import ru.cynetro.igooods.model.profile.Profile;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.util.JsonConverters;
import ru.cynetro.igooods.util.PhoneNumberUtils;

public final class ProfileRepositoryImpl implements ProfileRepository {
    private final AuthSession authRepository;
    private final ListingAnalyticsTracker authAnalyticsInteractor;
    private final PropertyAnalytics propertyAnalyticsInteractor;
    private final ServerApi serverApi;
    private final ProfileStore userRepository;

    public ProfileRepositoryImpl(AuthSession authRepository, ProfileStore userRepository, ServerApi serverApi, ListingAnalyticsTracker authAnalyticsInteractor, PropertyAnalytics propertyAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        Intrinsics.checkNotNullParameter(authAnalyticsInteractor, "authAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        this.authRepository = authRepository;
        this.userRepository = userRepository;
        this.serverApi = serverApi;
        this.authAnalyticsInteractor = authAnalyticsInteractor;
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
    }

    /**
     * Assumes the data is a ProfileDTO; this is the same mapping as changeProfileResult.
     */
    private static final Profile getProfileResult(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ProfileMapperKt.toDAO((ProfileDTO) it.getData());
    }

    /**
     * Runs in doOnSuccess, so the store is updated before subscribers see the profile. A profile
     * without a user fails the check below, which turns the Single into an error.
     */
    private static final void storeProfileUser(ProfileRepositoryImpl this$0, Profile it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProfileStore profileStore = this$0.userRepository;
        User user = it.getUser();
        Intrinsics.checkNotNull(user);
        profileStore.setProfile(user);
    }

    private Completable requestEmailChange(String email) {
        // Builds a one-entry map keyed email, holding the address as a plain-text body.
        Map mapOf = MapsKt.mapOf(TuplesKt.to("email", JsonConverters.toPlainTextBody(email)));
        Completable ignoreElement = changeProfile(mapOf).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(ignoreElement, "changeProfile(requestBod\u2026         .ignoreElement()");
        return ignoreElement;
    }

    private static final Profile changeProfileResult(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ProfileMapperKt.toDAO((ProfileDTO) it.getData());
    }

    private static final void storeChangedProfileUser(ProfileRepositoryImpl this$0, Profile it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProfileStore profileStore = this$0.userRepository;
        User user = it.getUser();
        Intrinsics.checkNotNull(user);
        profileStore.setProfile(user);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void changeEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // The tracker call fires before the request is made, whatever its outcome.
        this.authAnalyticsInteractor.trackFilterReset();
        // Errors are ignored; the analytics property is updated only on success
        SubscribersKt.subscribeBy(requestEmailChange(email), it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return Unit.INSTANCE;
        }, () -> {
            // Reports the new address only after the update completes. This runs on the main
            // thread, because changeProfile observes there.
            getPropertyAnalytics(this).trackSource(email);
            return Unit.INSTANCE;
        });
    }

    /**
     * Static accessor the completion lambda uses to reach the property analytics field.
     */
    public static final PropertyAnalytics getPropertyAnalytics(ProfileRepositoryImpl profileRepositoryImpl) {
        return profileRepositoryImpl.propertyAnalyticsInteractor;
    }

    @Override
    public Single<Profile> changeProfile(Map<String, ? extends RequestBody> changedUser) {
        Intrinsics.checkNotNullParameter(changedUser, "changedUser");
        // The cast only widens the wildcard map type to what the api expects; the same map is
        // passed on. Because subscribeOn comes last, the request, the mapping and the save in
        // doOnSuccess all run on an io thread, and observeOn moves only delivery to the main
        // thread.
        Single<Profile> subscribeOn = this.serverApi.changeProfile((Map<String, RequestBody>) changedUser).map(o -> {
            return changeProfileResult((WebResponse) o);
        }).doOnSuccess(o -> storeChangedProfileUser(this, (Profile) o)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "serverApi\n            .c\u2026dSchedulers.mainThread())");
        return subscribeOn;
    }

    @Override
    public Single<Profile> getProfile() {
        // Same threading as changeProfile: the fetch and the save run on io, and the result
        // arrives on the main thread.
        Single<Profile> subscribeOn = this.serverApi.getProfile().map(o -> {
            return getProfileResult((WebResponse) o);
        }).doOnSuccess(o -> storeProfileUser(this, (Profile) o)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "serverApi\n            .g\u2026dSchedulers.mainThread())");
        return subscribeOn;
    }

    @Override
    public long getUserId() {
        // Reads the stored profile synchronously; after a successful getProfile or changeProfile,
        // this is the id of the user saved by that call.
        return this.userRepository.getProfile().getId();
    }

    @Override
    public Completable changePhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Normalizes the number before wrapping it. The Completable completes or fails with the
        // underlying changeProfile, and the returned profile is discarded.
        Map mapOf = MapsKt.mapOf(TuplesKt.to("phone", JsonConverters.toPlainTextBody(PhoneNumberUtils.normalize(phone))));
        Completable ignoreElement = changeProfile(mapOf).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(ignoreElement, "changeProfile(requestBod\u2026         .ignoreElement()");
        return ignoreElement;
    }
}
