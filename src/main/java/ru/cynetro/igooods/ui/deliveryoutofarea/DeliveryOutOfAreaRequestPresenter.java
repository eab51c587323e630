/*
 * Handles the out-of-area contact request. attach stores the view and fills the contact field from
 * the profile. sendRequest validates the contact, shows a progress dialog, builds
 * DeliveryOutOfAreaParams from the address parts, coordinate and contact, and subscribes to
 * saveOrder. Both outcomes hide the dialog, then show either success or a converted error message.
 * The single disposable holds the request in flight: a new send replaces it and detachView
 * disposes it.
 */
package ru.cynetro.igooods.ui.deliveryoutofarea;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.mapper.address.CoordinateMappingKt;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.request.DeliveryOutOfAreaParams;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.base.BasePresenter;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.PhoneNumberUtils;
import ru.cynetro.igooods.util.error.ApiErrorConverter;

public class DeliveryOutOfAreaRequestPresenter extends BasePresenter<DeliveryOutOfAreaView> {

    private CheckoutModel deliveryRequestInteractor;
    private ProfileStore profileRepository;
    private Disposable disposable;

    public DeliveryOutOfAreaRequestPresenter(ProfileStore profileRepository, CheckoutModel deliveryRequestInteractor) {
        this.profileRepository = profileRepository;
        this.deliveryRequestInteractor = deliveryRequestInteractor;
    }

    /**
     * Takes the first non-empty value in this order: unconfirmed email, email, unconfirmed phone,
     * phone. A profile with no emails and phone "79990001122" prefills the phone. If every value
     * is empty, the last value, possibly null or empty, is still passed to showEmail.
     */
    private void prefillContact() {
        User user = profileRepository.getProfile();
        String login = user.getUnconfirmedEmail();
        if (TextUtils.isEmpty(login)) {
            login = user.getEmail();
        }
        if (TextUtils.isEmpty(login)) {
            login = user.getUnconfirmedPhone();
        }
        if (TextUtils.isEmpty(login)) {
            login = user.getPhone();
        }

        getView().showEmail(login);
    }

    private void onRequestSuccess() {
        getView().hideDialog();
        getView().showSuccess();
    }

    private void onRequestError(Throwable t) {
        getView().hideDialog();
        // The throwable is turned into user-facing text by ApiErrorConverter before being shown.
        getView().showError(ApiErrorConverter.INSTANCE.convert(t).resolveMessage(false, null, null));
    }

    @Override
    public void detachView() {
        super.detachView();
        Disposables.disposeQuietly(disposable);
    }

    /**
     * Must follow view creation, because prefillContact calls getView immediately.
     */
    public void attach(DeliveryOutOfAreaView view) {
        super.attachView(view);
        prefillContact();
    }

    public void sendRequest(String loginValue, Address fullAddress) {
        checkViewAttached();

        // The empty check runs before the format check: "" yields error_empty_field, while a
        // non-empty value rejected by isValidLogin yields error_wrong_login. In both cases nothing
        // is sent.
        if (TextUtils.isEmpty(loginValue)) {
            getView().showEmailError(R.string.error_empty_field);
            return;
        }
        if (!PhoneNumberUtils.isValidLogin(loginValue)) {
            getView().showEmailError(R.string.error_wrong_login);
            return;
        }

        // Cancels any earlier request still running, so only the latest send can report back to
        // the view.
        Disposables.disposeQuietly(disposable);

        getView().showDialog();
        DeliveryOutOfAreaParams params = new DeliveryOutOfAreaParams(
                fullAddress.getCity(),
                fullAddress.getStreet(),
                fullAddress.getBuilding(),
                CoordinateMappingKt.toDTO(fullAddress.getCoordinate()),
                loginValue);
        // Stored so that the next send or detachView can dispose it.
        disposable = deliveryRequestInteractor.saveOrder(params)
                .subscribe(this::onRequestSuccess, this::onRequestError);
    }

}
