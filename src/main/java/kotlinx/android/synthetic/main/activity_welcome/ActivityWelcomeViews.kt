package kotlinx.android.synthetic.main.activity_welcome

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import ru.cynetro.igooods.R

// The view properties Kotlin Android Extensions generates for layout/activity_welcome.xml
// (WelcomeActivity imports them); each read looks the view up again.

val Activity.chooseAddressView: Button
    get() = findViewById(R.id.chooseAddressView)

val Activity.loginView: TextView
    get() = findViewById(R.id.loginView)
