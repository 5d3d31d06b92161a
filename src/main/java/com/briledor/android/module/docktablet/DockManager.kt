package com.briledor.android.module.docktablet

import android.content.Context
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoManager
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoViewData

/**
 * Process-wide singleton: one DeviceInfoManager whose callbacks fan out to every registered
 * listener.
 */
object DockManager : DeviceInfoManager.Listener {

	/** Registered listener list*/
	private val listeners = mutableListOf<DeviceInfoManager.Listener>()

	/** Current flavor flag */
	var flavor: Flavor = Flavor.BRILEDOR
		private set

	/**
	 * Is the orange flavour (false mean Briledor Flavor)
	 */
	val isOrangeFlavor: Boolean
		get() = flavor == Flavor.ORANGE

	/** Public device info manager*/
	val deviceInfoManager: DeviceInfoManager = DeviceInfoManager()

	/**
	 * Initializes the device info receivers and sets the flavor
	 *
	 * @param context Current context
	 * @param flavor Current flavor
	 */
	fun initialize(context: Context, flavor: Flavor) {
		deviceInfoManager.initializeReceivers(context)
		deviceInfoManager.listener = this
		this.flavor = flavor
	}

	/**
	 * Initializes the device info receivers and sets the flavor
	 *
	 * @param context Current context
	 * @param isOrangeFlavor True if flavor orange
	 */
	@Deprecated(
		"Use initialize(context, Flavor) instead",
		ReplaceWith("initialize(context, if (isOrangeFlavor) Flavor.ORANGE else Flavor.BRILEDOR)")
	)
	fun initialize(context: Context, isOrangeFlavor: Boolean) {
		initialize(context, if (isOrangeFlavor) Flavor.ORANGE else Flavor.BRILEDOR)
	}

	/**
	 * Add device info listener
	 */
	fun addListener(context: Context, deviceInfoManagerListener: DeviceInfoManager.Listener) {
		// Receivers are started lazily by the first listener when initialize was not called
		// beforehand.
		if (!deviceInfoManager.isInitialized) {
			// Initialisation des receivers
			deviceInfoManager.initializeReceivers(context)
			deviceInfoManager.listener = this
		}

		// Only add one listener
		listeners.remove(deviceInfoManagerListener)
		// The remove just before this keeps each listener registered at most once and moves a
		// re-added one to the end.
		listeners.add(deviceInfoManagerListener)
	}

	/**
	 * Remove device info listener
	 */
	fun removeListener(context: Context, deviceInfoManagerListener: DeviceInfoManager.Listener) {
		listeners.remove(deviceInfoManagerListener)
		// When the last listener leaves, the manager stops forwarding and the receivers are
		// released.
		if (listeners.isEmpty()) {
			// Release receiver
			deviceInfoManager.listener = null
			deviceInfoManager.releaseReceivers(context)
		}
	}

	/**
	 * Implementation of [DeviceInfoManager.Listener]
	 */
	override fun onDeviceInfoCanBeUpdated() {
		// Listeners are notified in registration order.
		for (listener in listeners) {
			listener.onDeviceInfoCanBeUpdated()
		}
	}

	/**
	 * Implementation of [DeviceInfoManager.Listener]
	 */
	override fun onDeviceInfoUpdated(deviceInfoViewData: DeviceInfoViewData) {
		for (listener in listeners) {
			listener.onDeviceInfoUpdated(deviceInfoViewData)
		}
	}

}
