/*
 * Hosts a MapKit map for picking an address and relays its camera moves and button taps to
 * MapPresenter, which drives the screen through the MapView2 methods. newInstance stores the
 * ProfileKind in the arguments and createPresenter reads it back, so the fragment has to be
 * created through newInstance. onCreate sets the key and initializes MapKit before the view
 * exists. onStart and onStop forward the lifecycle to both MapKit and the map view. The camera
 * listener is added in onViewCreated and removed in onDestroyView. The five state methods all go
 * through showState, which hides both action buttons before a caller shows its own.
 */
package ru.cynetro.igooods.ui.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.mapview.MapView;

import java.util.List;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.base.MvpFragment;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.dialog2.ProgressDialogFactory;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.ui.map.navigation.ActivityMapNavigator;

/**
 * Map address picker hosted by MapActivity. Camera moves go to the presenter as locations, and
 * the presenter answers with the address, the shop pins and one of the content, loading or error
 * states.
 */
public final class MapFragment extends MvpFragment implements MapView2 {
    /**
     * Argument key under which newInstance stores the ProfileKind and createPresenter reads it.
     */
    private static final String ARG_SELECT_ADDRESS_FROM = "select_address_from";
    /**
     * Request code checked in onRequestPermissionsResult; results for any other code are ignored.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    // Assigned by MapPresenterProvider from createPresenter.
    public MapPresenter presenter;

    // The MapKit key can be set only once per process, before the SDK is initialized.
    private static boolean mapKitInitialized;

    /**
     * Assigned in onViewCreated. The lifecycle and map methods below rely on it being set.
     */
    private MapView mapView;
    /**
     * At most one dialog is kept, because showProgressDialog dismisses the previous one first.
     */
    private AppCompatDialog progressDialog;

