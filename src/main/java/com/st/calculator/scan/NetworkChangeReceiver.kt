/*
 * Keeps the scene's isNetworkConnected flag current from connectivity broadcasts and passes each
 * new value to ScanScene.notifyNetworkChanged.
 */
package com.st.calculator.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.snail.utilsdk.LogUtil

class NetworkChangeReceiver(private val scene: ScanScene) :
        BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.log("ScanFragment", intent.action)
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            val manager = scene.fragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            // Having no active network counts as disconnected, the same as an active network that
            // is not connected.
            scene.isNetworkConnected = networkInfo != null && networkInfo.isConnected
            ScanScene.notifyNetworkChanged(scene, scene.isNetworkConnected)
        }
    }

}
