/*
 * Binds to the launcher sharing service over AIDL and keeps the live connections in a companion
 * list shared by every instance. A caller builds a connection and passes it to bind. On connect,
 * the binder is wrapped, the connection joins the list, the client AIDL version is sent, and the
 * optional callback gets the service. unbind acts only on connections still in the list and
 * removes them first, while onServiceDisconnected removes them when the service drops.
 */
package com.briledor.android.library.utils.serviceconnection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.briledor.android.launcher.services.IBriledorLauncherSharingService
import com.briledor.android.library.utils.safe

class BriledorLauncherSharingServiceConnection(
    private val onServiceConnected: ((service: IBriledorLauncherSharingService) -> Unit)? = null
) : ServiceConnection {

    companion object {
        /**
         * Shared by all instances. unbind checks membership here to decide whether unbindService
         * is called.
         */
        private val connectedServiceConnectionList = arrayListOf<BriledorLauncherSharingServiceConnection>()

        // Version of AIDL
        const val CLIENT_AIDL_VERSION = 1

        fun bind(context: Context, serviceConnection: BriledorLauncherSharingServiceConnection): Boolean {
            val intent = Intent().apply {
                setClassName(
                    "com.briledor.android.tablet.launcher",
                    "com.briledor.android.launcher.services.BriledorTabletLauncherSharingService"
                )
            }
            return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }

        fun unbind(context: Context, serviceConnection: BriledorLauncherSharingServiceConnection) {
            // unbindService does not call onServiceDisconnected, so the connection leaves the list here.
            if (connectedServiceConnectionList.remove(serviceConnection)) {
                safe { context.unbindService(serviceConnection) }
            }
        }
    }

    var service: IBriledorLauncherSharingService? = null

    var isConnected = false
        private set

    override fun onServiceDisconnected(name: ComponentName?) {
        isConnected = false
        // The service field keeps its last value after the flag goes back to false.
        connectedServiceConnectionList.remove(this)
    }

    override fun onServiceConnected(name: ComponentName?, boundService: IBinder?) {
        service = IBriledorLauncherSharingService.Stub.asInterface(boundService as IBinder)
        isConnected = true
        connectedServiceConnectionList.add(this)
        // The version is sent before the callback runs, so any call the callback makes comes after
        // the version is set.
        service?.setClientAidlVersion(CLIENT_AIDL_VERSION)
        onServiceConnected?.invoke(service!!)
    }
}
