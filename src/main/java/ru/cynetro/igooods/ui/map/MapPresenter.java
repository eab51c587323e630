/*
 * Drives a map view through Moxy's view state. It centers the camera on the device location or the
 * default city, and for a chosen coordinate it zips nearby shops with reverse geocoding to show an
 * address, shops and a status view. On confirmation it selects the address through the interactor
 * and navigates to shop selection. selectedLocation must be set before a lookup runs, and
 * selectedAddress feeds confirmation and navigation. Every subscription goes into
 * compositeDisposable, which is disposed in onDestroy.
 */
package ru.cynetro.igooods.ui.map;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.action.AddressInputMode;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.address3.AddressFormatterKt;
import ru.cynetro.igooods.i.a.address.AddressInteractor;
import ru.cynetro.igooods.i.a.address.AddressResult;
import ru.cynetro.igooods.i.a.address.LocationException;
import ru.cynetro.igooods.i.a.address.NoBuildingException;
import ru.cynetro.igooods.i.a.address.NoShopsException;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommands;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.ui.map.navigation.MapNavigator;

public final class MapPresenter extends MvpPresenter<MapView2> {
    private final AddressInteractor selectAddressInteractor;
    private final SimpleEventCommands mapAnalyticsInteractor;
    private final DeliveryAnalytics selectAnalyticsInteractor;
    private final PropertyAnalytics propertyAnalyticsInteractor;
    private final MapNavigator mapNavigator;
    private final ProfileKind selectAddressFrom;
    /**
     * After onDestroy disposes this container, anything added to it is disposed immediately
     * instead of running.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set by the location fix, the default city or onLocationChanged. While it is null,
     * loadAddressForLocation and reloadAddress do nothing.
     */
    private Coordinate selectedLocation;
    /**
     * Filled from geocoding or from the interactor in attachView. While it is null,
     * onConfirmAddress skips selection, and the navigator calls receive null.
     */
    private Address selectedAddress;
    // Last address taken from the interactor; a new one replaces the selected address
    private Address lastAddress;
    /**
     * Holds the latest shops-and-address lookup so that onLocationChanged can cancel it.
     * CompositeDisposable.remove also disposes what it removes.
     */
    private Disposable searchDisposable;

    public MapPresenter(AddressInteractor selectAddressInteractor,
                        SimpleEventCommands mapAnalyticsInteracor,
                        DeliveryAnalytics selectAnalyticsInteractor,
                        PropertyAnalytics propertyAnalyticsInteractor,
                        MapNavigator mapNavigator,
                        ProfileKind selectAddressFrom) {
        this.selectAddressInteractor = selectAddressInteractor;
        this.mapAnalyticsInteractor = mapAnalyticsInteracor;
        this.selectAnalyticsInteractor = selectAnalyticsInteractor;
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
        this.mapNavigator = mapNavigator;
        this.selectAddressFrom = selectAddressFrom;
    }

