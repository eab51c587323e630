/*
 * Fetches the full user profile from the server on the io scheduler, unwraps the response payload,
 * maps it with UserProfileMapper and delivers it on the main thread. Server errors pass through to
 * the subscriber unchanged.
 */
package ru.cynetro.igooods.data.repository.profile;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.profile.model.FullProfile;
import ru.cynetro.igooods.data.dto.profile.FullProfileDTO;
import ru.cynetro.igooods.mapping.profile.UserProfileMapper;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.network.ServerApi;

public final class FullProfileRepository implements FullProfileSource {

    private final ServerApi serverApi;

    public FullProfileRepository(ServerApi serverApi) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        this.serverApi = serverApi;
    }

    @Override
    public Single<FullProfile> getFullProfile() {
        // Cold Single: each subscription makes a new server request.
        return serverApi.getFullProfile()
                .map(FullProfileRepository::toFullProfile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Static so it can be passed as a method reference; it throws if the response wrapper is null.
     */
    private static FullProfile toFullProfile(WebResponse<FullProfileDTO> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UserProfileMapper.toDAO(it.getData());
    }
}
