/*
 * Follows the default network through a connectivity callback and reports the Wi-Fi signal to one
 * listener as a level from 0 to 4, or as -1 when none is known. start must come first, because it
 * stores the context that every system-service lookup goes through and registers the callback.
 * stop unregisters the callback before it drops the context. The callback keeps wifiNetwork
 * current and re-runs checkWifiState, which reports nothing below Android Q.
 */
package com.briledor.android.module.docktablet.deviceinfo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build

@SuppressLint("MissingPermission")
object WifiInfoManager {

	// Interfaces

	interface Listener {
		fun onWifiStepChanged(step: Int)
	}

	// Members

	private var context: Context? = null
	var listener: Listener? = null

	/**
	 * Set only for a network with Wi-Fi transport, and cleared when that same network is lost.
	 */
	private var wifiNetwork: Network? = null
	private val networkCallback = object : ConnectivityManager.NetworkCallback() {

		override fun onAvailable(network: Network) {
			super.onAvailable(network)
			if (isWifiNetwork(network)) {
				wifiNetwork = network
				checkWifiState()
			}
		}

		override fun onUnavailable() {
			super.onUnavailable()
			checkWifiState()
		}

		override fun onLost(network: Network) {
			super.onLost(network)
			if (network == wifiNetwork) {
				wifiNetwork = null
				checkWifiState()
			}
		}

		// Signal changes arrive here, so only the tracked network triggers a new report.
		override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
			super.onCapabilitiesChanged(network, networkCapabilities)
			if (network == wifiNetwork) {
				checkWifiState()
			}
		}
	}

	// Methods

	private fun getConnectivityManager(): ConnectivityManager? = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

	private fun getWifiNetworkCapabilities(): NetworkCapabilities? = getConnectivityManager()?.getNetworkCapabilities(wifiNetwork)

	fun start(context: Context, listener: Listener? = null) {
		this.context = context
		this.listener = listener
		getConnectivityManager()?.registerDefaultNetworkCallback(networkCallback)
	}

	fun stop() {
		getConnectivityManager()?.unregisterNetworkCallback(networkCallback)
		this.listener = null
		this.context = null
	}

	fun checkWifiState() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			val networkCapabilities = getWifiNetworkCapabilities()
			// A null, for example before start or after stop, is reported as -1.
			if (networkCapabilities == null) {
				listener?.onWifiStepChanged(-1)
			} else {
				// Asking for five levels yields a value from 0 to 4.
				val currentLevel = WifiManager.calculateSignalLevel(networkCapabilities.signalStrength, 5)
				listener?.onWifiStepChanged(currentLevel)
			}
		}
	}

	fun isWifiNetwork(network: Network): Boolean {
		val networkCapabilities = getConnectivityManager()?.getNetworkCapabilities(network)
		return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
	}

}
