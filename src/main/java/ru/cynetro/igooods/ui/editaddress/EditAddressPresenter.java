/*
 * Drives address editing. start records where the edit came from, tracks the screen, loads saved
 * addresses, shows the old address and subscribes to a debounced search stream fed by
 * onSearchTextChanged. Choosing a suggestion by title, selecting an Address, or confirming each
 * run an interactor Single with a progress dialog. Success records a manual selection in analytics
 * and returns the address to the view. Errors become missing-building, out-of-delivery or unknown
 * messages. addressDisposable keeps only the latest selection alive. Every subscription also joins
 * compositeDisposable, which detachView disposes.
 */
package ru.cynetro.igooods.ui.editaddress;

import io.reactivex.SingleSource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import ru.cynetro.igooods.action.AddressInputMode;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.i.a.address.AddressInteractor;
import ru.cynetro.igooods.i.a.address.NoBuildingException;
import ru.cynetro.igooods.i.a.address.NoShopsException;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.base.BasePresenter;

public final class EditAddressPresenter extends BasePresenter<EditAddressView> {
    private final AddressInteractor selectAddressInteractor;
    private final DeliveryAnalytics selectAnalyticsInteractor;
    private final AddressRepository locationRepository;

    /**
     * Null until start sets it. It is passed to analytics with each successful selection or
     * confirmation.
     */
    private ProfileKind selectAddressFrom;
    /**
     * The latest selection or confirmation request. Each new one disposes the previous, so a slow
     * earlier lookup cannot return an address after a newer choice.
     */
    private Disposable addressDisposable;
    /**
     * Once disposed in detachView, RxJava disposes anything added to it afterwards immediately. A
     * later start would therefore not keep its subscriptions.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * A PublishSubject does not replay, so text sent before start subscribes is lost.
     */
    private final PublishSubject<String> editTextSubject = PublishSubject.create();

    public EditAddressPresenter(AddressInteractor selectAddressInteractor, AddressRepository locationRepository, DeliveryAnalytics selectAnalyticsInteractor) {
        super();
        this.selectAddressInteractor = selectAddressInteractor;
        this.locationRepository = locationRepository;
        this.selectAnalyticsInteractor = selectAnalyticsInteractor;
    }

    private final void trackScreen() {
        selectAnalyticsInteractor.trackCartView();
    }

    private final void selectAddressManually() {
        selectAnalyticsInteractor.trackSelectAddress(AddressInputMode.MANUAL, selectAddressFrom);
    }

    private final void subscribeToSelection(Single<Address> single) {
        final class SelectionErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            public final void onError(Throwable th) {
                getView().hideLoader();
                // Maps the failure type to a message: NoBuildingException, then NoShopsException,
                // with any other throwable treated as unknown. hideLoader runs first in every
                // case.
                if (th instanceof NoBuildingException) {
                    getView().showNoBuildingError();
                } else if (th instanceof NoShopsException) {
                    getView().showOutOfDeliveryError();
                } else {
                    getView().showUnknownError();
                }
            }

            @Override
            public Unit invoke(Throwable th) {
                onError(th);
                return Unit.INSTANCE;
            }

            SelectionErrorHandler() {
                super(1);
            }
        }

        final class SelectionSuccessHandler extends Lambda<Unit> implements Function1<Address, Unit> {
            public final void onSuccess(Address address) {
                // Analytics always records AddressInputMode.MANUAL here, whether the address came
                // from a typed title or a picked item.
                selectAddressManually();
                EditAddressView view = (EditAddressView) getView();
                view.returnAddress(address);
            }

            @Override
            public Unit invoke(Address address) {
                onSuccess(address);
                return Unit.INSTANCE;
            }

            SelectionSuccessHandler() {
                super(1);
            }
        }

        EditAddressPresenter myself = this;
        // The dialog is shown when the subscription starts and hidden after success or error.
        // doAfterTerminate does not run on dispose, so a request replaced by a newer one leaves
        // hiding to the newer request.
        Single<Address> withProgress = single.doOnSubscribe(subscription -> showProgressOnSearch(myself, subscription)).doAfterTerminate(() -> hideProgressOnSearch(myself));
        Disposable disposable = SubscribersKt.subscribeBy(withProgress, new SelectionErrorHandler(), new SelectionSuccessHandler());

