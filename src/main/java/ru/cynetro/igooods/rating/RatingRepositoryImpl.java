package ru.cynetro.igooods.rating;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.request.EmployeeParam;
import ru.cynetro.igooods.request.RateEmployeeParams;

public final class RatingRepositoryImpl implements RatingRepository {
    private final ServerApi serverApi;

    public RatingRepositoryImpl(ServerApi serverApi) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        this.serverApi = serverApi;
    }

    @Override
    public io.reactivex.Completable rateEmployee(long orderId, long employeeId, int score) {
        // Wraps a single EmployeeParam with CollectionsKt.listOf and a null third argument. The server result is
        // returned as is, with no scheduler set.
        return this.serverApi.rateEmployee(orderId, new RateEmployeeParams(CollectionsKt.listOf(new EmployeeParam(employeeId, score, null))));
    }
}
