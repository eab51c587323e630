/*
 * Bottom-sheet dialog that lists shops for selection and acts as the passive view for
 * SelectShopPresenter. create() stores the view mode and optional address in the arguments.
 * createPresenter() reads them back to build the component and inject the presenter. After the
 * view is created, the adapter is wired to the presenter, and UI changes arrive as whole
 * SelectShopState snapshots through render(). Separate calls handle the progress dialog, the error
 * popup and the missing-products dialog.
 */
package ru.cynetro.igooods.selectshop

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_select_shop.*
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.address.Address
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.di.selectshop.SelectShopComponent
import ru.cynetro.igooods.di.selectshop.SelectShopModule
import ru.cynetro.igooods.dialog.Dialogs
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.dialog2.ProgressDialogFactory
import ru.cynetro.igooods.selectshop.adapter.SelectShopAdapter
import ru.cynetro.igooods.selectshop.adapter.ShopItemStates
import ru.cynetro.igooods.screens.selectshop.state.SelectShopState
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setTextValue
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed

class SelectShopFragment : BaseBottomSheetDialogFragment(), SelectShopView {

    /**
     * Filled by inject() in createPresenter(); reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: SelectShopPresenter

    private var adapter: SelectShopAdapter? = null
    private var dialog: AppCompatDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_select_shop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        // Dismissing here stops the progress dialog from staying attached after the fragment's
        // view is gone.
        dialog?.dismiss()
        dialog = null
    }

    override fun isFitToContents(): Boolean = true
    override fun isStartExpanded(): Boolean = true
    /**
     * Retry from the base sheet re-runs the shop-selection action; reloading the list is left to
     * tryAgainView.
     */
    override fun onRetry() {
        presenter.onSelectShopClicked()
    }

    private fun setupRecyclerView() {
        // The adapter receives the presenter, item-state helpers built from the presenter's
        // resource manager, and the shop id currently held by the shop repository.
        adapter = SelectShopAdapter(presenter, ShopItemStates(presenter.getResourceManager()), presenter.getShopRepository().getShopId())
        // View.GONE while the A/B test flag is on, View.VISIBLE otherwise
        val selectPosition = if (presenter.getAbTestRepository().dynamicPriceParticipating == true) 8 else 0
        // Only an explicit true from dynamicPriceParticipating picks 8; false and null both give
        // 0.
        adapter?.setSelectedPosition(selectPosition)
        shopsRecycler.layoutManager = LinearLayoutManagerFixed(requireContext())
        // A zero change duration makes item updates from render() appear without the default
        // change animation.
        shopsRecycler.itemAnimator?.setChangeDuration(0)
        shopsRecycler.adapter = adapter
    }

    private fun setupClickListeners() {
        changeAddressView.setOnClick { presenter.navigateToMap() }
        tryAgainView.setOnClick { presenter.loadShops() }
    }

    /**
     * Every field is reapplied on each call, so each state must be complete; textColor serves as
     * the background of the error, A/B test and divider views.
     */
    override fun render(selectShopState: SelectShopState) {
        shopsShimmer.visibility = selectShopState.shimmerVisibility
        shopsProgressLayout.visibility = selectShopState.progressVisibility
        shopsDivider.visibility = selectShopState.dividerVisibility
        abTestRecyclerShimmer.visibility = selectShopState.abTestVisibility
        errorImageView.visibility = selectShopState.errorImageVisibility
        adapter?.updateItems(selectShopState.shopItems)
        adapter?.setSelectedPosition(selectShopState.topVisibility)
        shopsRecycler.visibility = selectShopState.bottomVisibility
        changeAddressView.visibility = selectShopState.mapVisibility
        addressView.setTextValue(selectShopState.shopAddress)
        loadingErrorDescriptionView.setTextValue(selectShopState.errorText)
        errorLayout.setBackgroundColor(selectShopState.textColor)
        abTestBackgroundView.setBackgroundColor(selectShopState.textColor)
        shopsDivider.setBackgroundColor(selectShopState.textColor)
        abTestRecyclerLayout.visibility = selectShopState.abTestVisibility
        abTestRecyclerLayout.setBackgroundColor(selectShopState.textColor)
    }

    override fun showDialog() {
        // Each call replaces the stored reference, so hideDialog and onDestroyView act only on the
        // most recent dialog.
        dialog = ProgressDialogFactory().create(requireContext())
        dialog?.show()
    }

    override fun hideDialog() {
        dialog?.dismiss()
    }

    override fun showError(error: String) {
        // Skipped when the view no longer exists, so an error that arrives after onDestroyView
        // shows nothing.
        view?.let { rootView ->
            NotificationPopupBuilder().apply {
                setMessage(error)
                setColor(CardColor.RED)
            }.show(rootView, requireActivity().lifecycle)
        }
    }

    override fun showMissProducts(missProducts: List<Product>) {
        // Both callbacks handed to the merge dialog call presenter.onCloseClicked, so either path
        // leads to the same handling.
        Dialogs.showMergeOrderDialog(requireContext(), missProducts, { _, _ -> presenter.onCloseClicked() }, {
            presenter.onCloseClicked()
        }, R.string.dialog_action_continue, false).show()
    }

    companion object {
        /**
         * These argument keys must match the ones createPresenter reads; a null address is stored
         * as null.
         */
        fun create(fromType: ShopViewMode, address: Address?): SelectShopFragment {
            val fragment = SelectShopFragment()
            val args = Bundle()
            args.putSerializable("from_type", fromType)
            args.putParcelable("address", address)
            fragment.arguments = args
            return fragment
        }
    }

    fun createPresenter(): SelectShopPresenter {
        // from_type must be present because its cast is not nullable, while a missing or
        // non-Address address becomes null through as?.
        SelectShopComponent.builder()
            .module(SelectShopModule(requireArguments().getSerializable("from_type") as ShopViewMode, requireArguments().getParcelable<Parcelable>("address") as? Address))
            .appComponent(App.getInstance().appComponent)
            .build()
            .inject(this)
        return presenter
    }

}
