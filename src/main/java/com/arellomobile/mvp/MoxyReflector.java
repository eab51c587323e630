package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy's registry, which its annotation processor would generate: for each presenter the provider
 * of its view state, for each view the binders that create and assign its presenters, and the
 * view-command strategies. Written out for the binders and providers in this tree.
 */
public final class MoxyReflector {

    private static final Map<Class<?>, ViewStateProvider> sViewStateProviders = new HashMap<>();
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        sViewStateProviders.put(ru.cynetro.igooods.auth.confirm.ConfirmPresenter.class, new ru.cynetro.igooods.auth.confirm.ConfirmViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.auth.sms.SmsPresenter.class, new ru.cynetro.igooods.auth.sms.SmsMvpProvider());
        sViewStateProviders.put(ru.cynetro.igooods.auth.support.SupportPresenter.class, new ru.cynetro.igooods.auth.support.SupportMvpProvider());
        sViewStateProviders.put(ru.cynetro.igooods.catalog.view.SearchPresenter.class, new ru.cynetro.igooods.catalog.view.CatalogViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.checkout.address2.CheckoutPresenter.class, new ru.cynetro.igooods.checkout.address2.CheckoutDispatcherFactory());
        sViewStateProviders.put(ru.cynetro.igooods.checkout.info.CheckoutInfoPresenter.class, new ru.cynetro.igooods.checkout.info.CheckoutInfoDispatcherFactory());
        sViewStateProviders.put(ru.cynetro.igooods.checkout.note.NotePresenter.class, new ru.cynetro.igooods.checkout.note.NoteViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.checkout2.CheckoutPresenter.class, new ru.cynetro.igooods.checkout2.CheckoutFlowViewFactory());
        sViewStateProviders.put(ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedPresenter.class, new ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedViewStateHolder());
        sViewStateProviders.put(ru.cynetro.igooods.comment.ui.CommentPresenter.class, new ru.cynetro.igooods.comment.ui.CommentViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.filter3.FilterPresenter.class, new ru.cynetro.igooods.filter3.FilterViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.order.detail.OrderInfoPresenter.class, new ru.cynetro.igooods.order.detail.OrderDetailProvider());
        sViewStateProviders.put(ru.cynetro.igooods.order.detail2.OrderDetailPresenter.class, new ru.cynetro.igooods.order.detail2.OrderDetailPresenterProvider());
        sViewStateProviders.put(ru.cynetro.igooods.order.rating.flow.OrderRatingPresenter.class, new ru.cynetro.igooods.order.rating.flow.OrderRatingModule());
        sViewStateProviders.put(ru.cynetro.igooods.order.rating.presentation.OrderRatingPresenter.class, new ru.cynetro.igooods.order.rating.presentation.RatingPresenterFactory());
        sViewStateProviders.put(ru.cynetro.igooods.orderchooser.OrderChooserPresenter.class, new ru.cynetro.igooods.orderchooser.OrderChooserViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.payment2.PaymentPresenter.class, new ru.cynetro.igooods.payment2.PaymentViewDispatcherProvider());
        sViewStateProviders.put(ru.cynetro.igooods.pictureviewing.TutorialPresenter.class, new ru.cynetro.igooods.pictureviewing.TutorialBroadcastProvider());
        sViewStateProviders.put(ru.cynetro.igooods.product.detail.ProductPresenter.class, new ru.cynetro.igooods.product.detail.ProductListViewProvider());
        sViewStateProviders.put(ru.cynetro.igooods.productlist.ProductListPresenter.class, new ru.cynetro.igooods.productlist.ProductsViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.rate2.RateEmployeePresenter.class, new ru.cynetro.igooods.rate2.RateEmployeeViewStateFactory());
        sViewStateProviders.put(ru.cynetro.igooods.rating.comment.CommentPresenter.class, new ru.cynetro.igooods.rating.comment.CommentPresenterFactory());
        sViewStateProviders.put(ru.cynetro.igooods.replacement.ReplacementPresenter.class, new ru.cynetro.igooods.replacement.ReplacementPresenterFactory());
        sViewStateProviders.put(ru.cynetro.igooods.screens.sort.SortPresenter.class, new ru.cynetro.igooods.screens.sort.SortPresenterProvider());
        sViewStateProviders.put(ru.cynetro.igooods.selectshop.SelectShopPresenter.class, new ru.cynetro.igooods.selectshop.SelectShopPresenterProvider());
        sViewStateProviders.put(ru.cynetro.igooods.subcategories.SubcategoriesPresenter.class, new ru.cynetro.igooods.subcategories.SubcategoriesViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.support2.SupportPresenter.class, new ru.cynetro.igooods.support2.SupportViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.timeslot2.TimeSlotPresenter.class, new ru.cynetro.igooods.timeslot2.TimeSlotFragment2());
        sViewStateProviders.put(ru.cynetro.igooods.topic.TopicPresenter.class, new ru.cynetro.igooods.topic.TopicDelegateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.ui.about.AboutPresenter.class, new ru.cynetro.igooods.ui.about.AboutPresenterFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.advertising.AdvertisingPresenter.class, new ru.cynetro.igooods.ui.advertising.AdvertisingViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.ui.auth.container.AuthContainerPresenter.class, new ru.cynetro.igooods.ui.auth.container.AuthContainerComponentFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.auth.welcome.WelcomePresenter.class, new ru.cynetro.igooods.ui.auth.welcome.WelcomeComponentFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.cart.CartPresenter.class, new ru.cynetro.igooods.ui.cart.CartComponentFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.cart.unavailable.CartPresenter.class, new ru.cynetro.igooods.ui.cart.unavailable.CartPresenterProvider());
        sViewStateProviders.put(ru.cynetro.igooods.ui.catalog.CatalogPresenter.class, new ru.cynetro.igooods.ui.catalog.CatalogPresenterFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.category.CategoryPresenter.class, new ru.cynetro.igooods.ui.category.CategoryViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentPresenter.class, new ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentDelegate());
        sViewStateProviders.put(ru.cynetro.igooods.ui.debug.DebugPresenter.class, new ru.cynetro.igooods.ui.debug.DebugMvpFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.favorite.FavoriteCategoriesPresenter.class, new ru.cynetro.igooods.ui.favorite.FavoriteFragmentModule());
        sViewStateProviders.put(ru.cynetro.igooods.ui.home.HomePresenter.class, new ru.cynetro.igooods.ui.home.HomeViewFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.launch.LaunchPresenter.class, new ru.cynetro.igooods.ui.launch.LaunchPresenterFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.map.MapPresenter.class, new ru.cynetro.igooods.ui.map.MapScreen());
        sViewStateProviders.put(ru.cynetro.igooods.ui.menu.MenuPresenter.class, new ru.cynetro.igooods.ui.menu.MenuViewStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.ui.orders.OrdersPresenter.class, new ru.cynetro.igooods.ui.orders.OrdersViewFactory());
        sViewStateProviders.put(ru.cynetro.igooods.ui.profile.ProfilePresenter.class, new ru.cynetro.igooods.ui.profile.ProfileStateProvider());
        sViewStateProviders.put(ru.cynetro.igooods.ui.techwork.TechWorkPresenter.class, new ru.cynetro.igooods.ui.techwork.TechWorkViewStateProvider());

