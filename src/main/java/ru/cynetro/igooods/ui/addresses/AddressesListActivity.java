/*
 * Shows the user's saved addresses in a list and serves both as the view for AddressesPresenter
 * and as the listener for AddressesAdapter. User actions (add, row tap, more button, popup item,
 * retry) go to the presenter, which answers through callbacks such as showAddresses,
 * showAddressMenu or onAddressDeleted. The presenter and adapter are injected at the start of
 * onCreate, addresses reload on every resume, and the presenter is detached when the activity is
 * destroyed.
 */
package ru.cynetro.igooods.ui.addresses;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.base.StatefulActivity;
import ru.cynetro.igooods.ui.addorchangeaddress.AddOrChangeAddressActivity;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;

public class AddressesListActivity extends StatefulActivity implements AddressesView,
        AddressesAdapter.AddressesAdapterListener {

    AddressesPresenter presenter;
    AddressesAdapter adapter;

    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private FloatingActionButton addButton;
    private View emptyView;

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        addButton = findViewById(R.id.fabAddAddress);
        emptyView = findViewById(R.id.viewEmptyAddresses);
    }

    private void onNavigateUpClicked(View view) {
        onBackPressed();
    }

    private void onRetryClicked(View view) {
        presenter.loadAddresses();
    }

    private void onAddClicked(View view) {
        presenter.onAddAddressClicked();
    }

    /**
     * Any item picked in the address popup deletes the address. Returning true marks the selection
     * as handled.
     */
    private boolean onPopupItemSelected(long addressId, MenuItem item) {
        presenter.deleteAddress(addressId);
        return true;
    }

    @Override
    public void onItemsCountChanged() {
        // The cast relies on the LinearLayoutManager installed in onCreate.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

        // check is last item visible
        if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount()) {
            // The add button is shown again only when the first visible position is 0 or 1, that
            // is, when the list is scrolled near the top.
            if (firstVisibleItemPos <= 1) {
                addButton.show();
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_addresses_list;
    }

    @Override
    public void openAddressEditor(Address address) {
        startActivity(AddOrChangeAddressActivity.createIntent(this, address));
    }

    @Override
    public void onMoreClicked(View view, long addressId) {
        presenter.onMoreClicked(view, addressId);
    }

    @Override
    public void openAddressCreator() {
        startActivity(AddOrChangeAddressActivity.createIntent(this, null));
    }

    @Override
    public void showAddressMenu(View view, long addressId) {
        // Each click builds a new popup anchored at the view the adapter passed. The addressId
        // captured in the lambda decides which address gets deleted.
        AddressPopupMenu popupMenu = new AddressPopupMenu(this, view);
        popupMenu.inflateMenu(R.menu.menu_popup_address);

        popupMenu.setOnMenuItemClickListener(item -> onPopupItemSelected(addressId, item));
        popupMenu.show();
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        adapter.setAddresses(addresses);
        // The empty placeholder follows the list given here. Later removals that empty the list
        // reach it through onListEmpty instead.
        if (addresses.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        NotificationPopupBuilder builder = new NotificationPopupBuilder();
        builder.setMessage(message);
        builder.setColor(CardColor.RED);
        // The red notification card is attached to the viewRoot view and tied to this activity's
        // lifecycle.
        builder.show(findViewById(R.id.viewRoot), getLifecycle());
    }

    @Override
    public void onAddressDeleted(long addressId) {
        adapter.removeAddress(addressId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: the presenter and adapter fields are null until this call
        // sets them, and the lines below use both.
        createComponent().injectAddressesList(this);
        bindViews();
        toolbar.setTitle(R.string.addresses_list_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(this::onNavigateUpClicked);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        findViewById(R.id.retryButton).setOnClickListener(this::onRetryClicked);
        addButton.setOnClickListener(this::onAddClicked);
        // Because the view is attached here and loading starts in onResume, the presenter already
        // holds this view when the first load begins.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The null check covers a presenter that was never injected.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the address editor or
        // creator that this activity starts.
        presenter.loadAddresses();
    }

    @Override
    public void onListEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddressSelected(Address address) {
        presenter.onEditAddressClicked(address);
    }
}
