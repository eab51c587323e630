package ru.cynetro.igooods.checkoutcompleted;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import f.c.p;
import f.c.v.b_2;

import h.r;
import app.reflect.collections.k_2;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.data.repository.delivery.TimeSlotFormatter;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.productset.ProductSet;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.productlist.ProductsNavigator;
import ru.cynetro.igooods.util.DisposableUtils;

/**
 * Loads one product set, shows a loading state and then a loaded state, and leaves the checkout
 * from either button.
 */
public final class CheckoutCompletedPresenter extends c.c.a.d_2<CheckoutCompletedView> implements ProductsNavigator {
    @NotNull
    private final TimeSlot deliveryTime;
    private final long orderId;
    private final boolean firstOrder;
    private final CheckoutCompletedStateFactory viewStates;
    private final ru.cynetro.igooods.app.feature.productset.ProductSetLoader productSetInteractor;
    private final ProfileRepository profileRepository;
    private final ProfileStore userRepository;
    private final ru.cynetro.igooods.checkout.navigation.CheckoutNavigator checkoutNavigator;
    private final ru.cynetro.igooods.infra.resource.ResourceProvider resourceManager;
    private final ru.cynetro.igooods.subjects.Subjects navigationRepository;
    private final f.c.v.a_2 disposables;

    public void navigateToOrder() {
        // orderId goes to the long subject before navigating back.
        this.navigationRepository.getLongSubject().f(this.orderId);
        this.checkoutNavigator.goBack();
    }

    /**
     * An email that fails isValidEmail is dropped without notice. The unit subject is still
     * signalled and the screen closes either way.
     */
    public void submitEmail(@NotNull String email) {
        k_2.g(email, "email");
        if (ru.cynetro.igooods.util.PhoneNumberUtils.isValidEmail(email)) {
            this.profileRepository.changeEmail(email);
        }

        this.navigationRepository.getUnitSubject().f(r.a);
        this.checkoutNavigator.goBack();
    }

    @Override
    public void o0() {
        super.o0();
        // Disposes the product request that loadProducts added.
        DisposableUtils.disposeQuietly(this.disposables);
    }

    @Override
    protected void p0() {
        super.p0();
        // Products load from p0, not from the constructor.
        this.loadProducts();
    }

    private final void loadProducts() {
        final CheckoutCompletedPresenter self = this;
        // showLoadedState is the callback passed to k. Despite its name, it pushes the loading
        // state.
        p single = productSetInteractor.getProductSetContent(16).v(productSet -> extractProducts(productSet)).C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a()).k(disposable -> showLoadedState(self, disposable));
        k_2.f(single, "productSetInteractor.get…Order, isEmailSaved())) }");
        // A failure still leaves the loading state: a loaded state with null products is shown, so
        // the grid keeps its earlier items.
        final class OnError extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
            @Override
            public r c(Throwable throwable) {
                run(throwable);
                return r.a;
            }

            public final void run(@NotNull Throwable it) {
                k_2.g(it, "it");
                CheckoutCompletedPresenter.this.n0().showState(getViewStates(CheckoutCompletedPresenter.this).createLoadedState(getDeliveryText(CheckoutCompletedPresenter.this), isFirstOrder(CheckoutCompletedPresenter.this), isEmailSaved2(CheckoutCompletedPresenter.this), (List<Product>) null));
            }

