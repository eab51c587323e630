/*
 * Lets the user type, pick from suggestions or pick a saved address, as the EditAddressView of
 * EditAddressPresenter. onCreate injects dependencies, sets up the toolbar and attaches the view
 * before readIntentExtras calls presenter.start, so the presenter has a view when it starts. Text
 * edits go to onSearchTextChanged, and the presenter answers through showSuggestions,
 * showAddresses, showAddress and the error methods. The done action and the apply menu item both
 * send the raw input text to onAddressSuggested. Picking a suggestion calls onAddressSelected, and
 * picking a saved address calls confirmAddress. returnAddress opens SelectShopFragment in map mode
 * and leaves this activity open.
 */
package ru.cynetro.igooods.ui.editaddress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import javax.inject.Inject
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.address.Address
import ru.cynetro.igooods.address.ProfileKind as SelectAddressFrom
import ru.cynetro.igooods.ui.addresses.AddressesAdapter
import ru.cynetro.igooods.base.StatefulActivity
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.selectshop.SelectShopFragment
import ru.cynetro.igooods.selectshop.ShopViewMode
import ru.cynetro.igooods.util.text.SimpleTextWatcher
import ru.cynetro.igooods.util.ui.KeyboardUtils

class EditAddressActivity : StatefulActivity(), EditAddressView {

    companion object {

        /**
         * @param address Transferred address
         */
        fun createIntent(context: Context, address: Address?, selectAddressFrom: SelectAddressFrom): Intent {
            val intent = Intent(context, EditAddressActivity::class.java)
            // The address is optional, so readIntentExtras gets null when it is absent.
            if (address != null) intent.putExtra("ru.cynetro.igooods.extras.address", address)
            // This extra must always be present: readIntentExtras casts it to a non-null type, and
            // that cast throws if the key is missing.
            intent.putExtra("select_address_from", selectAddressFrom)
            return intent
        }
    }

    override fun getContentLayoutId(): Int? = R.layout.activity_header_toolbar
    override fun getLayoutResourceId(): Int = R.layout.activity_edit_address

    @Inject
    lateinit var presenter: EditAddressPresenter

    @Inject
    lateinit var savedAddressesAdapter: AddressesAdapter

    /**
     * Assigned in setupToolbar, which must run before anything reads it.
     */
    private lateinit var applyMenuItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before presenter and savedAddressesAdapter are used, since both are
        // lateinit.
        createComponent().injectEditAddress(this)
        setupToolbar()
        presenter.attachView(this)

        findViewById<RecyclerView>(ResourceIds.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = savedAddressesAdapter
        savedAddressesAdapter.setListener(object : AddressesAdapter.AddressesAdapterListener {
            override fun onAddressSelected(address: Address) {
                presenter.confirmAddress(address)
            }

            override fun onListEmpty() {}

            override fun onMoreClicked(view: View, addressId: Long) {}

            override fun onItemsCountChanged() {}
        })
        // The saved addresses list is only used for picking here, so its more-click and count
        // callbacks are empty.
        savedAddressesAdapter.setReadOnly(true)

        findViewById<AutoCompleteTextView>(ResourceIds.addressInput).imeOptions = EditorInfo.IME_ACTION_DONE
        findViewById<AutoCompleteTextView>(ResourceIds.addressInput).setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Every editor action is handled, not only DONE. Returning true consumes the event.
        findViewById<AutoCompleteTextView>(ResourceIds.addressInput).setOnEditorActionListener { _, actionId, _ ->
            presenter.onAddressSuggested(findViewById<AutoCompleteTextView>(ResourceIds.addressInput).text.toString())
            true
        }
        readIntentExtras()
        setupAddressInput()
    }

