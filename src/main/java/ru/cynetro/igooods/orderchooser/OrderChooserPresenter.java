package ru.cynetro.igooods.orderchooser;

import com.arellomobile.mvp.MvpPresenter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.orderchooser.adapter.OrderChooserAdapterCallback;
import ru.cynetro.igooods.orderchooser.item.CurrentOrderChooserItem;
import ru.cynetro.igooods.orderchooser.item.DividerChooserItem;
import ru.cynetro.igooods.orderchooser.item.OrderChooserItem;
import ru.cynetro.igooods.orderchooser.item.OrderChooserOrderItem;
import ru.cynetro.igooods.ui.order.chooser.adapter.list.OrderListItem;

/**
 * Builds the chooser list from the orders given at creation and passes order clicks from the
 * adapter on to the view.
 */
public final class OrderChooserPresenter extends MvpPresenter<OrderChooserView> implements OrderChooserAdapterCallback {
    private final List<Order> orders;
    private final ResourceProvider resourceManager;
    private final CartRepository cartRepository;

    public OrderChooserPresenter(List<Order> orders, ResourceProvider resourceManager,
                                 CartRepository cartRepository) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        this.orders = orders;
        this.resourceManager = resourceManager;
        this.cartRepository = cartRepository;
    }

    /**
     * Order: one item per order in list order, then a divider with id 0, then the current cart
     * order. With no orders only the last two remain.
     */
    private final List<OrderChooserItem> buildItems() {
        List<OrderChooserItem> list = new ArrayList<>();
        for (Order order : orders) {
            String timeSlotText = "";
            String shopText;
            ResourceProvider resourceManager = this.resourceManager;
            ShopRepository.formatter formatter = ShopRepository.formatter;
            Shop shop = order.getShop();
            String group = "";

            // A missing shop or group is formatted as an empty group.
            if (shop == null || (group = shop.getGroup()) == null) {
                group = "";
            }

            shopText = resourceManager.getFormattedString(R.string.order_chooser_into, formatter.formatGroup(group));
            TimeSlot timeSlot = order.getTimeSlot();
            // No time slot, or one that formats to null, leaves the text empty.
            if (timeSlot != null) {
                String slot = DeliveryAddressStore.formatter.describeDeliveryRange(this.resourceManager, timeSlot);
                if (slot != null) {
                    timeSlotText = slot;
                }
            }
            list.add(new OrderChooserOrderItem(new OrderListItem(order, shopText, timeSlotText)));
        }
        list.add(new DividerChooserItem(0L));
        list.add(new CurrentOrderChooserItem(cartRepository.getOrder()));
        return list;
    }

    @Override
    public void onOrderChosen(long orderId) {
        getViewState().onOrderChosen(orderId);
    }

    /**
     * Runs once per presenter, so the list is built once and not rebuilt on later attachments.
     */
    @Override
    protected void onFirstViewAttach() {
        ((OrderChooserView) getViewState()).setData(buildItems());
    }
}
