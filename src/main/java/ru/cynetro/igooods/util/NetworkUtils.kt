package ru.cynetro.igooods.util

import android.content.Context
import android.net.ConnectivityManager
import ru.cynetro.igooods.App

/** Whether the device has a connected network, as the system's connectivity service reports it. */
object NetworkUtils {

    fun isNetworkAvailable(): Boolean {
        val manager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
