/*
 * Shows the user profile as a passive view. A presenter built from the app component pushes the
 * name, photo, contacts, promo counts and a Spacing state into the show and redraw methods.
 * Toolbar, menu and button clicks are forwarded back to that presenter. The toolbar and click
 * listeners are wired once the view exists. A single progress dialog reference is kept across show
 * and hide calls and dropped when the view is destroyed.
 */
package ru.cynetro.igooods.ui.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.dialog2.DialogBuilder
import ru.cynetro.igooods.dialog2.ProgressDialogFactory
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.ui.profile.spacing.Spacing
import ru.cynetro.igooods.ui.profile.spacing.SpacingFactory
import ru.cynetro.igooods.util.ext.setOnClick

class ProfileFragment : LayoutFragment(), ProfileView {

    /**
     * The MVP library injects this field using the presenter that createPresenter returns.
     */
    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override fun getLayoutId() = R.layout.fragment_profile

    /**
     * This holds the current progress dialog and is shared by showProgressDialog,
     * hideProgressDialog and onDestroyView.
     */
    private var dialog: androidx.appcompat.app.AppCompatDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the edit item never appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This removes any items already in the menu, so only the items from menu_profile remain.
        menu.clear()
        inflater.inflate(R.menu.menu_profile, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_edit) {
            // The edit item still falls through to the superclass handler, so it is not reported
            // as consumed here.
            presenter.openHome()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        // The toolbar becomes the activity's action bar before it is bound to the nav controller,
        // which then drives its title and navigation icon.
        val toolbarView = view?.findViewById<Toolbar>(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbarView)

        view!!.findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(findNavController())
    }

    private fun bindClickListeners() {
        // This is called from onViewCreated, so view is non-null here, and each click only
        // delegates to the presenter.
        view!!.findViewById<View>(R.id.logoutButton).setOnClick { presenter.showLogoutDialog() }
        view!!.findViewById<View>(R.id.promoView).setOnClick { presenter.openInvite() }
        view!!.findViewById<View>(R.id.retryButton).setOnClick { presenter.refresh() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
    }

    /**
     * The three visibilities are applied together, so the Spacing state alone decides whether
     * content, error or progress shows.
     */
    override fun redraw(profileViewState: Spacing) {
        view!!.findViewById<CoordinatorLayout>(R.id.scroll_profile).visibility = profileViewState.contentVisibility
        view!!.findViewById<LinearLayout>(R.id.layout_error).visibility = profileViewState.errorVisibility
        view!!.findViewById<FrameLayout>(R.id.progress_bar).visibility = profileViewState.progressVisibility
    }

    override fun showName(name: String) {
        view!!.findViewById<TextView>(R.id.text_name).setText(name)
    }

    override fun showPhoto(photoPath: String) {
        Glide.with(requireContext())
            .load(photoPath)
            .apply(RequestOptions().placeholder(R.drawable.placeholder_circle_avatar).diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(view!!.findViewById<ImageView>(R.id.image_profile_photo))
    }

    override fun showPromoFriendsCount(count: Int) {
        // getQuantityString chooses the plural form by count and also formats count into it. For
        // example, 1 selects the "one" form in English and 3 the "other" form.
        view!!.findViewById<TextView>(R.id.text_promo_friends_count)
            .setText(resources.getQuantityString(R.plurals.profile_promo_friends_count, count, count))
    }

    override fun showPromoPointsCount(count: Int) {
        view!!.findViewById<TextView>(R.id.text_promo_points)
            .setText(resources.getQuantityString(R.plurals.count_points, count, count))
    }

    override fun showEmail(email: String) {
        view!!.findViewById<TextView>(R.id.text_email).setText(email)
    }

    override fun showPhone(phone: String) {
        view!!.findViewById<TextView>(R.id.text_phone).setText(phone)
    }

    override fun showNotificationError(error: String) {
        // Nothing is shown if the view is already gone, and the popup is tied to the activity's
        // lifecycle.
        view?.let { rootView ->
            NotificationPopupBuilder()
                .apply {
                    message = error
                    color = CardColor.RED
                }
                .show(rootView, requireActivity().lifecycle)
        }
    }

    override fun showProgressDialog() {
        // Each call dismisses and replaces the stored dialog, so only one is shown at a time.
        hideProgressDialog()
        dialog = ProgressDialogFactory().create(requireContext())
        dialog?.show()
    }

    override fun hideProgressDialog() {
        // The dialog is dismissed but the reference is kept, and only onDestroyView clears it to
        // null.
        dialog?.dismiss()
    }

    override fun showLogoutDialog(title: String, message: String) {
        // Only the confirm button triggers logout, because the close button's handler is empty.
        DialogBuilder()
            .setSubtitle(title)
            .setMessage(message)
            .setNeutralButton(getString(R.string.profile_logout_dialog_confirm)) { presenter.logout() }
            .setNegativeButton(getString(R.string.dialog_close)) {}
            .show(requireContext())
    }

    @ProvidePresenter
    fun createPresenter(): ProfilePresenter {
        // The dependencies come from the application-wide component, and each presenter gets a new
        // SpacingFactory.
        val component = App.getInstance().component
        return ProfilePresenter(
            component.logoutInteractor(),
            component.profileRepository(),
            component.mainNavigator(),
            component.resourceProvider(),
            SpacingFactory()
        )
    }
}
