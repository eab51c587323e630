/*
 * Lets the user leave an email or phone number as a request about an address that the screen's
 * texts describe as out of the delivery area. onCreate injects the presenter, binds the views and
 * attaches the presenter, which prefills the contact field. It then reads the Address extra and
 * wires the toolbar and the send button. Sending hands the trimmed field text and the address to
 * the presenter. The presenter answers through the view methods: a field error, a red notification
 * popup, or a success dialog whose button or cancel finishes the activity. onDestroy detaches the
 * presenter.
 */
package ru.cynetro.igooods.ui.deliveryoutofarea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kotlin.Unit;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address3.AddressFormatterKt;
import ru.cynetro.igooods.base.StatefulActivity;
import ru.cynetro.igooods.dialog2.DialogBuilder;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public class DeliveryOutOfAreaRequestActivity extends StatefulActivity implements DeliveryOutOfAreaView {

    /**
     * Package-private so that DeliveryOutOfAreaRequestActivityInjector can assign it during
     * createComponent().injectDeliveryOutOfArea in onCreate.
     */
    DeliveryOutOfAreaRequestPresenter presenter;

    /**
     * Filled in onCreate from the extra that createIntent stores. It is passed unchanged to the
     * presenter on every send.
     */
    private Address address;
    private EditText emailOrPhoneField;
    private TextView addressView;
    private Button sendButton;

    private Toolbar toolbar;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        sendButton = findViewById(R.id.buttonSendRequest);
        emailOrPhoneField = findViewById(R.id.editTextEmailOrPhone);
        addressView = findViewById(R.id.textViewAddress);
    }

    /**
     * The extra key here must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, Address fullAddress) {
        Intent intent = new Intent(context, DeliveryOutOfAreaRequestActivity.class);
        intent.putExtra("ru.cynetro.igooods.EXTRAS.address", fullAddress);
        return intent;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_delivery_out_of_area_request;
    }

    private void onNavigationClick() {
        onBackPressed();
    }

    private Unit onSendClicked() {
        presenter.sendRequest(emailOrPhoneField.getText().toString().trim(), address);
        return null;
    }

    private Unit onContinueClicked() {
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Dismissing the success dialog closes the screen, the same as pressing its continue button.
     */
    private Unit onCloseClicked() {
        finish();
        return Unit.INSTANCE;
    }

    @Override
    public void showError(String string) {
        NotificationPopupBuilder builder = new NotificationPopupBuilder();
        builder.setMessage(string);
        builder.setColor(CardColor.RED);
        // The popup is tied to the activity lifecycle and is anchored on the root view.
        builder.show(findViewById(R.id.viewRoot), getLifecycle());
    }

    @Override
    public void showEmail(String email) {
        emailOrPhoneField.setText(email);
    }

    @Override
    public void showEmailError(int messageResId) {
        emailOrPhoneField.setError(getString(messageResId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first because the presenter is used a few lines below. bindViews
        // must run before attach, because attach calls showEmail, which writes into
        // emailOrPhoneField.
        createComponent().injectDeliveryOutOfArea(this);
        bindViews();

        presenter.attach(this);

        address = getIntent().getExtras().getParcelable("ru.cynetro.igooods.EXTRAS.address");

        // The address is formatted with buildAddress(address, false) and inserted into the request
        // text template.
        addressView.setText(String.format(getString(R.string.out_of_delivery_area_request), AddressFormatterKt.buildAddress(address, false)));

        ViewExtensionsKt.setBackIcon(toolbar);
        toolbar.setTitle(R.string.out_of_delivery_area_request_title);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick());
        ViewExtensionsKt.setOnClickCompat(sendButton, () -> onSendClicked());
    }

    @Override
    public void onDestroy() {
        // Guards the case where onCreate did not reach injection, so the field is still null.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showSuccess() {
        DialogBuilder builder = new DialogBuilder();
        builder.setSubtitle(getString(R.string.out_of_delivery_area_request_success_title));
        builder.setMessage(getString(R.string.out_of_delivery_area_request_success_message));
        builder.setNeutralButton(getString(R.string.dialog_action_continue), () -> onContinueClicked());
        builder.setOnCancelListener(() -> onCloseClicked());
        builder.show(this);
    }
}
