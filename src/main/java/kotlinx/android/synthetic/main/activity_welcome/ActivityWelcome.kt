package kotlinx.android.synthetic.main.activity_welcome

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import ru.cynetro.igooods.R

// The views of R.layout.activity_welcome, as the Kotlin Android Extensions plugin exposed them.

val Activity.chooseAddressView: Button
    get() = findViewById(R.id.chooseAddressView)

val Activity.loginView: TextView
    get() = findViewById(R.id.loginView)
