/*
 * First step of a claim: loads the order's products, lets the user tick them, and Continue opens
 * ClaimOrderActivity with the ticked ids and the current draft. When the claim screen is left by
 * back, it returns code 3 with the draft, which is kept in claimText and photoPaths for the next
 * Continue. Code -1 means the claim was accepted and closes this screen too. The presenter loads
 * the products and switches the screen's loading, content and error states.
 */
package ru.cynetro.igooods.ui.claimorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.base.StatefulActivity;
import ru.cynetro.igooods.decoration.ShadowDecoration;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public class SelectClaimProductsActivity extends StatefulActivity implements SelectClaimProductsView {

    public static Intent createIntent(Context context, long orderId) {
        Intent intent = new Intent(context, SelectClaimProductsActivity.class);
        // The literal key must equal ClaimOrderActivity's ARG_ORDER_ID, because the same key is
        // read back in onCreate.
        intent.putExtra("ru.cynetro.igooods.extras.ORDER_ID", orderId);
        return intent;
    }

    SelectClaimProductsPresenter presenter;

    /**
     * Created with the activity rather than injected, so the ticked ids last as long as this
     * activity instance.
     */
    private ProductsAdapter productsAdapter = new ProductsAdapter();

    private Toolbar toolbar;
    private Button continueButton;
    private RecyclerView productsRecycler;

    /**
     * Stays -1 when the intent lacks the id and is passed to loadProducts unchanged.
     */
    private long orderId = -1;
    /**
     * The draft starts empty and goes to the claim screen on the first Continue.
     */
    private String claimText = "";
    private ArrayList<String> photoPaths = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_claim_products;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills presenter and must come before attachView.
        createComponent().injectSelectClaimProducts(this);
        initViews();
        presenter.attachView(this);

        if (getIntent() != null) {
            orderId = getIntent().getLongExtra("ru.cynetro.igooods.extras.ORDER_ID", -1L);
        }

        setupToolbar();

        continueButton.setOnClickListener(v -> onContinueClick(v));

        productsRecycler.setLayoutManager(new LinearLayoutManager(this));
        productsRecycler.setAdapter(productsAdapter);
        productsRecycler.setHasFixedSize(false);
        ShadowDecoration shadowDecoration = new ShadowDecoration(
                LayoutInflater.from(this).inflate(R.layout.view_claim_products_header, null),
                false,
                0.8f, 0.0f, 1);
        productsRecycler.addItemDecoration(shadowDecoration);
        productsRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Retry loads the same order id again.
        findViewById(R.id.retryButton).setOnClickListener(this::onRetryClick);

        presenter.loadProducts(orderId);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        continueButton = (Button) findViewById(R.id.buttonContinue);
        productsRecycler = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.claim_product_screen_title);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onContinueClick(View v) {
        presenter.onContinueClick();
    }

    private void onRetryClick(View v) {
        presenter.loadProducts(orderId);
    }

    @Override
    public void openClaimOrder() {
        // Request code 0 is matched in onActivityResult. The current selection is passed, for
        // example [12, 40] if those ids are ticked.
        startActivityForResult(
                ClaimOrderActivity.createIntent(
                        this,
                        orderId,
                        productsAdapter.getSelectedIds(),
                        claimText,
                        photoPaths),
                0
        );
    }

    @Override
    public void showProducts(List<Product> products) {
        // The transition starts before the data changes, so the list appears with a fade inside
        // rootView.
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.rootView), new androidx.transition.Fade(1));
        productsAdapter.setProducts(products);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 3 with extras stores the draft, code -1 ends the flow, and any other result goes to
        // super.
        if (requestCode == 0 && resultCode == 3 && data != null && data.getExtras() != null) {
            // The returned list replaces the old one and is sent again on the next Continue.
            photoPaths = data.getExtras().getStringArrayList("ru.cynetro.igooods.extras.PHOTOS");
            claimText = data.getExtras().getString("ru.cynetro.igooods.extras.CLAIM_TEXT");
        } else if (requestCode == 0 && resultCode == -1) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
