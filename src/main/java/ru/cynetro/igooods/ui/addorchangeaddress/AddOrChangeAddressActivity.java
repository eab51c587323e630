/*
 * Screen form for adding a new address or editing one passed in the launch intent. onCreate
 * injects the presenter, attaches this view and hands it the optional address, so the presenter
 * picks the title and fills the fields. Only after that is the text watcher added, so filling the
 * field does not start a search. Each later edit of the address field goes to the presenter, which
 * answers through showSuggestions or hideSuggestions. The apply menu item checks the required
 * fields, then passes the form to the presenter, and the success dialog closes the screen.
 */
package ru.cynetro.igooods.ui.addorchangeaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kotlin.Unit;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address3.AddressFormatterKt;
import ru.cynetro.igooods.base.StatefulActivity;
import ru.cynetro.igooods.dialog2.DialogBuilder;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;
import ru.cynetro.igooods.ui.editaddress.AddressSuggestAdapter;
import ru.cynetro.igooods.util.ui.KeyboardUtils;
import ru.cynetro.igooods.util.text.SimpleTextWatcher;

public class AddOrChangeAddressActivity extends StatefulActivity implements AddOrChangeAddressView {

    private Toolbar toolbar;
    private EditText editTextName;
    private EditText addressNoteView;

    private AutoCompleteTextView addressView;
    private EditText apartmentView;
    private EditText stageView;
    private EditText porchView;
    private RadioButton yardEntranceView;
    private RadioButton streetEntranceView;
    /**
     * Package-private so AddOrChangeAddressPresenterBinder can assign it; it must be set before
     * onCreate calls attach on it.
     */
    AddOrChangeAddressPresenter presenter;
    /**
     * Address read from the intent, or null when the screen adds a new one.
     */
    private Address address;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editTextName = (EditText) findViewById(R.id.editTextName);
        addressNoteView = (EditText) findViewById(R.id.addressNoteView);
        addressView = (AutoCompleteTextView) findViewById(R.id.addressView);
        apartmentView = (EditText) findViewById(R.id.apartmentView);
        stageView = (EditText) findViewById(R.id.stageView);
        porchView = (EditText) findViewById(R.id.porchView);
        yardEntranceView = (RadioButton) findViewById(R.id.yardEntranceView);
        streetEntranceView = (RadioButton) findViewById(R.id.streetEntranceView);
    }

    /**
     * Pass null as the address to open the screen in add mode; the Address travels as a parcelable
     * extra under the key onCreate reads back.
     */
    public static Intent createIntent(Context context, Address address) {
        Intent intent = new Intent(context, AddOrChangeAddressActivity.class);
        intent.putExtra("ru.cynetro.igooods.extras.ADDRESS", address);
        return intent;
    }

    @Override
    public void showAddress(Address address) {
        editTextName.setText(address.getName());
        addressNoteView.setText(address.getNote());
        addressView.setText(AddressFormatterKt.buildAddressParts(address, false, true));
        apartmentView.setText(address.getApartment());
        stageView.setText(address.getStage());
        porchView.setText(address.getPorch());
        // Any entrance other than YARD, null included, checks the street button.
        if (address.getEntrance() == AddressType.YARD) {
            yardEntranceView.setChecked(true);
        } else streetEntranceView.setChecked(true);
    }

    @Override
    public void hideSuggestions() {
        addressView.dismissDropDown();
    }

    @Override
    public void showTitle(int titleRes) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(getString(titleRes));
    }

    @Override
    public void showSuggestions(List<Address> suggestions) {
        AddressSuggestAdapter adapter = new AddressSuggestAdapter(this, suggestions);
        addressView.setAdapter(adapter);

        // True only for exactly one suggestion whose full address without flat matches the typed
        // text ignoring case, e.g. typed "Main St 5" and suggestion "main st 5"; the text already
        // equals the pick, so the dropdown stays closed.
        boolean firstSuggestionEqualsCurrentQuery = !suggestions.isEmpty() && suggestions.size() == 1 && (addressView.getText().toString().toLowerCase().equals(suggestions.get(0).getFullAddressWithoutFlat().toLowerCase()));

        if (firstSuggestionEqualsCurrentQuery) {
            addressView.dismissDropDown();
        } else if (suggestions.isEmpty()) {
            addressView.dismissDropDown();
        } else if (addressView.hasFocus()) addressView.showDropDown();
    }

    @Override
    public void showError(String error) {
        NotificationPopupBuilder builder = new NotificationPopupBuilder();
        builder.setMessage(error);
        builder.setColor(CardColor.RED);
        // The popup is drawn over the root view and bound to this activity's lifecycle.
        builder.show(findViewById(R.id.viewRoot), getLifecycle());
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void showSuccessDialog(int messageId) {
        DialogBuilder builder = new DialogBuilder();
        builder.setSubtitle(getString(R.string.dialog_success));
        builder.setMessage(getString(messageId));
        // Both the OK button and cancelling the dialog finish the screen.
        builder.setNeutralButton(getString(R.string.dialog_okay), this::finishOnSuccess);
        builder.setOnCancelListener(this::finishAfterDialog);
        builder.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before presenter.attach below, which calls a method on the presenter.
        createComponent().injectAddOrChangeAddress(this);
        initViews();
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        addressNoteView.setOnEditorActionListener(this::onEditorAction);

        presenter.attach(this);
        // getParcelableExtra gives null when the extra is absent, which the presenter treats as
        // add mode.
        if (getIntent() != null) address = getIntent().getParcelableExtra("ru.cynetro.igooods.extras.ADDRESS");
        presenter.showInitialAddress(address);

        // Added after showInitialAddress, so the setText calls in showAddress do not send a query
        // to the presenter.
        addressView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is sent as an empty query.
                presenter.onQueryChanged(s == null ? "" : s.toString());
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_or_change_address;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the apply item from being added twice when the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_apply, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The null check covers a failure before injection; detaching disposes the presenter's
        // subscriptions.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_apply) {
            // Nothing is sent unless all required fields are filled.
            if (validateAllFields()) {
                // Only the address text is trimmed; the entrance falls back to YARD whenever the
                // street button is unchecked.
                presenter.validateAndSave(
                        addressView.getText().toString().trim(),
                        editTextName.getText().toString(),
                        addressNoteView.getText().toString(),
                        apartmentView.getText().toString(),
                        stageView.getText().toString(),
                        porchView.getText().toString(),
                        streetEntranceView.isChecked() ? AddressType.STREET : AddressType.YARD);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean validateField(EditText editText){
        // Whitespace-only text counts as filled, because isEmpty checks only the length.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setError(getString(R.string.error_empty_field));
            return false;
        }
        return true;
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true consumes the Done action after hiding the keyboard; other actions get the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(this);
            return true;
        }
        return false;
    }

    /**
     * Returns Unit because DialogBuilder takes Kotlin function callbacks.
     */
    private Unit finishOnSuccess() {
        finish();
        return Unit.INSTANCE;
    }

    private Unit finishAfterDialog() {
        finish();
        return Unit.INSTANCE;
    }

    // Validates every field so that each empty one shows its error
    private boolean validateAllFields(){
        // Name and note are optional, so only the address, apartment, stage and porch fields are
        // checked.
        boolean isAddressValid = validateField(addressView);
        boolean isApartmentValid = validateField(apartmentView);
        boolean isStageValid = validateField(stageView);
        boolean isPorchValid = validateField(porchView);

        return isAddressValid && isApartmentValid && isStageValid && isPorchValid;
    }
}
