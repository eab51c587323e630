/*
 * Drives the support screen. On first attach it passes the supplied contact list to the view, and
 * on a tap it opens mail, the dialer or a social link through ExternalIntents, then asks the view
 * to close. A mail tap from ORDER by a logged-in user first loads the last order with RxJava,
 * showing progress meanwhile, so that order's id goes into the mail body. In every other mail case
 * that slot is 0. Subscriptions are collected in one CompositeDisposable, which onDestroy hands to
 * Disposables.disposeQuietly.
 */
package ru.cynetro.igooods.support2;

import com.arellomobile.mvp.MvpPresenter;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.Arrays;

import ru.cynetro.igooods.i.a.usecase.GetSupportPhoneUseCase;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.contact2.ContactInfo;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.contact.SupportSocial;
import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.util.Disposables;

public final class SupportPresenter extends MvpPresenter<SupportView> {
    /**
     * Each dependency is stored as given. from becomes source and fixes the mail flow for this
     * presenter's life.
     */
    public SupportPresenter(SupportEntryPoint from, ArrayList<ContactItem> supportItems, ExternalIntents externalNavigator, GetSupportPhoneUseCase getSupportPhoneInteractor, OrderApi ordersRepository, ContactInfo supportRepository, ProfileRepository profileRepository, AuthSession authRepository) {
        super();
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(supportItems, "supportItems");
        Intrinsics.checkNotNullParameter(externalNavigator, "externalNavigator");
        Intrinsics.checkNotNullParameter(getSupportPhoneInteractor, "getSupportPhoneInteractor");
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        Intrinsics.checkNotNullParameter(supportRepository, "supportRepository");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        source = from;
        this.supportItems = supportItems;
        this.externalNavigator = externalNavigator;
        this.getSupportPhoneInteractor = getSupportPhoneInteractor;
        this.ordersRepository = ordersRepository;
        this.supportRepository = supportRepository;
        this.profileRepository = profileRepository;
        this.authRepository = authRepository;
        disposables = new CompositeDisposable();
    }

    private final SupportEntryPoint source;

    /**
     * Called by Moxy when the first view attaches. Going through the view state lets a view that
     * attaches later receive the same list again.
     */
    @Override
    protected void onFirstViewAttach() {
        ((SupportView) getViewState()).redraw(this.supportItems);
    }

    private final ExternalIntents externalNavigator;
    private final GetSupportPhoneUseCase getSupportPhoneInteractor;
    private final OrderApi ordersRepository;
    private final ContactInfo supportRepository;
    private final ProfileRepository profileRepository;
    private final AuthSession authRepository;
    private final CompositeDisposable disposables;
    private final ArrayList<ContactItem> supportItems;

