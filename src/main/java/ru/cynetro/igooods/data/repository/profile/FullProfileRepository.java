package ru.cynetro.igooods.data.repository.profile;

import f.c.p;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.profile.model.FullProfile;
import ru.cynetro.igooods.dto.profile.FullProfileDto;
import ru.cynetro.igooods.mapping.profile.UserProfileMapper;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.network.ServerApi;

public final class FullProfileRepository implements FullProfileSource {

    private final ServerApi serverApi;

    public FullProfileRepository(ServerApi serverApi) {
        k_2.g(serverApi, "serverApi");
        this.serverApi = serverApi;
    }

    @Override
    public p<FullProfile> getFullProfile() {
        // Builds a new request chain on every call. The response data goes through
        // UserProfileMapper.toDAO.
        return serverApi.getFullProfile()
                .v(FullProfileRepository::toFullProfile)
                .C(f.c.d0.a_2.b())
                .w(f.c.u.b.a_2.a());
    }

    private static FullProfile toFullProfile(WebResponse<FullProfileDto> it) {
        k_2.g(it, "it");
        // Only the data part of the WebResponse is mapped; the rest of the response is dropped.
        return UserProfileMapper.toDAO(it.getData());
    }
}