    /**
     * A camera move shows loading at once; the address is looked up only when the move has
     * finished.
     */
    private final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean finished) {
            // CameraPositionMapper converts the position into a Coordinate; the finished flag is
            // passed on unchanged.
            presenter.onLocationChanged(CameraPositionMapper.toCoordinates(cameraPosition), finished);
        }
    };

    public static MapFragment newInstance(ProfileKind selectAddressFrom) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable in the arguments, so it is still there when the fragment is
        // recreated from its saved arguments.
        args.putSerializable(ARG_SELECT_ADDRESS_FROM, selectAddressFrom);
        fragment.setArguments(args);
        return fragment;
    }

    public MapPresenter createPresenter() {
        AppComponent component = App.getInstance().getComponent();
        // requireArguments throws if no arguments were set, which is the case for a fragment not
        // made by newInstance.
        ProfileKind selectAddressFrom = (ProfileKind) requireArguments().getSerializable(ARG_SELECT_ADDRESS_FROM);
        return new MapPresenter(
                component.addressInteractor(),
                component.simpleEventCommands(),
                component.deliveryAnalytics(),
                component.propertyAnalytics(),
                new ActivityMapNavigator(component.currentActivityProvider()),
                selectAddressFrom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!mapKitInitialized) {
            MapKitFactory.setApiKey(App.getInstance().getComponent().mapConfig().getYandexMapKey());
            mapKitInitialized = true;
        }
        // initialize runs on every onCreate; only the key setting is guarded by the flag.
        MapKitFactory.initialize(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = view.findViewById(R.id.mapView);
        mapView.getMap().addCameraListener(cameraListener);
        view.findViewById(R.id.addressView).setOnClickListener(v -> presenter.onSearchTextChanged());
        view.findViewById(R.id.confirmButton).setOnClickListener(v -> presenter.onConfirmAddress());
        view.findViewById(R.id.locationButton).setOnClickListener(v -> presenter.onRefreshRequested());
        view.findViewById(R.id.outOfAreaRequestButton).setOnClickListener(v -> presenter.onDeliveryOutOfArea());
        view.findViewById(R.id.retryButton).setOnClickListener(v -> presenter.reloadAddress());
    }

    @Override
    public void onStart() {
        super.onStart();
        MapKitFactory.getInstance().onStart();
        // MapKit is started before the map view, and onStop stops them in the reverse order.
        mapView.onStart();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        MapKitFactory.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Removing the listener stops camera events from reaching the presenter once the view is
        // gone. The dialog is dismissed so it is not left on screen.
        mapView.getMap().removeCameraListener(cameraListener);
        hideProgressDialog();
        super.onDestroyView();
    }

    /**
     * With the permission the map starts from the device location, without it from the default
     * city.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        // An empty result array, as when the request is interrupted, is treated as a denial and
        // leads to onSelectShopFromMap.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.onSelectAddressFromMap();
        } else {
            presenter.onSelectShopFromMap();
        }
    }

    @Override
    public void showPermissionsDialog() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void moveCamera(Coordinate position) {
        // CameraPositionMapper converts the coordinate into a CameraPosition, and the camera moves
        // there in one step.
        mapView.getMap().move(CameraPositionMapper.toCameraPosition(position));
    }

    @Override
    public void showShops(List<Shop> shops) {
        MapObjectCollection mapObjects = mapView.getMap().getMapObjects();
        // Placemarks are added on top of the existing ones. Showing the same list twice without
        // clearShops in between gives duplicate pins.
        for (Shop shop : shops) {
            mapObjects.addPlacemark(CameraPositionMapper.toPoint(shop.getCoordinate()));
        }
    }

    @Override
    public void clearShops() {
        // Removes everything in the map's object collection, which here holds only the shop
        // placemarks.
        mapView.getMap().getMapObjects().clear();
    }

    @Override
    public void showShopsCount(int shopsCount) {
        TextView shopsCountView = requireView().findViewById(R.id.shopsCountView);
        // The count fills the placeholder of map_shops_count; for example, 3 yields that string
        // with 3 in it.
        shopsCountView.setText(getString(R.string.map_shops_count, shopsCount));
    }

    @Override
    public void showAddress(String address) {
        TextView addressView = requireView().findViewById(R.id.addressView);
        addressView.setText(address);
    }

    @Override
    public void showLoadingView() {
        // Loading: the spinner is shown, confirming is disabled, and both the shop count and the
        // error text are hidden.
        showState(true, false, null);
    }

    @Override
    public void showContentView() {
        showState(false, true, null);
    }

    @Override
    public void showNotFullAddressErrorView() {
        // Missing building: the error text is shown, confirming is disabled, and neither action
        // button is shown.
        showState(false, false, getString(R.string.edit_address_building_missed));
    }

    @Override
    public void showOutOfDeliveryErrorView() {
        showState(false, false, getString(R.string.edit_address_out_of_delivery));
        // Shown after showState, which hides it; in the other order the button would stay hidden.
        requireView().findViewById(R.id.outOfAreaRequestButton).setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        showState(false, false, getString(R.string.map_address_error));
        // Same order as the out-of-area case: showState hides the retry button first, then it is
        // shown.
        requireView().findViewById(R.id.retryButton).setVisibility(View.VISIBLE);
    }

    /**
     * Confirming is possible only with content shown; an error text hides the shop count, and the
     * request and retry buttons stay hidden unless the caller shows one of them.
     */
    private void showState(boolean loading, boolean content, String error) {
        View root = requireView();
        root.findViewById(R.id.loadingView).setVisibility(loading ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.confirmButton).setEnabled(content);
        root.findViewById(R.id.shopsCountView).setVisibility(content ? View.VISIBLE : View.GONE);
        TextView errorView = root.findViewById(R.id.errorTextView);
        errorView.setText(error);
        errorView.setVisibility(error != null ? View.VISIBLE : View.GONE);
        // Both action buttons are hidden on every state change, so a button from an earlier state
        // does not linger into the next one.
        root.findViewById(R.id.outOfAreaRequestButton).setVisibility(View.GONE);
        root.findViewById(R.id.retryButton).setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog() {
        // Dismisses any earlier dialog first so that two dialogs are never stacked.
        hideProgressDialog();
        progressDialog = new ProgressDialogFactory().create(requireContext());
        // The factory's result is checked for null before it is shown.
        if (progressDialog != null) progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }
}
