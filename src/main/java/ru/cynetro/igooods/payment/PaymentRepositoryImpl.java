/*
 * Backs payment data with two sources. The payment status of an order comes from the server, while
 * the selected payment type lives in PreferencesHelper as a string, converted by PaymentTypeMapper
 * in both directions.
 */
package ru.cynetro.igooods.payment;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.mapper.order2.OrderMapper;
import ru.cynetro.igooods.mapper.serviceinfo.PaymentTypeMapper;
import ru.cynetro.igooods.model.payment.PaymentStatusData;
import ru.cynetro.igooods.model.payment.PaymentType;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.data.dto.payment.PaymentStatusDataDTO;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class PaymentRepositoryImpl implements PaymentRepository {
    private final ServerApi serverApi;
    private final PreferencesHelper preferencesHelper;

    public PaymentRepositoryImpl(ServerApi serverApi, PreferencesHelper preferencesHelper) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        this.serverApi = serverApi;
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * The payload is cast to PaymentStatusDataDTO before mapping, so a payload of another type
     * throws ClassCastException inside map and reaches subscribers as an error.
     */
    private static final PaymentStatusData toPaymentStatusDto(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return OrderMapper.toDAO((PaymentStatusDataDTO)it.getData());
    }

    @Override
    public Single<PaymentStatusData> getPaymentStatus(long orderId) {
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // subscribers may touch views directly.
        Single<PaymentStatusData> result = serverApi
                .getPaymentStatus(orderId)
                .map(response -> toPaymentStatusDto(response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "serverApi\n            .g\u2026dSchedulers.mainThread())");
        return result;
    }

    @Override
    public PaymentType getPaymentType() {
        // Before any setPaymentType call the stored string is null, and the result is whatever the
        // mapper returns for null.
        return PaymentTypeMapper.stringToPaymentType(preferencesHelper.getPaymentType());
    }

    @Override
    public void setPaymentType(PaymentType paymentType) {
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        preferencesHelper.setPaymentType(PaymentTypeMapper.paymentTypeToString(paymentType));
    }

}
