package ru.cynetro.igooods.rating;

import h.s.h_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.request.EmployeeParam;
import ru.cynetro.igooods.request.RateEmployeeParams;

public final class RatingRepositoryImpl implements RatingRepository {
    private final ServerApi serverApi;

    public RatingRepositoryImpl(ServerApi serverApi) {
        k_2.g(serverApi, "serverApi");
        this.serverApi = serverApi;
    }

    @Override
    public f.c.b_2 rateEmployee(long orderId, long employeeId, int score) {
        // Wraps a single EmployeeParam with h_2.b and a null third argument. The server result is
        // returned as is, with no scheduler set.
        return this.serverApi.rateEmployee(orderId, new RateEmployeeParams(h_2.b(new EmployeeParam(employeeId, score, null))));
    }
}
