/*
 * Shows a referral promo code passed in through the launching intent, along with a link built from
 * it, and lets the user copy that link to the clipboard or share it through the system chooser.
 * createIntent stores the code under an extra key, and getPromoCode reads that key back on every
 * use, so the code is never held in a field. onCreate inflates the layout, binds the views, fills
 * the texts and wires the two buttons. The copy path and the share path each rebuild the link from
 * the promocode_link string resource.
 */
package ru.cynetro.igooods.ui.promocode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.base.FragmentResultActivity;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;

public class PromoCodeActivity extends FragmentResultActivity {

    private Toolbar toolbar;
    private TextView promoCodeText;
    private TextView infoView;
    private Button copyButton;
    private Button shareButton;
    private TextView linkText;

    /**
     * Must run after setContentView, because every lookup searches the inflated
     * activity_promo_code layout; an id missing from that layout leaves its field null.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        promoCodeText = findViewById(R.id.textViewPromoCode);
        linkText = findViewById(R.id.textViewLink);
        infoView = findViewById(R.id.textViewInfo);
        copyButton = findViewById(R.id.copyButton);
        shareButton = findViewById(R.id.shareButton);
    }

    private void copyPromoCode() {
        final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip holds the full link, promocode_link formatted with the code, not the bare code,
        // and it is stored under the label inviteLink.
        final ClipData clipData = ClipData.newPlainText("inviteLink", getString(R.string.promocode_link, getPromoCode()));
        clipboardManager.setPrimaryClip(clipData);

        final NotificationPopupBuilder popupBuilder = new NotificationPopupBuilder();
        popupBuilder.setMessage(getString(R.string.promocode_copy_success));
        popupBuilder.setColor(CardColor.GREEN);
        // The green confirmation popup is anchored to the viewRoot view and bound to this
        // activity's lifecycle.
        popupBuilder.show(findViewById(R.id.viewRoot), getLifecycle());
    }

    public static Intent createIntent(Context context, String promoCode) {
        final Intent intent = new Intent(context, PromoCodeActivity.class);
        // The key must match the one getPromoCode reads.
        intent.putExtra("ru.cynetro.igooods.extras.EXTRA_PROMO_CODE", promoCode);

        return intent;
    }

    private void setupToolbar() {
        // getSupportActionBar below relies on this call having installed the toolbar as the action
        // bar.
        setSupportActionBar(toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void onCopyClicked(View view) {
        copyPromoCode();
    }

    private void onShareClicked(View view) {
        sharePromoCode();
    }

    private void sharePromoCode() {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The link is passed as the format argument of the share description, so the shared text
        // is the description with the link placed inside it.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.promocode_share_description,
                getString(R.string.promocode_link, getPromoCode())));
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.promocode_share_in)));
    }

    public String getPromoCode() {
        // Expects the activity to have been started through createIntent; getExtras returns null
        // for an intent with no extras, and a missing key yields null.
        return getIntent().getExtras().getString("ru.cynetro.igooods.extras.EXTRA_PROMO_CODE");
    }

    public void showPromoCode(String code) {
        promoCodeText.setText(code);
        promoCodeText.setText(code);
        linkText.setText(getResources().getString(R.string.promocode_link, code));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promo_code);
        bindViews();

        // Views must be bound before this call and before the listeners below, or the fields would
        // still be null.
        showPromoCode(getPromoCode());

        copyButton.setOnClickListener(this::onCopyClicked);
        shareButton.setOnClickListener(this::onShareClicked);

        setupToolbar();
        infoView.setText(getString(R.string.promocode_info));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The item is still passed to super after finish, and super's result is what this
            // method returns.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
