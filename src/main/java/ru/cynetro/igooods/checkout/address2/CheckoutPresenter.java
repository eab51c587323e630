/*
 * Drives the checkout address view. Each field edit from the view goes straight to the
 * DeliveryFormUpdater, each validation sends the view an error text or null, and each attach
 * redraws from a state rebuilt by AddressStateFactory. A one-shot flag limits the order-start
 * analytics to the first time apartment, stage and porch are all non-blank. Destroying the
 * presenter disposes the writer.
 */
package ru.cynetro.igooods.checkout.address2;

import com.arellomobile.mvp.MvpPresenter;

import kotlin.text.StringsKt;

import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class CheckoutPresenter extends MvpPresenter<CheckoutView> {
    private final OrderCommands analyticsInteractor;
    /**
     * Starts false and is set only in checkAllFieldsFilled; nothing resets it, so one presenter
     * instance sends the event at most once.
     */
    private boolean analyticsSent;
    private final DeliveryFormUpdater checkoutWriter;
    private final AddressStateFactory state;

    public CheckoutPresenter(AddressStateFactory state, DeliveryFormUpdater checkoutWriter, OrderCommands checkoutAnalyticsInteractor) {
        this.state = state;
        this.checkoutWriter = checkoutWriter;
        this.analyticsInteractor = checkoutAnalyticsInteractor;
    }

    private final void trackCheckoutStarted() {
        this.analyticsInteractor.trackOrderStart();
    }

    private final void redrawState() {
        getViewState().redraw(this.state.createAddressState());
    }

    public void setEntrance(AddressType entrance) {
        // Setters forward the raw value without trimming or checking it; validation is a separate
        // call the view makes.
        this.checkoutWriter.setEntrance(entrance);
    }

    public void validateApartment(String apartment) {
        // Only an empty string counts as missing here, so "  " clears the error while
        // checkAllFieldsFilled still treats it as unfilled; a null argument throws
        // NullPointerException.
        getViewState().showApartmentError(apartment.length() == 0 ? this.state.getApartmentRequiredMessage() : null);
    }

    public void setApartment(String apartment) {
        this.checkoutWriter.setApartment(apartment);
    }

    public void setStage(String stage) {
        this.checkoutWriter.setStage(stage);
    }

    // The analytics event is sent only once, the first time all three fields are non-blank.
    public void checkAllFieldsFilled(String apartment, String stage, String porch) {
        if (!StringsKt.isBlank(apartment) && !StringsKt.isBlank(stage) && !StringsKt.isBlank(porch) && !this.analyticsSent) {
            trackCheckoutStarted();
            this.analyticsSent = true;
        }
    }

    public void setPorch(String porch) {
        this.checkoutWriter.setPorch(porch);
    }

    @Override
    public void onDestroy() {
        // This is the only place in the presenter where the writer is disposed.
        this.checkoutWriter.dispose();
    }

    public void validatePorch(String porch) {
        getViewState().showPorchError(porch.length() == 0 ? this.state.getPorchRequiredMessage() : null);
    }

    @Override
    public void attachView(CheckoutView view) {
        // The super call runs first, then every attachView call sends a freshly built state.
        super.attachView(view);
        redrawState();
    }

    public void clearApartmentError() {
        // Null is also what the validate methods send for a valid value, so to the view, clearing
        // an error and passing validation look the same.
        getViewState().showApartmentError(null);
    }

    public void setElevatorExistence(YesNo elevatorExistence) {
        this.checkoutWriter.setElevatorExistence(elevatorExistence);
    }

    public void validateStage(String stage) {
        getViewState().showStageError(stage.length() == 0 ? this.state.getStageRequiredMessage() : null);
    }

    public void hideKeyboard() {
        getViewState().hideKeyboardAndClearFocuses();
    }

    public void clearPorchError() {
        getViewState().showPorchError(null);
    }

    public void clearStageError() {
        getViewState().showStageError(null);
    }
}
