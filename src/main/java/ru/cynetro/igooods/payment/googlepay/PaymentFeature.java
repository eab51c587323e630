/*
 * Contract for a payment feature: exposes the current PaymentWrapper through a BehaviorSubject,
 * takes gateway and merchant id settings, runs payment as a Completable, and can be reset.
 */
package ru.cynetro.igooods.payment.googlepay;

import io.reactivex.Completable;
import io.reactivex.subjects.BehaviorSubject;

import ru.cynetro.igooods.model.payment.PaymentTypeWrapper;
import ru.cynetro.igooods.payment.list.item.PaymentWrapper;

public interface PaymentFeature {
  BehaviorSubject<PaymentWrapper> provideViewModel();
  Completable pay();
  void setGateway(PaymentTypeWrapper gateway);
  void setMerchantId(String merchantId);
  void reset();
}
