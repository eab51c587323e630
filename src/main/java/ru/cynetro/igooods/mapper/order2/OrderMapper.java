/*
 * Translates a payment status transfer object into the payment status model by mapping the raw
 * status text onto ResponseStatus; method and message are copied unchanged.
 */
package ru.cynetro.igooods.mapper.order2;

import ru.cynetro.igooods.data.dto.payment.PaymentStatusDataDTO;
import ru.cynetro.igooods.model.payment.PaymentStatusData;
import ru.cynetro.igooods.model.payment.ResponseStatus;

public final class OrderMapper {

    private static final String STATUS_DECLINED = "declined";
    private static final String STATUS_ACCEPTED = "accepted";
    private static final String STATUS_WAITING = "waiting";

    public static final PaymentStatusData toDAO(PaymentStatusDataDTO paymentStatusDataDto) {
        ResponseStatus status;
        // A switch on a String calls hashCode on the value, so a null status throws
        // NullPointerException here and never reaches the default branch.
        switch (paymentStatusDataDto.getStatus()) {
            case STATUS_ACCEPTED:
                status = ResponseStatus.ACCEPTED;
                break;
            case STATUS_WAITING:
                status = ResponseStatus.WAITING;
                break;
            // Matching is case-sensitive, so text such as "Accepted" also lands here and becomes
            // DECLINED.
            case STATUS_DECLINED:
            default:
                // Unknown statuses are treated as declined
                status = ResponseStatus.DECLINED;
                break;
        }
        return new PaymentStatusData(
                paymentStatusDataDto.getMethod(),
                status,
                paymentStatusDataDto.getMessage());
    }
}
