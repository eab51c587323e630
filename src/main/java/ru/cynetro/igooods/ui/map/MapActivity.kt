/*
 * Shows a MapFragment in a single container and hands it the address-selection source the activity
 * was started with. It slides in from the right when opened and back out to the right on back.
 */
package ru.cynetro.igooods.ui.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.cynetro.igooods.R
import ru.cynetro.igooods.base.FragmentResultActivity
import ru.cynetro.igooods.address.ProfileKind as SelectAddressFrom

class MapActivity : FragmentResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        setContentView(R.layout.activity_container)
        // After recreation the fragment manager restores the fragment itself, so it is only added
        // on first creation.
        if (savedInstanceState == null) {
            addMapFragment()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so this animation replaces the default finish transition.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    private fun addMapFragment() {
        // Expects the extra set by createIntent. The non-null cast throws if it is missing.
        val selectAddressFrom = intent.getSerializableExtra(EXTRA_SELECT_ADDRESS_FROM) as SelectAddressFrom
        val mapFragment = MapFragment.newInstance(selectAddressFrom)
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, mapFragment).commit()
    }

    companion object {
        private const val EXTRA_SELECT_ADDRESS_FROM = "select_address_from"

        fun createIntent(context: Context, selectAddressFrom: SelectAddressFrom): Intent {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(EXTRA_SELECT_ADDRESS_FROM, selectAddressFrom)
            return intent
        }
    }
}
