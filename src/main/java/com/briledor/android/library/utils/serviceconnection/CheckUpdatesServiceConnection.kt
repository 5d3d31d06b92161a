/*
 * Binds to the store's check-updates service over AIDL and keeps live connections in a companion
 * list shared by all instances. bind starts the binding. On connect, the binder is wrapped, the
 * connection joins the list, and the optional callback receives the service. When the service
 * drops, the connection leaves the list, and unbind works only on connections still listed, so a
 * second unbind does nothing.
 */
package com.briledor.android.library.utils.serviceconnection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.briledor.android.library.utils.safe
import com.briledor.android.store.services.ICheckUpdatesAidlInterface

class CheckUpdatesServiceConnection(private val onServiceConnected: ((service: ICheckUpdatesAidlInterface) -> Unit)? = null)
    : ServiceConnection {

    companion object {

        private val connectedServiceConnectionList = arrayListOf<CheckUpdatesServiceConnection>()

        fun bind(context: Context, serviceConnection: CheckUpdatesServiceConnection): Boolean {
            val intent = Intent().apply {
                setClassName("com.briledor.android.store", "com.briledor.android.store.checkupdates.CheckUpdatesService")
            }
            return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }

        /**
         * Connections never connected, already disconnected or already unbound are left alone.
         * Errors from unbindService are caught by safe. unbindService does not call
         * onServiceDisconnected, so the connection leaves the list here.
         */
        fun unbind(context: Context, serviceConnection: CheckUpdatesServiceConnection) {
            if (connectedServiceConnectionList.remove(serviceConnection)) {
                safe { context.unbindService(serviceConnection) }
            }
        }
    }

    var service: ICheckUpdatesAidlInterface? = null

    var isConnected = false
        private set

    override fun onServiceDisconnected(name: ComponentName?) {
        isConnected = false
        // Only the flag is reset; service keeps the binder it last held.
        connectedServiceConnectionList.remove(this)
    }

    override fun onServiceConnected(name: ComponentName?, boundService: IBinder?) {
        service = ICheckUpdatesAidlInterface.Stub.asInterface(boundService as IBinder)
        // The connection joins the list before the callback runs, so an unbind call made inside
        // the callback finds it and unbinds.
        connectedServiceConnectionList.add(this)
        isConnected = true
        onServiceConnected?.invoke(service!!)
    }
}