        // The old request is disposed only after the new one is subscribed, so the dialog shown by
        // the new request is already up.
        Disposable oldDisposable = addressDisposable;
        if (oldDisposable != null) {
            oldDisposable.dispose();
        }
        addressDisposable = disposable;
        compositeDisposable.add(disposable);
    }

    private static final void showProgressOnSearch(EditAddressPresenter myself, Disposable it) {
        myself.getView().showDialog();
    }

    private static final void hideProgressOnSearch(EditAddressPresenter myself) {
        myself.getView().hideDialog();
    }

    /**
     * With a null address nothing is shown and null is returned. Otherwise the view receives
     * address.toString().
     */
    private final Unit showAddressText(Address address) {
        if (address == null) {
            return null;
        }
        getView().showAddress(address.toString());
        return Unit.INSTANCE;
    }

    /**
     * A failed load and an empty list lead to the same showEmptyAddresses state.
     */
    private final void loadAddresses() {
        final class AddressesErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            public final void onError(Throwable th) {
                getView().showEmptyAddresses();
            }

            @Override
            public Unit invoke(Throwable th) {
                onError(th);
                return Unit.INSTANCE;
            }

            AddressesErrorHandler() {
                super(1);
            }
        }

        final class AddressesSuccessHandler extends Lambda<Unit> implements Function1<List<? extends Address>, Unit> {
            public final void onSuccess(List<Address> list) {
                if (list.isEmpty()) {
                    getView().showEmptyAddresses();
                } else {
                    getView().showAddresses(list);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public Unit invoke(List<? extends Address> list) {
                onSuccess((List<Address>) list);
                return Unit.INSTANCE;
            }

            AddressesSuccessHandler() {
                super(1);
            }
        }

        Single<List<Address>> getAddresses = locationRepository.getAddresses();
        DisposableKt.addTo(SubscribersKt.subscribeBy(getAddresses, new AddressesErrorHandler(), new AddressesSuccessHandler()), compositeDisposable);
    }

    private static final void showProgressOnConfirm(EditAddressPresenter myself, Disposable it) {
        myself.getView().showDialog();
    }

    private static final void hideProgressOnConfirm(EditAddressPresenter myself) {
        myself.getView().hideDialog();
    }

    /**
     * Only text longer than two characters is searched: "ab" is dropped and "abc" passes. Spaces
     * count toward the length.
     */
    private static final boolean isLongEnough(String it) {
        return it.length() > 2;
    }

    private static final SingleSource searchAddress(EditAddressPresenter myself, String it) {
        return myself.selectAddressInteractor.searchAddresses(it);
    }

    /**
     * addressDisposable is also in the composite. RxJava disposal is idempotent, so disposing it
     * twice has no effect.
     */
    @Override
    public void detachView() {
        Disposable disposable = addressDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        compositeDisposable.dispose();
        super.detachView();
    }

    /**
     * Has no effect until start has subscribed to the subject.
     */
    public void onSearchTextChanged(String content) {
        editTextSubject.onNext(content);
    }

    public void onAddressSuggested(String address) {
        getView().clearErrors();
        // Blank input such as "   " shows the empty-input error and starts no lookup.
        if (StringsKt.isBlank(address)) {
            getView().showEmptyInputError();
        } else {
            subscribeToSelection(selectAddressInteractor.getAddressByTitle(address));
        }
    }

    public void onAddressSelected(Address address) {
        getView().clearErrors();
        subscribeToSelection(selectAddressInteractor.selectAddress(address));
    }

    /**
     * Uses the same flow as subscribeToSelection, running selectAddress with its own handlers, and
     * shares addressDisposable with it. Confirming cancels a pending selection and the reverse
     * also holds.
     */
    public void confirmAddress(Address address) {
        EditAddressPresenter myself = this;

        final class ConfirmErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            public final void onError(Throwable th) {
                getView().hideLoader();
                if (th instanceof NoBuildingException) {
                    getView().showNoBuildingError();
                } else if (th instanceof NoShopsException) {
                    getView().showOutOfDeliveryError();
                } else {
                    getView().showUnknownError();
                }
            }

            @Override
            public Unit invoke(Throwable th) {
                onError(th);
                return Unit.INSTANCE;
            }

            ConfirmErrorHandler() {
                super(1);
            }
        }

        final class ConfirmSuccessHandler extends Lambda<Unit> implements Function1<Address, Unit> {
            public final void onSuccess(Address address) {
                selectAddressManually();
                EditAddressView view = (EditAddressView) getView();
                view.returnAddress(address);
            }

            @Override
            public Unit invoke(Address address) {
                onSuccess(address);
                return Unit.INSTANCE;
            }

            ConfirmSuccessHandler() {
                super(1);
            }
        }

        Single<Address> withProgress = selectAddressInteractor.selectAddress(address).doOnSubscribe(subscription -> showProgressOnConfirm(myself, subscription)).doAfterTerminate(() -> hideProgressOnConfirm(myself));
        Disposable disposable = SubscribersKt.subscribeBy(withProgress, new ConfirmErrorHandler(), new ConfirmSuccessHandler());

        Disposable oldDisposable = addressDisposable;
        if (oldDisposable != null) {
            oldDisposable.dispose();
        }
        addressDisposable = disposable;
        compositeDisposable.add(disposable);
    }

    /**
     * start calls getView right away, through showAddressText, so the view must be available when
     * it runs.
     */
    public final void start(Address oldAddress, ProfileKind selectAddressFrom) {
        this.selectAddressFrom = selectAddressFrom;
        trackScreen();
        loadAddresses();
        showAddressText(oldAddress);

        final class SuggestionsHandler extends Lambda<Unit> implements Function1<List<? extends Address>, Unit> {
            public final void onSuccess(List<Address> list) {
                EditAddressView view = (EditAddressView) getView();
                view.showSuggestions(list);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Unit invoke(List<? extends Address> list) {
                onSuccess((List<Address>) list);
                return Unit.INSTANCE;
            }

            SuggestionsHandler() {
                super(1);
            }
        }

        EditAddressPresenter myself = this;
        // The debounce forwards text only after 300 ms without a newer value: typing "Mos" and
        // then "Mosc" within 300 ms searches only "Mosc". Each search failure is converted to an
        // empty completion, so one failed search does not end the stream. flatMapMaybe does not
        // cancel earlier searches, so their results may arrive after later ones.
        Observable<List<Address>> suggestions = editTextSubject
                .debounce(300L, TimeUnit.MILLISECONDS)
                .filter((str) -> isLongEnough(str))
                .flatMapMaybe((str2) -> Single.wrap(searchAddress(myself, str2)).toMaybe().onErrorComplete());
        // Errors reaching the subscriber are ignored by NoOpErrorHandler, and completion does
        // nothing. Each result list is passed straight to showSuggestions.
        DisposableKt.addTo(SubscribersKt.subscribeBy(suggestions, NoOpErrorHandler.INSTANCE, () -> Unit.INSTANCE, new SuggestionsHandler()), compositeDisposable);
    }
}