            OnError() {
                super(1);
            }
        }

        final class OnSuccess extends h.y.d.l_2 implements h.y.c.l_2<List<? extends Product>, r> {
            @Override
            public r c(List<? extends Product> list) {
                run((List<Product>) list);
                return r.a;
            }

            /**
             * hasEmail reads the profile again here, so the email field reflects the profile at
             * result time.
             */
            public final void run(List<Product> products) {
                CheckoutCompletedPresenter.this.n0().showState(getViewStates(CheckoutCompletedPresenter.this).createLoadedState(getDeliveryText(CheckoutCompletedPresenter.this), isFirstOrder(CheckoutCompletedPresenter.this), isEmailSaved2(CheckoutCompletedPresenter.this), products));
            }

            OnSuccess() {
                super(1);
            }
        }

        // Keeping the subscription in disposables lets o0 dispose it.
        f.c.c0.a_2.a(f.c.c0.c_2.f(single, new OnError(), new OnSuccess()), disposables);
    }

    /**
     * Result is the checkout_completed_deliver string, one space, then the formatted time slot.
     */
    private final String buildDeliveryText() {
        String date = TimeSlotFormatter.Companion.format(this.resourceManager, deliveryTime);
        return resourceManager.getString(R.string.checkout_completed_deliver) + " " + date;
    }

    /**
     * True when the confirmed email or else the unconfirmed one is non-null and not matched by
     * h.d0.f_2.e. The confirmed email is checked first. getProfile must not return null.
     */
    private final boolean hasEmail() {
        User user = this.userRepository.getProfile();
        String email = user.getEmail();
        boolean missing;
        if (email != null && !h.d0.f_2.e(email)) {
            missing = false;
        } else {
            missing = true;
        }

        if (missing) {
            email = user.getUnconfirmedEmail();
            if (email != null && !h.d0.f_2.e(email)) {
                missing = false;
            } else {
                missing = true;
            }

            if (missing) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void openProductDetails(@NotNull Fragment fragment, @NotNull Product product) {
        k_2.g(fragment, "fragment");
        k_2.g(product, "product");
        this.navigateToOrder();
    }

    @Override
    public void addProductToCart(@NotNull Product product) {
        // Add to cart does nothing here beyond the null check.
        k_2.g(product, "product");
    }

    @Override
    public void openProductScreen(@NotNull Fragment fragment, @NotNull Product product) {
        k_2.g(fragment, "fragment");
        k_2.g(product, "product");
        this.navigateToOrder();
    }

    public void onProductViewed(@NotNull Product product, int position, long timeSinceLastView) {
        k_2.g(product, "product");
    }

    /**
     * The product set's list passes through unchanged, and may be null.
     */
    private static final List extractProducts(ProductSet it) {
        k_2.g(it, "it");
        return it.getProducts();
    }

    /**
     * Static accessors used by the OnError and OnSuccess callbacks.
     */
    public static final String getDeliveryText(CheckoutCompletedPresenter presenter) {
        return presenter.buildDeliveryText();
    }

    public static final CheckoutCompletedStateFactory getViewStates(CheckoutCompletedPresenter presenter) {
        return presenter.viewStates;
    }

    public static final boolean isEmailSaved2(CheckoutCompletedPresenter presenter) {
        return presenter.hasEmail();
    }

    public static final boolean isFirstOrder(CheckoutCompletedPresenter presenter) {
        return presenter.firstOrder;
    }

    /**
     * The disposable is unused. Only the loading state is shown.
     */
    private static final void showLoadedState(CheckoutCompletedPresenter this$0, b_2 disposable) {
        k_2.g(this$0, "this$0");
        this$0.n0().showState(this$0.viewStates.createLoadingState(this$0.buildDeliveryText(), this$0.firstOrder, this$0.hasEmail()));
    }

    public CheckoutCompletedPresenter(long orderId, @NotNull TimeSlot deliveryTime, boolean firstOrder, @NotNull CheckoutCompletedStateFactory viewStates, @NotNull ru.cynetro.igooods.app.feature.productset.ProductSetLoader productSetInteractor, @NotNull ProfileRepository profileRepository, @NotNull ProfileStore userRepository, @NotNull ru.cynetro.igooods.checkout.navigation.CheckoutNavigator checkoutNavigator, @NotNull ru.cynetro.igooods.infra.resource.ResourceProvider resourceManager, @NotNull ru.cynetro.igooods.subjects.Subjects navigationRepository) {
        super();
        k_2.g(deliveryTime, "deliveryTime");
        k_2.g(viewStates, "viewStates");
        k_2.g(productSetInteractor, "productSetInteractor");
        k_2.g(profileRepository, "profileRepository");
        k_2.g(userRepository, "userRepository");
        k_2.g(checkoutNavigator, "checkoutNavigator");
        k_2.g(resourceManager, "resourceManager");
        k_2.g(navigationRepository, "navigationRepository");
        this.orderId = orderId;
        this.deliveryTime = deliveryTime;
        this.firstOrder = firstOrder;
        this.viewStates = viewStates;
        this.productSetInteractor = productSetInteractor;
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.checkoutNavigator = checkoutNavigator;
        this.resourceManager = resourceManager;
        this.navigationRepository = navigationRepository;
        // Each presenter has its own container, and everything loadProducts subscribes to is added
        // to it.
        this.disposables = new f.c.v.a_2();
    }
}
