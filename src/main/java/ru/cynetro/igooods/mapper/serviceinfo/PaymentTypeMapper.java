/*
 * Converts payment types between the PaymentType enum and their transport strings, with one string
 * constant per value. Enum-to-string throws for any unlisted constant. String-to-enum never throws
 * and returns CASH for null or for text matching no constant; for example, "Cash" with a capital
 * letter fails the exact match.
 */
package ru.cynetro.igooods.mapper.serviceinfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.model.payment.PaymentType;

public final class PaymentTypeMapper {

    /**
     * A PaymentType constant with no case here makes this method throw
     * NoWhenBranchMatchedException.
     */
    public static final String paymentTypeToString(PaymentType paymentType) {
        Intrinsics.checkNotNullParameter(paymentType, "<this>");
        switch (paymentType) {
            case CASH:
                return CASH;
            case CARD:
                return CARD;
            case ONLINE:
                return ONLINE;
            case GOOGLE_PAY:
                return GOOGLE_PAY;
            case NEW_CARD:
                return NEW_CARD;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final PaymentType stringToPaymentType(String paymentType) {
        if (paymentType != null) {
            switch (paymentType) {
                case CASH:
                    return PaymentType.CASH;
                case CARD:
                    return PaymentType.CARD;
                case ONLINE:
                    return PaymentType.ONLINE;
                case GOOGLE_PAY:
                    return PaymentType.GOOGLE_PAY;
                case NEW_CARD:
                    return PaymentType.NEW_CARD;
                default:
                    break;
            }
        }
        return PaymentType.CASH;
    }

    private static final String CASH = "cash";
    private static final String CARD = "card";
    private static final String ONLINE = "online";
    private static final String GOOGLE_PAY = "google_pay";
    private static final String NEW_CARD = "new_card";

}
