/*
 * Declares profile operations: reactive loading and updating of the profile, a phone change as a
 * Completable, a fire-and-forget email change and a synchronous user id lookup.
 */
package ru.cynetro.igooods.data.profile;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

import ru.cynetro.igooods.model.profile.Profile;
import ru.cynetro.igooods.data.Clearable;

public interface ProfileRepository extends Clearable {
    Completable changePhone(String phone);

    void changeEmail(String email);

    Single<Profile> changeProfile(Map<String, ? extends RequestBody> changedUser);

    Single<Profile> getProfile();

    long getUserId();
}
