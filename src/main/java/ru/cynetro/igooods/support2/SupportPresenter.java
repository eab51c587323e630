package ru.cynetro.igooods.support2;

import c.c.a.d_2;
import f.c.c0.c_2;
import f.c.p;
import f.c.v.a_2;

import h.r;
import app.reflect.collections.k_2;
import app.reflect.collections.l_2;
import app.reflect.collections.w;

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

public final class SupportPresenter extends d_2<SupportView> {
    public SupportPresenter(SupportEntryPoint from, ArrayList<ContactItem> supportItems, ExternalIntents externalNavigator, GetSupportPhoneUseCase getSupportPhoneInteractor, OrderApi ordersRepository, ContactInfo supportRepository, ProfileRepository profileRepository, AuthSession authRepository) {
        super();
        k_2.g(from, "from");
        k_2.g(supportItems, "supportItems");
        k_2.g(externalNavigator, "externalNavigator");
        k_2.g(getSupportPhoneInteractor, "getSupportPhoneInteractor");
        k_2.g(ordersRepository, "ordersRepository");
        k_2.g(supportRepository, "supportRepository");
        k_2.g(profileRepository, "profileRepository");
        k_2.g(authRepository, "authRepository");
        source = from;
        this.supportItems = supportItems;
        this.externalNavigator = externalNavigator;
        this.getSupportPhoneInteractor = getSupportPhoneInteractor;
        this.ordersRepository = ordersRepository;
        this.supportRepository = supportRepository;
        this.profileRepository = profileRepository;
        this.authRepository = authRepository;
        disposables = new a_2();
    }

    private final SupportEntryPoint source;

    /**
     * Shows the list given to the constructor. The presenter never loads or changes items itself.
     */
    @Override
    protected void p0() {
        ((SupportView) n0()).redraw(this.supportItems);
    }

    private final ExternalIntents externalNavigator;
    private final GetSupportPhoneUseCase getSupportPhoneInteractor;
    private final OrderApi ordersRepository;
    private final ContactInfo supportRepository;
    private final ProfileRepository profileRepository;
    private final AuthSession authRepository;
    private final a_2 disposables;
    private final ArrayList<ContactItem> supportItems;

    /**
     * The SOCIAL_NETWORK branch casts to SupportSocial, so an item of that type must be that
     * class.
     */
    public void onItemClick(ContactItem item) {
        k_2.g(item, "item");
        switch(item.getType()) {
            case MAIL:
                // From AUTH, the mail is always sent without an order number and the screen closes
                // right away.
                switch(this.source) {
                    case AUTH:
                        this.sendEmailWithoutOrder();
                        this.n0().closeScreen();
                        break;
                    case ORDER:
                        // Only an authorised user on the ORDER path triggers the last-order
                        // request; an unauthorised one gets the order-less mail and the screen is
                        // not closed here.
                        if (this.authRepository.isAuthorized()) {
                            // The progress dialog is shown through k. The lambda passed to i hides
                            // the progress and closes the screen.
                            p lastOrderSingle = this.ordersRepository.lastOrder().k(disposable -> n0().showProgressDialog()).i(() -> {
                                n0().hideProgressDialog();
                                n0().closeScreen();
                            });
                            k_2.f(lastOrderSingle, "ordersRepository.lastOrd\u2026                        }");
                            // The subscription is added to disposables, which o0 disposes. A
                            // failure falls back to the order-less mail, and success puts the
                            // order id in the mail.
                            f.c.c0.a_2.a(c_2.f(lastOrderSingle, new SupportPresenter.ErrorHandler(), new SupportPresenter.SuccessHandler()), this.disposables);
                        } else {
                            this.sendEmailWithoutOrder();
                        }
                        break;
                    default:
                }
                break;
            case PHONE:
                // The number is read from the use case on every click; it is not cached.
                this.externalNavigator.dial(this.getSupportPhoneInteractor.invoke());
                this.n0().closeScreen();
                break;
            case SOCIAL_NETWORK:
                ExternalIntents navigator = this.externalNavigator;
                String link = ((SupportSocial)item).getSupport().getLink();
                navigator.openUrl(link);
                this.n0().closeScreen();
        }

    }


    @Override
    public void o0() {
        Disposables.disposeQuietly(this.disposables);
    }

    private final void sendEmailWithoutOrder() {
        ExternalIntents navigator = this.externalNavigator;
        String email = this.supportRepository.getHelpEmail();
        w stringCompanion = w.a;
        // The body is six blank lines followed by three fields: user id (%d), last order number
        // (%d) and app version (%s). Here the order field is the literal 0, so user 42 gets a body
        // whose second field reads 0.
        String body = String.format("\n\n\n\n\n\n\u041a\u043b\u0438\u0435\u043d\u0442 \u2116: %d\n\u041d\u043e\u043c\u0435\u0440 \u043f\u043e\u0441\u043b\u0435\u0434\u043d\u0435\u0433\u043e \u0437\u0430\u043a\u0430\u0437\u0430: %d\n\u041f\u043b\u0430\u0442\u0444\u043e\u0440\u043c\u0430: Android\n\u0412\u0435\u0440\u0441\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f: %s", Arrays.copyOf(new Object[]{this.profileRepository.getUserId(), 0, this.supportRepository.getAppVersion()}, 3));
        k_2.f(body, "java.lang.String.format(format, *args)");
        // mask 2: the second argument takes its default value
        ExternalIntents.sendEmail(navigator, email, (String)null, body, 2, (Object)null);
    }

    private final void sendEmailWithOrder(ShortOrder order) {
        ExternalIntents navigator = this.externalNavigator;
        String email = this.supportRepository.getHelpEmail();
        w stringCompanion = w.a;
        // Same template as the order-less mail, with order.getId() in the second field. Both %d
        // fields need integral values, or String.format throws.
        String body = String.format("\n\n\n\n\n\n\u041a\u043b\u0438\u0435\u043d\u0442 \u2116: %d\n\u041d\u043e\u043c\u0435\u0440 \u043f\u043e\u0441\u043b\u0435\u0434\u043d\u0435\u0433\u043e \u0437\u0430\u043a\u0430\u0437\u0430: %d\n\u041f\u043b\u0430\u0442\u0444\u043e\u0440\u043c\u0430: Android\n\u0412\u0435\u0440\u0441\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f: %s", Arrays.copyOf(new Object[]{this.profileRepository.getUserId(), order.getId(), this.supportRepository.getAppVersion()}, 3));
        k_2.f(body, "java.lang.String.format(format, *args)");
        ExternalIntents.sendEmail(navigator, email, (String)null, body, 2, (Object)null);
    }

    /**
     * Used when lastOrder fails: the error is dropped and the mail is sent without an order.
     */
    final class ErrorHandler extends l_2 implements h.y.c.l_2<Throwable, r> {
        @Override
        public Object c(Object o) {
            onError((Throwable) o);
            return r.a;
        }

        public final void onError(Throwable it) {
            k_2.g(it, "it");
            sendEmailWithoutOrder();
        }

        ErrorHandler() {
            super(1);
        }
    }

    /**
     * Used when lastOrder succeeds: the mail carries that order's id.
     */
    final class SuccessHandler extends l_2 implements h.y.c.l_2<ShortOrder, r> {
        @Override
        public Object c(Object o) {
            onSuccess((ShortOrder) o);
            return r.a;
        }

        public final void onSuccess(ShortOrder it) {

            sendEmailWithOrder(it);
        }

        SuccessHandler() {
            super(1);
        }
    }
}
