/*
 * Presenter behind the menu screen, reaching the view only through getViewState, which Moxy backs
 * with MenuViewState. onFirstViewAttach draws an initial MenuState from MenuStateFactory and
 * starts two subscriptions: one loading support social networks and one on product invalidation,
 * where each event reloads the profile and redraws. User actions from the fragment go to
 * MainNavigator, with openSupport fetching support items first and openProfileOrLogin branching on
 * authorization. The app bar state reported by the fragment is kept here and reapplied on each
 * attachView.
 */
package ru.cynetro.igooods.ui.menu;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import java.util.List;

import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.interactor.support.SupportItemsProvider;
import ru.cynetro.igooods.i.a.usecase.GetPromoCodeUseCase;
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase;
import ru.cynetro.igooods.i.a.usecase.IsUserAuthorizedUseCase;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

/**
 * All subscriptions go into one disposables container, which onDestroy disposes.
 */
public final class MenuPresenter extends com.arellomobile.mvp.MvpPresenter<MenuView> {
    /**
     * Null until the fragment first reports a state; held by the presenter rather than the view,
     * so it is still there when a recreated view attaches.
     */
    private AppBarStateListener.State appBarState;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final GetPromoCodeUseCase promoCodeInteractor;
    private final IsUserAuthorizedUseCase authInteractor;
    private final MainNavigator homeNavigator;
    private final InvalidateProductsUseCase invalidateProductsInteractor;
    private final SupportItemsProvider supportInteractor;
    private final ProfileStore userRepository;
    private final MenuStateFactory viewStates;

    public MenuPresenter(SupportItemsProvider supportInteractor, ProfileStore userRepository, MainNavigator homeNavigator, MenuStateFactory viewStates, GetPromoCodeUseCase getUserPromoCodeInteractor, IsUserAuthorizedUseCase isUserAuthenticatedInteractor, InvalidateProductsUseCase getInvalidateProductsInteractor) {
        this.supportInteractor = supportInteractor;
        this.userRepository = userRepository;
        this.homeNavigator = homeNavigator;
        this.viewStates = viewStates;
        this.promoCodeInteractor = getUserPromoCodeInteractor;
        this.authInteractor = isUserAuthenticatedInteractor;
        this.invalidateProductsInteractor = getInvalidateProductsInteractor;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Emitted values are discarded and errors go to SilentErrorHandler; no schedulers are set
     * here.
     */
    private final void subscribeToSupportStatus() {
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(this.supportInteractor.loadSocialNetworks(), SilentErrorHandler.INSTANCE, it -> kotlin.Unit.INSTANCE), this.disposables);
    }

    /**
     * The emitted user is not used: on success the state is rebuilt from MenuStateFactory, which
     * reads authorization, points and address itself. Work runs on the io scheduler and the result
     * arrives on the main thread for redraw; failures go to SilentErrorHandlerB and leave the last
     * state shown.
     */
    private final void loadUser() {
        Single<User> userRequest = this.userRepository.observeProfile().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(userRequest, SilentErrorHandlerB.INSTANCE, user -> {
            renderState(this.viewStates.createState());
            return Unit.INSTANCE;
        }), this.disposables);
    }

    private final void renderCurrentState() {
        renderState(this.viewStates.createState());
    }

    private final void renderState(MenuState menuState) {
        getViewState().redraw(menuState);
    }

    private final void subscribeToInvalidateProducts() {
        // Each invalidation event starts a new loadUser subscription, which is also added to
        // disposables.
        Disposable subscription = this.invalidateProductsInteractor.invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(unit -> loadUser());
        io.reactivex.rxkotlin.DisposableKt.addTo(subscription, this.disposables);
    }

    /**
     * Skipped while appBarState is null, so the first attach leaves the app bar as laid out.
     */
    private final void applyAppBarState() {
        AppBarStateListener.State state = this.appBarState;
        if (state != null) {
            getViewState().attachAppBarState(state);
        }
    }

    public void openAbout() {
        this.homeNavigator.openLogin();
    }

    public void setAppBarState(AppBarStateListener.State state) {
        this.appBarState = state;
    }

    public void openDeliveryAddress() {
        this.homeNavigator.openSearch();
    }

    public void openProfileOrLogin(FragmentManager fragmentManager) {
        // Authorized users go to openHome; for all others, the fragment's child manager is passed
        // to the navigator.
        if (this.authInteractor.invoke()) {
            this.homeNavigator.openHome();
        } else {
            this.homeNavigator.openFragmentManager(fragmentManager);
        }
    }

    public void openSupport() {
        // doOnSubscribe shows progress only when social networks are not cached; doAfterTerminate
        // hides it after success or error, and the fragment's hideProgressDialog does nothing when
        // no dialog exists.
        Single<List<ContactItem>> supportItems = this.supportInteractor.observeSupportItems().doOnSubscribe(disposable -> {
            if (!this.supportInteractor.hasCachedSocialNetworks()) {
                getViewState().showProgressDialog();
            }
        }).doAfterTerminate(() -> getViewState().hideProgressDialog());
        // On failure the default support items are shown instead.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(supportItems, error -> {
            this.homeNavigator.openProductList(this.supportInteractor.getDefaultSupportItems());
            return Unit.INSTANCE;
        }, items -> {
            this.homeNavigator.openProductList(items);
            return Unit.INSTANCE;
        }), this.disposables);
    }

    public void openPoints() {
        this.homeNavigator.openWebPage(this.promoCodeInteractor.invoke());
    }

    @Override
    public void onDestroy() {
        Disposables.disposeQuietly(this.disposables);
    }

    @Override
    protected void onFirstViewAttach() {
        // Runs once per presenter; a view attached later gets the stored redraw replayed by
        // MenuViewState instead of a new render.
        renderCurrentState();
        subscribeToSupportStatus();
        subscribeToInvalidateProducts();
    }

    /**
     * After super.attachView, the stored app bar state is reapplied to the view, so its expanded or
     * collapsed position is restored.
     */
    @Override
    public void attachView(MenuView menuView) {
        super.attachView(menuView);
        applyAppBarState();
    }
}
