package ru.cynetro.igooods.payment.googlepay;

import f.c.b_2;
import f.c.e0.a_2;

import ru.cynetro.igooods.model.payment.PaymentTypeWrapper;
import ru.cynetro.igooods.payment.list.item.PaymentWrapper;

/**
 * pay() takes no arguments; gateway and merchant id are given only through the setters.
 */
public interface PaymentFeature {
  a_2<PaymentWrapper> provideViewModel();
  b_2 pay();
  void setGateway(PaymentTypeWrapper gateway);
  void setMerchantId(String merchantId);
  void reset();
}