    override fun onDestroy() {
        // The presenter is uninitialized if onCreate failed before injection, and touching it then
        // would throw.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    private fun setupAddressInput() {
        findViewById<AutoCompleteTextView>(ResourceIds.addressInput).setOnItemClickListener { parent, view, position, id ->
            presenter.onAddressSelected(parent.adapter.getItem(position) as Address)
        }

        findViewById<AutoCompleteTextView>(ResourceIds.addressInput).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent to the presenter as an empty string.
                presenter.onSearchTextChanged(s?.toString() ?: "")
            }
        })
    }

    private fun readIntentExtras() {
        // The keys must match those written by createIntent.
        presenter.start(
            intent?.extras?.getParcelable<Address>("ru.cynetro.igooods.extras.address"),
            intent.getSerializableExtra("select_address_from") as SelectAddressFrom
        )
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(ResourceIds.toolbar).setTitle(R.string.map_edit_address)
        findViewById<Toolbar>(ResourceIds.toolbar).setNavigationIcon(R.drawable.ic_back_black)
        findViewById<Toolbar>(ResourceIds.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<Toolbar>(ResourceIds.toolbar).inflateMenu(R.menu.menu_apply)
        applyMenuItem = findViewById<Toolbar>(ResourceIds.toolbar).menu.findItem(R.id.menu_apply)
        applyMenuItem.setOnMenuItemClickListener {
            presenter.onAddressSuggested(findViewById<AutoCompleteTextView>(ResourceIds.addressInput).text.toString())
            true
        }
    }

    override fun showEmptyAddresses() {
        findViewById<RecyclerView>(ResourceIds.recyclerView).visibility = View.GONE
        findViewById<TextView>(ResourceIds.savedAddressesTitle).visibility = View.GONE
        savedAddressesAdapter.setAddresses(ArrayList())
    }

    override fun showAddresses(addresses: List<Address>) {
        findViewById<RecyclerView>(ResourceIds.recyclerView).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.savedAddressesTitle).visibility = View.VISIBLE
        savedAddressesAdapter.setAddresses(addresses)
    }

    override fun showAddress(userFriendlyAddress: String) {
        findViewById<AutoCompleteTextView>(ResourceIds.addressInput).setText(userFriendlyAddress)
        // Moves the cursor to the end of the text the presenter filled in.
        findViewById<AutoCompleteTextView>(ResourceIds.addressInput)
            .setSelection(findViewById<AutoCompleteTextView>(ResourceIds.addressInput).text.length)
    }

    override fun returnAddress(address: Address) {
        val fragment = SelectShopFragment.create(ShopViewMode.MAP, address)
        fragment.show(supportFragmentManager, "SelectShopFragment")
    }

    override fun clearErrors() {
        KeyboardUtils.hideKeyboard(this)
    }

    override fun showUnknownError() {
        showError(R.string.error_internet)
    }

    override fun showNoBuildingError() {
        showError(R.string.edit_address_building_missed)
    }

    override fun showOutOfDeliveryError() {
        showError(R.string.edit_address_out_of_delivery)
    }

    override fun showSuggestions(addresses: List<Address>) {
        val adapter = AddressSuggestAdapter(this, addresses)
        findViewById<AutoCompleteTextView>(ResourceIds.addressInput).setAdapter(adapter)
        // Example: the input "Main St 1" with one suggestion whose fullAddressWithoutFlat is "main
        // st 1" matches case-insensitively, so the list closes. A null fullAddressWithoutFlat
        // never matches.
        if (addresses.isNotEmpty() && addresses.size == 1 &&
            findViewById<AutoCompleteTextView>(ResourceIds.addressInput).text.toString().lowercase(Locale.getDefault()) ==
            addresses[0].fullAddressWithoutFlat?.lowercase(Locale.getDefault())
        ) {
            // closing dropdown because only 1 address
            // and the address is an exact match for the inputted text
            findViewById<AutoCompleteTextView>(ResourceIds.addressInput).dismissDropDown()
        } else if (addresses.isEmpty()) {
            findViewById<AutoCompleteTextView>(ResourceIds.addressInput).dismissDropDown()
        } else if (findViewById<AutoCompleteTextView>(ResourceIds.addressInput).hasFocus()) {
            // The list opens only while the input has focus, so late results do not pop it up over
            // other fields.
            findViewById<AutoCompleteTextView>(ResourceIds.addressInput).showDropDown()
        }
    }

    override fun showEmptyInputError() {
        showError(R.string.edit_address_empty_error)
    }

    /**
     * Every error uses the same path: a red popup over viewRoot, tied to this activity's
     * lifecycle.
     */
    private fun showError(@StringRes message: Int) =
        NotificationPopupBuilder().apply {
            setMessage(getString(message))
            setColor(CardColor.RED)
        }.show(findViewById<LinearLayout>(ResourceIds.viewRoot), lifecycle)

    override fun hideLoader() {
        // Hiding the loader here only closes the suggestion list.
        findViewById<AutoCompleteTextView>(ResourceIds.addressInput).dismissDropDown()
    }
}