    private final void subscribeLocation() {
        // A failure shows the error view. A fix is stored before the camera moves, so a later
        // reloadAddress uses it.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(selectAddressInteractor.getCurrentLocation(),
                it -> {
                    n0().showErrorView();
                    return Unit.INSTANCE;
                },
                it -> {
                    selectedLocation = it;
                    n0().moveCamera(it);
                    return Unit.INSTANCE;
                }), compositeDisposable);

    }

    private final void subscribeCoordinates() {
        // Failures to get the default city are swallowed, so the view keeps whatever state it had.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(selectAddressInteractor.getDefaultCity(),
                IgnoreErrorsHandler.INSTANCE,
                it -> {
                    selectedLocation = it.getCoordinate();
                    n0().moveCamera(it.getCoordinate());
                    return Unit.INSTANCE;
                }), compositeDisposable);
    }

    private final void openEditAddress() {
        mapNavigator.openEditAddress(selectedAddress, selectAddressFrom);
    }

    private final void trackMapOpened() {
        mapAnalyticsInteractor.openProfile();
    }

    /**
     * Shared by onViewShown, onCameraIdle, onPinMoved and onSearchTextChanged. Each of them logs
     * the event and then opens the edit-address screen.
     */
    private final void trackAndEditAddress() {
        trackMapOpened();
        openEditAddress();
    }

    private final void trackShopSelection() {
        selectAnalyticsInteractor.trackSelectAddress(AddressInputMode.MAP, selectAddressFrom);
    }

    private final void trackPropertySearch(boolean flag) {
        propertyAnalyticsInteractor.trackFlagTwo(flag);
    }

    private final void loadAddressForLocation() {
        // A local copy lets the null check and both requests use the same coordinate.
        Coordinate location = selectedLocation;
        if (location == null) {
            return;
        }

        n0().showLoadingView();

        // zip emits only when both requests succeed, and a failure in either goes to the error
        // branch. observeOn moves the callbacks to the Android main thread so that view calls run
        // there.
        Single<kotlin.Pair<List<Shop>, AddressResult>> shopsWithAddress = Single.zip(
                selectAddressInteractor.getShopsNearby(location),
                selectAddressInteractor.findNearestAddress(location),
                MapPresenter::combineShopsAndGeocoding
        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        searchDisposable = SubscribersKt.subscribeBy(shopsWithAddress,
                it -> {
                    n0().showErrorView();
                    return Unit.INSTANCE;
                },
                pair -> {
                    List<Shop> shops = pair.getFirst();
                    AddressResult geocodingResult = pair.getSecond();

                    // The geocoded address replaces the selection even when the result also
                    // carries an error.
                    selectedAddress = geocodingResult.getAddress();

                    // Old markers are cleared before the new shop list is drawn.
                    n0().clearShops();
                    // Throws if geocoding produced no address, before any formatting is attempted.
                    Intrinsics.checkNotNull(selectedAddress);
                    n0().showAddress(AddressFormatterKt.buildAddressParts(selectedAddress, false, false));

                    // With 3 shops and a NoBuildingException, it shows the shops, a count of 3 and
                    // the not-full-address view. With 0 shops, it shows the out-of-delivery view
                    // whatever the geocoding error.
                    if (!shops.isEmpty()) {
                        n0().showShops(shops);

                        n0().showShopsCount(shops.size());

                        // NoBuildingException is tested first. Any other error, or no error, shows
                        // the content view.
                        LocationException error = geocodingResult.getError();
                        if (error instanceof NoBuildingException) {
                            n0().showNotFullAddressErrorView();
                        } else if (error instanceof NoShopsException) {
                            n0().showOutOfDeliveryErrorView();
                        } else {
                            n0().showContentView();
                        }
                    } else {
                        n0().showOutOfDeliveryErrorView();
                    }
                    return Unit.INSTANCE;
                });

        // The lookup is also registered in the composite so that onDestroy disposes it.
        compositeDisposable.add(searchDisposable);
    }

    /**
     * Combiner for zip. It rejects null inputs and pairs the shops (first) with the geocoding
     * result (second).
     */
    private static final kotlin.Pair<List<Shop>, AddressResult> combineShopsAndGeocoding(List<Shop> shops,
                                                                                      AddressResult geocodingResult) {
        Intrinsics.checkNotNullParameter(shops, "shops");
        Intrinsics.checkNotNullParameter(geocodingResult, "geocodingResult");

        return kotlin.TuplesKt.to(shops, geocodingResult);
    }

    /**
     * Without permission it only asks the view for the dialog. With permission it subscribes to
     * the current location.
     */
    private final void checkLocationAvailable() {
        if (!selectAddressInteractor.isLocationPermissionGranted()) {
            n0().showPermissionsDialog();
        } else {
            subscribeLocation();
        }
    }

    public void onViewShown() {
        trackAndEditAddress();
    }

    public void onLocationChanged(Coordinate location, boolean updateAddress) {
        Intrinsics.checkNotNullParameter(location, "location");

        // Cancels a lookup that is still in flight, so stale results for the previous coordinate
        // never reach the view.
        if (searchDisposable != null) {
            compositeDisposable.remove(searchDisposable);
        }

        // The loading view is shown even when updateAddress is false. In that case nothing
        // replaces it and selectedLocation stays unchanged.
        n0().showLoadingView();

        if (!updateAddress) {
            return;
        }

        selectedLocation = location;
        loadAddressForLocation();
    }

    public void onConfirmAddress() {
        mapAnalyticsInteractor.openHome();

        if (selectedAddress != null) {
            // The progress dialog appears on subscription and hides after either success or error.
            Single<Address> shopSelection = selectAddressInteractor.selectAddress(selectedAddress)
                    .doOnSubscribe(disposable -> showProgressDialog(this, disposable))
                    .doAfterTerminate(() -> hideProgressDialog(this));
            Intrinsics.checkNotNullExpressionValue(shopSelection, "selectAddressInteractor.…te.hideProgressDialog() }");

            io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(shopSelection,
                    error -> {
                        n0().showErrorView();
                        return Unit.INSTANCE;
                    },
                    it -> {
                        // On success it logs, records a MAP-mode address selection and opens shop
                        // selection with the address the interactor returned.
                        mapAnalyticsInteractor.close();

                        trackShopSelection();
                        mapNavigator.openSelectShop(it);
                        return Unit.INSTANCE;
                    }), compositeDisposable);
        }
    }

    private static final void showProgressDialog(MapPresenter p, Disposable it) {
        p.n0().showProgressDialog();
    }

    private static final void hideProgressDialog(MapPresenter p) {
        p.n0().hideProgressDialog();
    }

    /**
     * Logs, then re-runs the permission check, which may subscribe to the location again.
     */
    public void onRefreshRequested() {
        mapAnalyticsInteractor.openSettings();
        checkLocationAvailable();
    }

    public void onCameraIdle() {
        trackAndEditAddress();
    }

    public void onPinMoved() {
        trackAndEditAddress();
    }

    public void onSearchTextChanged() {
        trackAndEditAddress();
    }

    public void onDeliveryOutOfArea() {
        // Passes selectedAddress as it stands, which may be null before any lookup or stored
        // address.
        mapNavigator.openDeliveryOutOfArea(selectedAddress);
    }

    public void onSelectShopFromMap() {
        // Centers on the default city and records the property flag as false.
        // onSelectAddressFromMap uses the device location and records true.
        subscribeCoordinates();
        trackPropertySearch(false);
    }

    public void onSelectAddressFromMap() {
        subscribeLocation();
        trackPropertySearch(true);
    }

    public void reloadAddress() {
        // Repeats the lookup for the current selectedLocation, for example after an error view.
        loadAddressForLocation();
    }

    @Override
    public void onDestroy() {
        if (searchDisposable != null) {
            // Disposed explicitly as well as through the composite below, which also holds it.
            searchDisposable.dispose();
        }
        compositeDisposable.dispose();

        super.onDestroy();
    }

    @Override
    public void attachView(MapView2 view) {
        super.attachView(view);
        mapAnalyticsInteractor.openHelp();

        // With stored address A and lastAddress null, both fields become A and the camera moves to
        // A. If geocoding later sets B and A is returned again, B is kept. A different stored
        // address C replaces B.
        Address last = selectAddressInteractor.getSelectedAddress();
        if (last == null) {
            // With no stored address, the screen falls back to the permission and location flow.
            checkLocationAvailable();
        } else {
            if (!Intrinsics.areEqual(last, lastAddress)) {
                lastAddress = last;
                selectedAddress = last;
            }

            Address address = selectedAddress;
            if (address != null) {
                n0().moveCamera(address.getCoordinate());
                n0().showAddress(AddressFormatterKt.buildAddressParts(address, false, false));
            }
        }
    }

    /**
     * The view state; every view call of this presenter goes through it.
     */
    private MapView2 n0() {
        return getViewState();
    }
}
