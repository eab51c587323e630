/*
 * Handles the About screen's clicks, which have no view commands of their own. Each click either
 * opens something external through ExternalIntents or navigates through MainNavigator. The one
 * asynchronous path is the support email: it first fetches the last order, then builds a prefilled
 * body with the client id, that order's id and the app version. That subscription lives in the
 * CompositeDisposable that onDestroy() disposes. A tap counter opens the main screen after ten
 * body taps.
 */
package ru.cynetro.igooods.ui.about;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.contact2.ContactInfo;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.util.DisposableUtils;

public final class AboutPresenter extends MvpPresenter<com.arellomobile.mvp.MvpView> {

    private final CityRepository cityRepository;
    private final ContactInfo supportRepository;
    private final OrderApi ordersRepository;
    private final ProfileStore userRepository;
    private final ExternalIntents externalNavigator;
    private final MainNavigator homeNavigator;

    /**
     * Holds the feedback subscription until onDestroy() disposes it.
     */
    private final CompositeDisposable disposables;

    public AboutPresenter(CityRepository cityRepository, ContactInfo supportRepository, OrderApi ordersRepository, ProfileStore userRepository, ExternalIntents externalNavigator, MainNavigator homeNavigator) {
        Intrinsics.checkNotNullParameter(cityRepository, "cityRepository");
        Intrinsics.checkNotNullParameter(supportRepository, "supportRepository");
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(externalNavigator, "externalNavigator");
        Intrinsics.checkNotNullParameter(homeNavigator, "homeNavigator");
        this.cityRepository = cityRepository;
        this.supportRepository = supportRepository;
        this.ordersRepository = ordersRepository;
        this.userRepository = userRepository;
        this.externalNavigator = externalNavigator;
        this.homeNavigator = homeNavigator;

        disposables = new CompositeDisposable();
    }


    /**
     * Opens a prefilled support email after looking up the user's last order. The two local
     * handler classes below differ only in the order number they put in the body.
     */
    public void onEmailSupportClick() {
        // Success path: the body carries the id of the order that getLastOrder() returned.
        final class SendFeedbackSuccessHandler extends Lambda<Unit> implements Function1<ShortOrder, Unit> {

            SendFeedbackSuccessHandler() {
                super(1);
            }

            @Override
            public Unit invoke(ShortOrder p1) {
                sendFeedbackEmail((ShortOrder) p1);
                return Unit.INSTANCE;
            }

            private void sendFeedbackEmail(ShortOrder lastOrder) {
                Intrinsics.checkNotNullParameter(lastOrder, "lastOrder");
                ExternalIntents externalNavigator = AboutPresenter.this.externalNavigator;
                String contactEmail = AboutPresenter.this.supportRepository.getHelpEmail();
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // The format has two %d and one %s, so the arguments must stay in the order client
                // id, order id, version. The six leading newlines put these details below an empty
                // area at the top of the body.
                String text = String.format("\n\n\n\n\n\nКлиент №: %d\nНомер последнего заказа: %d\nПлатформа: Android\nВерсия приложения: %s", Arrays.copyOf(new Object[]{Long.valueOf(userRepository.getProfile().getId()), Long.valueOf(lastOrder.getId()), supportRepository.getAppVersion()}, 3));
                Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                // Mask 2 leaves the subject at its default value
                ExternalIntents.sendEmailWithDefaults(externalNavigator, contactEmail, null, text, 2, null);
            }
        }

        // Error path: when the last order cannot be loaded, the same email is still built with 0
        // as the order number, so the client id and version still go out.
        final class SendFeedbackErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

            SendFeedbackErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable p1) {
                sendFeedbackEmail((Throwable) p1);
                return Unit.INSTANCE;
            }

            private void sendFeedbackEmail(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ExternalIntents externalNavigator = AboutPresenter.this.externalNavigator;
                String contactEmail = AboutPresenter.this.supportRepository.getHelpEmail();
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // Integer.valueOf(0) formats with %d just as the Long does on the success path.
                String text = String.format("\n\n\n\n\n\nКлиент №: %d\nНомер последнего заказа: %d\nПлатформа: Android\nВерсия приложения: %s", Arrays.copyOf(new Object[]{Long.valueOf(userRepository.getProfile().getId()), Integer.valueOf(0), supportRepository.getAppVersion()}, 3));
                Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                // Mask 2 leaves the subject at its default value
                ExternalIntents.sendEmailWithDefaults(externalNavigator, contactEmail, null, text, 2, null);
            }
        }

        // The error handler is passed before the success handler. Adding the subscription to
        // disposables lets onDestroy() cancel a request still running.
        DisposableKt.addTo(SubscribersKt.subscribeBy(this.ordersRepository.getLastOrder(), new SendFeedbackErrorHandler(), new SendFeedbackSuccessHandler()), this.disposables);
    }

    public void onOfferClick() {
        externalNavigator.openInCustomTab(supportRepository.getAgreementUrl());
    }

    public void onRateAppClick() {
        externalNavigator.rateApp();
    }

    @Override
    public void onDestroy() {
        DisposableUtils.disposeQuietly(disposables);
    }

    /**
     * Counts body taps for the presenter's lifetime and is reset only on reaching ten.
     */
    private int clickCount = 0;

    public void onBodyClick() {
        clickCount += 1;
        // The equality check plus the reset to zero means every tenth tap (10, 20, 30) opens the
        // main screen, not only the first.
        if (clickCount == 10) {
            clickCount = 0;
            this.homeNavigator.openMain();
        }
    }

    public void onCallSupportClick() {
        String phoneNumber = supportRepository.getSupportPhone();
        // Without a support phone number, the click does nothing.
        if (phoneNumber != null)
            externalNavigator.dial(phoneNumber);
    }

    public void onDeliveryCostClick() {
        City city = cityRepository.getCity();
        // Without a selected city there is no delivery cost URL to open, so the click is ignored.
        if (city != null)
            homeNavigator.openDeepLink(city.getDeliveryCostUrl());
    }

    /**
     * Uses the contact email, not the help email that the support email uses.
     */
    public void onEmailFounderClick() {
        // Mask 6 leaves subject and body at their default values
        ExternalIntents.sendEmailWithDefaults(externalNavigator, supportRepository.getContactEmail(), null, null, 6, null);
    }
}
