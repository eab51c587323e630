/*
 * Declares the navigation contract that screens call to move between destinations: tab roots such
 * as home, catalog and cart, detail screens keyed by long ids, web pages, links and deep links,
 * chat, and multi-step order, delivery and payment flows. Callers depend only on this interface.
 * Several methods receive a Fragment, which is either the screen to show or the calling screen
 * that a dialog, result or flow is tied to.
 */
package ru.cynetro.igooods.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.advertising.Advertising;
import ru.cynetro.igooods.catalog.listtype.Category;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.catalog.view.OrderAddMode;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.repeat.TopicInfo;

public interface MainNavigator {
    void openBack();

    void openLogin();

    void openMain();

    void openHome();

    void openCatalog();

    void openCart();

    void openProfile();

    void openSearch();

    void openFavorites();

    void openWebPage(String url);

    void openCategory(long targetId);

    void openOrderDetails(long orderId);

    void openOrderSuccess(long orderId);

    void openAddress(long addressId);

    void openFragment(Fragment fragment);

    void openFragmentManager(FragmentManager fragmentManager);

    void openProductCard(Advertising item, long id);

    void openLink(String link);

    void openPromo(long promoId);

    void openDeepLink(String deeplinkData);

    /**
     * The NavController is handed in from outside rather than created through this contract.
     */
    void setNavController(NavController navController);

    void openChat(String serviceLabel, String topicLabel);

    void openProductList(List<? extends ContactItem> listType);

    void openOrderStep(OrderAddMode mode, long orderId, long stepId);

    void openProductDetails(Category category, long productId, boolean isFromCartScreen);

    /**
     * orders must be an ArrayList, not any List, and goes together with targetFragment, the screen
     * the cart dialog is opened for.
     */
    void openCartDialog(Fragment targetFragment, ArrayList<Order> orders);

    void openProductsForOrder(Fragment fragment, ArrayList<ChildCategory> categories, long productId);

    void openProductReview(TopicInfo topicInfo);

    void openOrderFromHistory(long orderId,
                              long stepId,
                              TimeSlot timeSlot);

    /**
     * Opens the native product card, whose result comes back to fragment under requestCode.
     */
    void openDeliveryStepForResult(Fragment fragment,
                                   int requestCode,
                                   Product product,
                                   long productId,
                                   long deliveryType,
                                   ScreenSource screenSource);

    /**
     * Takes the same arguments as openDeliveryStepForResult except the request code, so no result
     * is routed back to the fragment under a code.
     */
    void openDeliveryStep(Fragment fragment,
                          Product product,
                          long productId,
                          long deliveryType,
                          ScreenSource screenSource);

    void openPaymentFlow(long orderId, long addressId, ProductsScreenType productsScreenType, Filter filter, Fragment targetFragment);
}
