/*
 * Source of the complete user profile as a single asynchronous value.
 */
package ru.cynetro.igooods.data.repository.profile;

import io.reactivex.Single;

import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.profile.model.FullProfile;

public interface FullProfileSource extends Clearable {

    Single<FullProfile> getFullProfile();
}
