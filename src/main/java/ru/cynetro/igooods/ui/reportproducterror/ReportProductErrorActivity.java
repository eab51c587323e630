/*
 * Screen where a user reports a product error, with free text plus three checkboxes for image,
 * description and price problems. It acts as the view for ReportProductErrorPresenter. It forwards
 * the send button to sendReport and shows whatever outcome the presenter reports back: a
 * confirmation dialog, a red error popup or an empty-field error on the text box. The model and
 * product ids arrive as intent extras and are passed unchanged with every report.
 */
package ru.cynetro.igooods.ui.reportproducterror;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import kotlin.Unit;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.base.StatefulActivity;
import ru.cynetro.igooods.dialog2.DialogBuilder;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public class ReportProductErrorActivity extends StatefulActivity implements ReportProductErrorView {

    private long modelId;
    private long productId;

    private EditText reportEditText;
    private Button sendButton;

    /**
     * Package-visible, which lets ReportProductErrorInjector assign it; it must be set before
     * onCreate calls attachView.
     */
    ReportProductErrorPresenter presenter;

    private Toolbar toolbar;
    private CheckBox imageErrorCheck;
    private CheckBox descriptionErrorCheck;
    private CheckBox priceErrorCheck;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_report_product_error;
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        reportEditText = findViewById(R.id.editTextReport);
        sendButton = findViewById(R.id.buttonSendReport);
        imageErrorCheck = findViewById(R.id.checkBoxImageError);
        descriptionErrorCheck = findViewById(R.id.checkBoxDescriptionError);
        priceErrorCheck = findViewById(R.id.checkBoxPriceError);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private Unit submitReport() {
        // The text is trimmed first, so input made only of spaces reaches the presenter as an
        // empty string and triggers the empty-field error.
        presenter.sendReport(productId, modelId, reportEditText.getText().toString().trim(), imageErrorCheck.isChecked(),
                descriptionErrorCheck.isChecked(), priceErrorCheck.isChecked());
        return null;
    }

    /**
     * Confirming the sent dialog and cancelling it both close the screen.
     */
    private Unit onOkClicked() {
        finish();
        return Unit.INSTANCE;
    }

    private Unit onCancelClicked() {
        finish();
        return Unit.INSTANCE;
    }

    @Override
    public void showReportSentDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setSubtitle(getString(R.string.report_product_error_dialog_title));
        dialogBuilder.setMessage(getString(R.string.report_product_error_dialog_message));
        dialogBuilder.setPositiveButton(getString(R.string.dialog_okay), this::onOkClicked);
        dialogBuilder.setOnCancelListener(this::onCancelClicked);
        dialogBuilder.show(this);
    }

    @Override
    public void showErrorMessage(String error) {
        NotificationPopupBuilder popupBuilder = new NotificationPopupBuilder();
        popupBuilder.setMessage(error);
        popupBuilder.setColor(CardColor.RED);
        popupBuilder.show(findViewById(R.id.viewRoot), getLifecycle());
    }

    @Override
    public void showEmptyFieldError() {
        reportEditText.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, which dereferences presenter.
        createComponent().injectReportProductError(this);
        bindViews();
        presenter.attachView(this);

        setSupportActionBar(toolbar);
        ViewExtensionsKt.setBackIcon(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.report_product_error_title);
        }

        toolbar.setNavigationOnClickListener(this::onBackClicked);

        // A missing extra reads as 0 for both ids, and the presenter leaves a product id of 0 out
        // of the request.
        modelId = getIntent().getExtras().getLong("ru.cynetro.igooods.EXTRAS.modelId");
        productId = getIntent().getExtras().getLong("ru.cynetro.igooods.EXTRAS.productId", 0L);
        // The send listener is attached only after both ids are read, so submitReport sees the
        // values from this intent.
        ViewExtensionsKt.setOnClickCompat(sendButton, this::submitReport);
    }

    @Override
    public void onDestroy() {
        // presenter is null if injection never ran; detaching also disposes a report request that
        // is still running.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
