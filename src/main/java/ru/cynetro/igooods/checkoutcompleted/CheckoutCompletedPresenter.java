/*
 * Drives the checkout-completed view. On first attach it loads a product set off the main thread
 * and pushes a loading state when subscribed. It then pushes a loaded state on success or error,
 * building every state through CheckoutCompletedStateFactory. Each state recomputes the delivery
 * text from the time slot and the email flag from the stored profile. User actions end in
 * checkoutNavigator.goBack(), each preceded by an emission on a navigationRepository subject. The
 * subscription lives in a CompositeDisposable that onDestroy disposes.
 */
package ru.cynetro.igooods.checkoutcompleted;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.productset.ProductSet;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.productlist.ProductsNavigator;
import ru.cynetro.igooods.util.DisposableUtils;

public final class CheckoutCompletedPresenter extends com.arellomobile.mvp.MvpPresenter<CheckoutCompletedView> implements ProductsNavigator {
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
    /**
     * Carries results out of this screen: getLongSubject receives the order id, and getUnitSubject
     * receives a Unit when the user finishes.
     */
    private final ru.cynetro.igooods.subjects.Subjects navigationRepository;
    /**
     * Holds the product-load subscription; created empty in the constructor and disposed in
     * onDestroy.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Emits the order id on the long subject first, then navigates back.
     */
    public void navigateToOrder() {
        this.navigationRepository.getLongSubject().onNext(this.orderId);
        this.checkoutNavigator.goBack();
    }

    /**
     * The email is saved only when isValidEmail accepts it. Other input is dropped silently, and
     * the screen still emits Unit and goes back, so finishing always leaves the screen.
     */
    public void submitEmail(@NotNull String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        if (ru.cynetro.igooods.util.PhoneNumberUtils.isValidEmail(email)) {
            this.profileRepository.changeEmail(email);
        }

        this.navigationRepository.getUnitSubject().onNext(Unit.INSTANCE);
        this.checkoutNavigator.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DisposableUtils.disposeQuietly(this.disposables);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Products load from onFirstViewAttach, not from the constructor.
        this.loadProducts();
    }

    /**
     * Requests the product set, maps it to its product list on an io thread and observes the
     * result on the main thread. The error path still sends a loaded state, with null products, so
     * the shimmer hides while the adapter keeps its items.
     */
    private final void loadProducts() {
        final CheckoutCompletedPresenter self = this;
        // showLoadedState is the callback passed to doOnSubscribe. Despite its name, it pushes the
        // loading state.
        Single single = productSetInteractor.getProductSetContent(16).map(productSet -> extractProducts(productSet)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> showLoadedState(self, disposable));
        Intrinsics.checkNotNullExpressionValue(single, "productSetInteractor.get…Order, isEmailSaved())) }");
        // Error handler: the throwable is only null-checked, then a loaded state without products
        // is shown.
        final class OnError extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable throwable) {
                run(throwable);
                return Unit.INSTANCE;
            }

            public final void run(@NotNull Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CheckoutCompletedPresenter.this.getViewState().showState(getViewStates(CheckoutCompletedPresenter.this).createLoadedState(getDeliveryText(CheckoutCompletedPresenter.this), isFirstOrder(CheckoutCompletedPresenter.this), isEmailSaved2(CheckoutCompletedPresenter.this), (List<Product>) null));
            }

            OnError() {
                super(1);
            }
        }

        // Success handler: the list from extractProducts becomes the loaded state's products,
        // which the factory wraps.
        final class OnSuccess extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<List<? extends Product>, Unit> {
            @Override
            public Unit invoke(List<? extends Product> list) {
                run((List<Product>) list);
                return Unit.INSTANCE;
            }

            public final void run(List<Product> products) {
                CheckoutCompletedPresenter.this.getViewState().showState(getViewStates(CheckoutCompletedPresenter.this).createLoadedState(getDeliveryText(CheckoutCompletedPresenter.this), isFirstOrder(CheckoutCompletedPresenter.this), isEmailSaved2(CheckoutCompletedPresenter.this), products));
            }

            OnSuccess() {
                super(1);
            }
        }

        // Keeping the subscription in disposables lets onDestroy dispose it.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(single, new OnError(), new OnSuccess()), disposables);
    }

    /**
     * Joins the checkout_completed_deliver string and the slot formatted by
     * DeliveryAddressStore.formatter with one space between them.
     */
    private final String buildDeliveryText() {
        String date = DeliveryAddressStore.formatter.describeCheckoutTime(this.resourceManager, deliveryTime);
        return resourceManager.getString(R.string.checkout_completed_deliver) + " " + date;
    }

    /**
     * True when the confirmed email or else the unconfirmed one is non-null and not matched by
     * kotlin.text.StringsKt.e. The confirmed email is checked first. getProfile must not return null.
     */
    private final boolean hasEmail() {
        User user = this.userRepository.getProfile();
        String email = user.getEmail();
        boolean missing;
        if (email != null && !kotlin.text.StringsKt.isBlank(email)) {
            missing = false;
        } else {
            missing = true;
        }

        if (missing) {
            email = user.getUnconfirmedEmail();
            if (email != null && !kotlin.text.StringsKt.isBlank(email)) {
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
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(product, "product");
        this.navigateToOrder();
    }

    @Override
    public void decrementProduct(@NotNull Product product) {
        // Decrementing does nothing here beyond the null check.
        Intrinsics.checkNotNullParameter(product, "product");
    }

    @Override
    public void openProductScreen(@NotNull Fragment fragment, @NotNull Product product) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(product, "product");
        this.navigateToOrder();
    }

    /**
     * Only null-checks product; position and timeSinceLastView go unused.
     */
    public void onProductViewed(@NotNull Product product, int position, long timeSinceLastView) {
        Intrinsics.checkNotNullParameter(product, "product");
    }

    /**
     * The map step of loadProducts: reduces the ProductSet to its product list.
     */
    private static final List extractProducts(ProductSet it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getProducts();
    }

    /**
     * Static accessors used by the OnError and OnSuccess handlers; each state they build
     * re-evaluates buildDeliveryText and hasEmail at that moment.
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
     * Ignores the disposable and builds the loading state from the same three inputs the handlers
     * use.
     */
    private static final void showLoadedState(CheckoutCompletedPresenter this$0, Disposable disposable) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewState().showState(this$0.viewStates.createLoadingState(this$0.buildDeliveryText(), this$0.firstOrder, this$0.hasEmail()));
    }

    /**
     * All reference arguments are null-checked, and the disposables container starts empty.
     */
    public CheckoutCompletedPresenter(long orderId, @NotNull TimeSlot deliveryTime, boolean firstOrder, @NotNull CheckoutCompletedStateFactory viewStates, @NotNull ru.cynetro.igooods.app.feature.productset.ProductSetLoader productSetInteractor, @NotNull ProfileRepository profileRepository, @NotNull ProfileStore userRepository, @NotNull ru.cynetro.igooods.checkout.navigation.CheckoutNavigator checkoutNavigator, @NotNull ru.cynetro.igooods.infra.resource.ResourceProvider resourceManager, @NotNull ru.cynetro.igooods.subjects.Subjects navigationRepository) {
        super();
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        Intrinsics.checkNotNullParameter(viewStates, "viewStates");
        Intrinsics.checkNotNullParameter(productSetInteractor, "productSetInteractor");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(checkoutNavigator, "checkoutNavigator");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(navigationRepository, "navigationRepository");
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
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }
}
