/*
 * Asks the server whether this build must be updated and turns the answer into a Single of Boolean
 * taken from the mapped response's force-update flag; any failure becomes false.
 */
package ru.cynetro.igooods.i.a.update;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.data.dto.update.HardUpdateDTO;
import ru.cynetro.igooods.mapping.version.VersionMapper;
import ru.cynetro.igooods.network.ServerApi;

public final class HardUpdateCheckUseCase {
    private final ServerApi serverApi;

    public HardUpdateCheckUseCase(ServerApi serverApi) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        this.serverApi = serverApi;
    }

    private static final Boolean isForceUpdate(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The response data is cast to HardUpdateDTO and converted by VersionMapper before the
        // flag is read.
        return VersionMapper.toDAO((HardUpdateDTO) it.getData()).getForceUpdate();
    }

    // Any failure of the check is treated as "no forced update"
    private static final SingleSource falseOnError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Single.just(Boolean.FALSE);
    }

    public final Single<Boolean> invoke() {
        // The server is always queried with the same fixed version string; because
        // onErrorResumeNext comes after map, it also catches exceptions thrown by the cast and the
        // mapping.
        Single single = this.serverApi.checkHardUpdateStatus("5.3.1").map(response -> isForceUpdate(response)).onErrorResumeNext(throwable -> falseOnError(throwable));
        Intrinsics.checkNotNullExpressionValue(single, "serverApi.checkHardUpdat…xt { Single.just(false) }");
        return single;
    }
}