        sPresenterBinders.put(ru.cynetro.igooods.auth.confirm.AuthCodeFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.auth.confirm.ConfirmPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.auth.sms.AuthPhoneFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.auth.sms.SmsPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.auth.support.AuthFlowFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.auth.support.SupportPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.catalog.view.SearchFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.catalog.view.CloudTipsPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.checkout.address2.AddressFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.checkout.address2.CheckoutPresenterFactory()));
        sPresenterBinders.put(ru.cynetro.igooods.checkout.info.CheckoutInfoFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.checkout.info.CheckoutInfoPresenterFactory()));
        sPresenterBinders.put(ru.cynetro.igooods.checkout.note.NoteFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.checkout.note.NotePresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.checkout2.CheckoutFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.checkout2.CheckoutFlowPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedBinders()));
        sPresenterBinders.put(ru.cynetro.igooods.comment.ui.ProductCommentFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.comment.ui.CommentPresenterBinders()));
        sPresenterBinders.put(ru.cynetro.igooods.filter3.FilterFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.filter3.FilterPresenterBinders()));
        sPresenterBinders.put(ru.cynetro.igooods.order.detail.OrderDetailsFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.order.detail.OrderFlowPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.order.detail2.OrderDetailFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.order.detail2.OrderDetailPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.order.rating.flow.OrderRatingFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.order.rating.flow.OrderRatingBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.order.rating.presentation.RatingFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.order.rating.presentation.RatingPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.orderchooser.OrderChooserDialog.class, Arrays.<Object>asList(new ru.cynetro.igooods.orderchooser.OrderChooserDialogBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.payment2.PaymentFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.payment2.PaymentPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.pictureviewing.PictureViewingFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.pictureviewing.TutorialPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.product.detail.ProductFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.product.detail.ProductListPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.productlist.ProductsFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.productlist.ProductsPresenterBinders()));
        sPresenterBinders.put(ru.cynetro.igooods.rate2.RateEmployeeFragment2.class, Arrays.<Object>asList(new ru.cynetro.igooods.rate2.RateEmployeePresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.rating.comment.CommentDialogFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.rating.comment.CommentPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.replacement.ReplacementProductFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.replacement.ReplacementPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.screens.sort.SortFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.screens.sort.SortPresenterModule()));
        sPresenterBinders.put(ru.cynetro.igooods.selectshop.SelectShopFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.selectshop.SelectShopPresenterBinding()));
        sPresenterBinders.put(ru.cynetro.igooods.subcategories.SubcategoriesFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.subcategories.SubcategoriesPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.support2.SupportFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.support2.SupportPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.timeslot2.TimeSlotFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.timeslot2.TimeSlotPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.topic.TopicFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.topic.TopicPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.about.AboutFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.about.AboutPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.advertising.AdvertisingFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.advertising.AdvertisingPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.auth.container.AuthContainerActivity.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.auth.container.AuthContainerPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.auth.welcome.WelcomePresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.cart.CartFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.cart.CartPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.cart.unavailable.UnavailableProductsFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.cart.unavailable.CartPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.catalog.CatalogFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.catalog.CatalogPresenterBinders()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.category.CategoryFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.category.CategoryPresenterFactory()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentActivity.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.debug.DebugActivity.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.debug.DebugPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.favorite.FavoriteFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.favorite.FavoriteFragmentMemberInjector()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.home.HomeActivity.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.home.HomeBindings()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.launch.LaunchActivity.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.launch.LaunchBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.map.MapFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.map.MapPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.menu.MenuFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.menu.MenuPresenterBinder()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.orders.OrdersFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.orders.OrdersPresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.profile.ProfileFragment.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.profile.ProfilePresenterProvider()));
        sPresenterBinders.put(ru.cynetro.igooods.ui.techwork.TechWorkActivity.class, Arrays.<Object>asList(new ru.cynetro.igooods.ui.techwork.TechWorkPresenterFactory()));

        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy());
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy());
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = sViewStateProviders.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
