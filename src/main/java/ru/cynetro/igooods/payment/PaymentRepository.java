/*
 * Contract for loading an order's payment status asynchronously and for reading or storing the
 * chosen payment type; it also inherits Clearable.
 */
package ru.cynetro.igooods.payment;

import io.reactivex.Single;

import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.model.payment.PaymentStatusData;
import ru.cynetro.igooods.model.payment.PaymentType;

public interface PaymentRepository extends Clearable {
    Single<PaymentStatusData> getPaymentStatus(long orderId);

    PaymentType getPaymentType();

    void setPaymentType(PaymentType paymentType);

}