    /**
     * Each tap leads to one external action chosen by the item's type. For MAIL, the choice also
     * depends on source and on login state.
     */
    public void onItemClick(ContactItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch(item.getType()) {
            case MAIL:
                switch(this.source) {
                    case AUTH:
                        // From AUTH the mail never carries an order and the login state is not
                        // checked.
                        this.sendEmailWithoutOrder();
                        this.getViewState().closeScreen();
                        break;
                    case ORDER:
                        // Only a logged-in user is looked up for a last order. Otherwise the
                        // order-less mail is sent directly.
                        if (this.authRepository.isLoggedIn()) {
                            // The progress dialog is shown through doOnSubscribe. The lambda passed
                            // to doAfterTerminate hides the progress and closes the screen.
                            Single lastOrderSingle = this.ordersRepository.getLastOrder().doOnSubscribe(disposable -> getViewState().showProgressDialog()).doAfterTerminate(() -> {
                                // RxJava runs doAfterTerminate after the success or error handler
                                // given to subscribeBy. So on both outcomes the mail is launched
                                // first, and only then does the progress hide and the screen
                                // close.
                                getViewState().hideProgressDialog();
                                getViewState().closeScreen();
                            });
                            Intrinsics.checkNotNullExpressionValue(lastOrderSingle, "ordersRepository.lastOrd\u2026                        }");
                            // The subscription is added to disposables, which onDestroy disposes. A
                            // failure falls back to the order-less mail, and success puts the
                            // order id in the mail.
                            io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(lastOrderSingle, new SupportPresenter.ErrorHandler(), new SupportPresenter.SuccessHandler()), this.disposables);
                        } else {
                            this.sendEmailWithoutOrder();
                        }
                        break;
                    default:
                }
                break;
            case PHONE:
                // The number comes from the use case on each tap rather than from the tapped item.
                this.externalNavigator.dial(this.getSupportPhoneInteractor.invoke());
                this.getViewState().closeScreen();
                break;
            case SOCIAL_NETWORK:
                ExternalIntents navigator = this.externalNavigator;
                // The cast relies on SOCIAL_NETWORK items being SupportSocial, as
                // SupportViewHolder.bind also does.
                String link = ((SupportSocial)item).getSupport().getLink();
                navigator.openUrl(link);
                this.getViewState().closeScreen();
        }

    }


    @Override
    public void onDestroy() {
        // Receives the CompositeDisposable that holds every last-order subscription made by
        // onItemClick.
        Disposables.disposeQuietly(this.disposables);
    }

    /**
     * Builds the same body as sendEmailWithOrder but passes 0 where that method passes the order
     * id.
     */
    private final void sendEmailWithoutOrder() {
        ExternalIntents navigator = this.externalNavigator;
        String email = this.supportRepository.getHelpEmail();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The format has two %d and one %s, filled in array order by user id, 0 and app version.
        // The copy keeps all three elements.
        String body = String.format("\n\n\n\n\n\n\u041a\u043b\u0438\u0435\u043d\u0442 \u2116: %d\n\u041d\u043e\u043c\u0435\u0440 \u043f\u043e\u0441\u043b\u0435\u0434\u043d\u0435\u0433\u043e \u0437\u0430\u043a\u0430\u0437\u0430: %d\n\u041f\u043b\u0430\u0442\u0444\u043e\u0440\u043c\u0430: Android\n\u0412\u0435\u0440\u0441\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f: %s", Arrays.copyOf(new Object[]{this.profileRepository.getUserId(), 0, this.supportRepository.getAppVersion()}, 3));
        Intrinsics.checkNotNullExpressionValue(body, "java.lang.String.format(format, *args)");
        // mask 2: the second argument takes its default value
        ExternalIntents.sendEmailWithDefaults(navigator, email, (String)null, body, 2, (Object)null);
    }

    /**
     * Called only from SuccessHandler with the order that getLastOrder emitted.
     */
    private final void sendEmailWithOrder(ShortOrder order) {
        ExternalIntents navigator = this.externalNavigator;
        String email = this.supportRepository.getHelpEmail();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Example: with user id 42, order id 1001 and version string s, the two %d become 42 and
        // 1001 and %s becomes s.
        String body = String.format("\n\n\n\n\n\n\u041a\u043b\u0438\u0435\u043d\u0442 \u2116: %d\n\u041d\u043e\u043c\u0435\u0440 \u043f\u043e\u0441\u043b\u0435\u0434\u043d\u0435\u0433\u043e \u0437\u0430\u043a\u0430\u0437\u0430: %d\n\u041f\u043b\u0430\u0442\u0444\u043e\u0440\u043c\u0430: Android\n\u0412\u0435\u0440\u0441\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f: %s", Arrays.copyOf(new Object[]{this.profileRepository.getUserId(), order.getId(), this.supportRepository.getAppVersion()}, 3));
        Intrinsics.checkNotNullExpressionValue(body, "java.lang.String.format(format, *args)");
        ExternalIntents.sendEmailWithDefaults(navigator, email, (String)null, body, 2, (Object)null);
    }

    /**
     * Inner class, so it can call the presenter's sendEmailWithoutOrder. Any failure of
     * getLastOrder still produces a mail, just without an order id.
     */
    final class ErrorHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
        @Override
        public Unit invoke(Throwable o) {
            onError((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            sendEmailWithoutOrder();
        }

        ErrorHandler() {
            // Arity one: the single Throwable parameter.
            super(1);
        }
    }

    /**
     * Receives the last order emitted by getLastOrder and mails its id.
     */
    final class SuccessHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<ShortOrder, Unit> {
        @Override
        public Unit invoke(ShortOrder o) {
            onSuccess((ShortOrder) o);
            return Unit.INSTANCE;
        }

        public final void onSuccess(ShortOrder it) {

            sendEmailWithOrder(it);
        }

        SuccessHandler() {
            // Arity one: the single ShortOrder parameter.
            super(1);
        }
    }
}
