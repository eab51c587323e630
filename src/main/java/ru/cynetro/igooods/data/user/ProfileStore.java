/*
 * Holds the current user's profile, phone number and name, reports login state and offers an
 * asynchronous profile lookup.
 */
package ru.cynetro.igooods.data.user;

import io.reactivex.Single;

import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.user.User;

public interface ProfileStore extends Clearable {
    void setProfile(final User pProfile);

    User getProfile();

    void setPhone(String pPhone);

    boolean isLoggedIn();

    String getPhone();

    String getName();

    void setName(String pName);

    Single<User> observeProfile();
}
