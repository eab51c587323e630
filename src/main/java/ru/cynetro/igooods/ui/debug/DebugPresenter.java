/*
 * Logic behind the debug screen: it chooses which endpoint mode to show, validates and applies a
 * new endpoint, opens the intro and sets-list screens and copies text to the clipboard. It reaches
 * DebugActivity only through getViewState(). Submitting first logs out through AuthSession. On
 * success or failure the endpoint is stored and applySuccessState is sent, which restarts the app.
 * The logout subscription is kept in disposable and released in onDestroy.
 */
package ru.cynetro.igooods.ui.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.network.EndpointConfig;
import ru.cynetro.igooods.util.DisposableUtils;

public class DebugPresenter extends MvpPresenter<DebugView> {

    private ListingAnalyticsTracker sessionStore;
    private PropertyAnalytics settingsStore;
    private EndpointStore endpointStore;
    private AuthSession authService;
    private CurrentActivityProvider activityRepository;
    private ShopRepository setsRepository;
    /**
     * Holds only the latest logout subscription; a second submit replaces the reference.
     */
    private Disposable disposable;

    public DebugPresenter(ListingAnalyticsTracker sessionStore,
                          PropertyAnalytics settingsStore,
                          EndpointStore endpointStore,
                          AuthSession authService,
                          CurrentActivityProvider activityRepository,
                          ShopRepository setsRepository) {
        this.sessionStore = sessionStore;
        this.settingsStore = settingsStore;
        this.endpointStore = endpointStore;
        this.authService = authService;
        this.activityRepository = activityRepository;
        this.setsRepository = setsRepository;
    }

    /**
     * Success path: calls the two analytics objects with null and zero arguments, then stores the
     * endpoint.
     */
    private void applyEndpoint(String endpoint) {
        sessionStore.trackBannerClick(null);
        settingsStore.trackPropertyDetails(null, null, null, null);
        settingsStore.trackRoomCount(0);
        // Storing must precede applySuccessState, because the view ends the process there.
        endpointStore.setEndpoint(endpoint);
        getViewState().applySuccessState();
    }

    /**
     * A failed remote logout still switches the endpoint: the session is cleared locally and the
     * endpoint is stored, and neither analytics object is called.
     */
    private void onEndpointError(String endpoint, Throwable throwable) {
        Timber.e(throwable);
        authService.logoutLocally();
        endpointStore.setEndpoint(endpoint);
        getViewState().applySuccessState();
    }

    void openIntro() {
        new DebugIntroNavigator().openIntro(activityRepository);
    }

    void openSetsList() {
        // getSelectedShop may return null; the navigator then passes a null shopId.
        new DebugSetsListNavigator().openSetsList(activityRepository, setsRepository.getSelectedShop());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is still null here if no submit ever passed the prefix check.
        DisposableUtils.disposeQuietly(disposable);
    }

    void submitEndpoint(String endpoint) {
        if (!endpoint.startsWith("http")) {
            getViewState().hideKeyboard();
            getViewState().showHttpFormatError();
            return;
        }
        // The pending dialog opens before logout starts; both outcomes end in applySuccessState,
        // which dismisses it.
        getViewState().applyPendingState();
        disposable = authService.logout()
            .subscribe(() -> applyEndpoint(endpoint),
                throwable -> onEndpointError(endpoint, throwable));
    }

    void copyToClipboard(Context context, CharSequence label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label argument becomes the clip's text; the clip's own label is the fixed string
        // "label".
        ClipData clip = ClipData.newPlainText("label", label);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Скопировано", Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: a stored value equal to the release endpoint gives applyReleaseState, and one equal
     * to the debug endpoint gives applyDebugState. Any other non-empty value, say a local URL,
     * gives applyCustomState with that URL.
     */
    void restoreEndpoint() {
        String endpoint = endpointStore.getEndpoint();
        String releaseEndpoint = EndpointConfig.Companion.createReleaseEndpoint();
        String debugEndpoint = EndpointConfig.Companion.createDebugEndpoint();
        // Without a stored endpoint the build's default decides the initial mode
        if (TextUtils.isEmpty(endpoint)) {
            if (EndpointConfig.Companion.isProductionEndpoint()) {
                getViewState().applyReleaseState(releaseEndpoint);
            } else {
                getViewState().applyDebugState(debugEndpoint);
            }
        } else if (releaseEndpoint.equals(endpoint)) {
            getViewState().applyReleaseState(endpoint);
        } else if (debugEndpoint.equals(endpoint)) {
            getViewState().applyDebugState(debugEndpoint);
        } else {
            getViewState().applyCustomState(endpoint);
        }
    }
}
