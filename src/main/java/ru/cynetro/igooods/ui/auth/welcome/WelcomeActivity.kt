/*
 * Welcome screen that offers two actions, choosing an address on a map and signing in, and hands
 * each tap to an injected presenter. onCreate inflates the layout, moves the login button above
 * the navigation bar, then attaches the click listeners. The presenter field is filled only when
 * initPresenter runs injection, so that must happen before any tap reaches the listeners.
 */
package ru.cynetro.igooods.ui.auth.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_welcome.*
import com.arellomobile.mvp.MvpView
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.base.FragmentResultActivity
import ru.cynetro.igooods.di.components.screens.ScreenComponent
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.ScreenUtils

class WelcomeActivity : FragmentResultActivity(), MvpView {

    // region ---------------------------------- Init ----------------------------------

    companion object {
        /**
         * Returns an explicit intent for this screen; starting it is left to the caller.
         */
        fun createIntent(context: Context) =
            Intent(context, WelcomeActivity::class.java)
    }

    @Inject
    lateinit var presenter: WelcomePresenter

    fun initPresenter(): WelcomePresenter {
        ScreenComponent.builder()
            .dependencies(App.getInstance().component)
            .build()
            .inject(this)
        return presenter
    }

    // endregion


    // region ---------------------------------- Life cycle ----------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // Runs after setContentView because loginView is looked up in the inflated layout.
        applyBottomMargin()
        setupClickListeners()
    }

    // endregion

    private fun setupClickListeners() {
        chooseAddressView.setOnClickCompat {
            presenter.onMapClick()
        }

        loginView.setOnClickCompat {
            presenter.onSignInClick()
        }
    }


    // Keeps the login button above the navigation bar
    private fun applyBottomMargin() {
        loginView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Sets the margin to the navigation bar height plus 40 passed through dpToPx.
            this.bottomMargin = ScreenUtils.getNavigationBarHeight(this@WelcomeActivity) + 40.dpToPx
        }
    }
}
