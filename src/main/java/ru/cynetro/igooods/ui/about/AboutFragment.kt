/*
 * Shows an about screen with a toolbar wired to navigation and several tappable rows and buttons,
 * each forwarding its click to a presenter method. The presenter is built from application
 * component dependencies by createPresenter and must be assigned before the view is created.
 */
package ru.cynetro.igooods.ui.about

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.arellomobile.mvp.MvpView
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setOnClickCompat

class AboutFragment : LayoutFragment(), MvpView {

    /**
     * Must be set before onViewCreated, because every click listener there binds a method of this
     * presenter.
     */
    lateinit var presenter: AboutPresenter

    override fun getLayoutId(): Int = R.layout.fragment_about

    /**
     * The toolbar is first made the activity's action bar and then linked to the nav controller.
     * The back icon is set last, so it is applied after that navigation wiring.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(
            requireView().findViewById<Toolbar>(R.id.toolbar)
        )
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .let { toolbar -> NavigationUI.setupWithNavController(toolbar, findNavController()) }
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(R.drawable.ic_back_black)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // This row uses setOnClickCompat while every other view here uses setOnClick.
        requireView().findViewById<View>(R.id.deliveryCostTextView)
            .setOnClickCompat(presenter::onDeliveryCostClick)
        requireView().findViewById<View>(R.id.rateAppTextView)
            .setOnClick(presenter::onRateAppClick)
        requireView().findViewById<View>(R.id.offerTextView)
            .setOnClick(presenter::onOfferClick)
        requireView().findViewById<View>(R.id.emailFounderTextView)
            .setOnClick(presenter::onEmailFounderClick)
        requireView().findViewById<View>(R.id.callSupportButton)
            .setOnClick(presenter::onCallSupportClick)
        requireView().findViewById<View>(R.id.emailSupportButton)
            .setOnClick(presenter::onEmailSupportClick)
        // The whole layout also gets a click handler, reported to the presenter as a body click.
        requireView().findViewById<View>(R.id.aboutLayout)
            .setOnClick(presenter::onBodyClick)
    }

    // Builds the presenter from the dependencies of the application component.
    fun createPresenter() = App.getInstance().appComponent.let {
        // Arguments are passed in the order of the presenter's constructor parameters.
        AboutPresenter(
            it.cityRepository(),
            it.contactInfo(),
            it.orderApi(),
            it.profileStore(),
            it.externalIntents(),
            it.mainNavigator()
        )
    }
}
