/*
 * Contract for supplying the order detail screen's presenter to an OrderDetailFragment.
 */
package ru.cynetro.igooods.di.orderflow;

import ru.cynetro.igooods.order.detail2.OrderDetailFragment;

public interface OrderFlowInjector {

  void inject(OrderDetailFragment fragment);
}
