/*
 * Hosts the tablet dock: it binds the dock view, turns clicks on dock items and control buttons
 * into app, settings or browser launches, and mirrors the view model's state onto the view. In
 * onCreate it builds a DockViewModel, registers it on the lifecycle and observes three LiveData
 * streams. onViewCreated then binds the view and sets this fragment as its listener. Every view
 * update goes through the nullable binding, so emissions that arrive while no view is bound are
 * dropped. Volume step changes from the lazily created dialog flow back into the view model.
 */
package com.briledor.android.module.docktablet

import android.content.Intent
import android.os.Bundle
import android.provider.AlarmClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briledor.android.library.R
import com.briledor.android.library.components.fragments.BriledorFragment
import com.briledor.android.library.databinding.DockTabletFragmentDockBinding
import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.UiUtils
import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.library.utils.extensions.toast
import com.briledor.android.module.docktablet.DockViewModel.UiEvent
import com.briledor.android.module.docktablet.actions.DockAction
import com.briledor.android.module.docktablet.volume.VolumeControlsView
import com.briledor.android.module.docktablet.volume.VolumeDialog
import java.util.Locale
import timber.log.Timber

/**
 * Docking fragment
 */
class DockFragment : BriledorFragment(), DockView.Listener, VolumeControlsView.Listener {

	/**
	 * Non-null only between onViewCreated and onDestroyView, and every use goes through ?. so view
	 * updates outside that window do nothing.
	 */
	private var binding: DockTabletFragmentDockBinding? = null
	/**
	 * Assigned in onCreate; the volume click and step callbacks read it and rely on that having
	 * run.
	 */
	private lateinit var viewModel: DockViewModel
	/**
	 * Built on the first volume click and reused afterwards; onDestroyView dismisses it and clears
	 * it.
	 */
	private var volumeDialog : VolumeDialog? = null

	/**
	 * @see [BriledorFragment]
	 */
	override val config: Config get() {
		return Config(layoutRes = R.layout.dock_tablet_fragment_dock)
	}

	/**
	 * @see [BriledorFragment]
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	/**
	 * @see [BriledorFragment]
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		// Dismiss before dropping the reference so the dialog does not stay on screen without its
		// view.
		volumeDialog?.dismiss()
		volumeDialog = null
		binding = null
	}

	/**
	 * @see [Fragment]
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Built directly rather than through a provider, so each fragment creation gets a new view
		// model.
		viewModel = DockViewModel(requireActivity().application)
		lifecycle.addObserver(viewModel)

		// These observers are tied to the fragment's lifecycle, not the view's, so they can fire
		// while binding is null.
		viewModel.dockActions.observe(this) { actions ->
			binding?.root?.update(actions)
		}

		viewModel.deviceInfoViewData.observe(this) { deviceInfoViewData ->
			Timber.d("deviceInfoViewData $deviceInfoViewData")
			// The same data goes to the open dialog, if there is one, and to the dock's own
			// controls.
			volumeDialog?.getVolumeView()?.update(deviceInfoViewData)
			binding?.root?.updateControls(deviceInfoViewData)
		}

		viewModel.uiEvent.observe(this) { uiEvent ->
			handleUiEvent(uiEvent)
		}
	}

	/**
	 * @see [Fragment]
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// If the container's first child is not a DockView, binding stays null and every later
		// view update is skipped.
		binding = (getContainerView()?.getChildAt(0) as? DockView)?.let {
			DockTabletFragmentDockBinding.bind(it)
		}
		binding?.root?.listener = this
	}

	fun updateItemBackground(item: Int, color: Int) {
		binding?.root?.updateItemBackground(item, color)
	}

	override fun onDockItemClick(action: DockAction) {
		this.context?.let { context ->
			action.logStartForAnalytics(context)

			// These two package names skip the generic launch path and open the default inbox or
			// browser instead.
			if (action.packageName == "com.briledor.android.email") {
				ApplicationsUtils2.startDefaultEmailInbox(context)
			} else if (action.packageName == "com.briledor.android.browser") {
				ApplicationsUtils2.startUserDefaultBrowser(context)
			} else {
				// When isOrangeFlavor is true, the package's default intent is resolved and the
				// action extras are added; otherwise a bare ACTION_MAIN is limited to the package.
				val intent = if (DockManager.isOrangeFlavor) {
					ApplicationsUtils2.resolveDefaultIntentOfPackage(context, action.packageName)?.apply {
						action.extras?.let { putExtras(it) }
					}
				} else {
					Intent(Intent.ACTION_MAIN).apply {
						`package` = action.packageName
					}
				}
				// Fallback chain: the package intent, then action.action, then the home screen
				// with an error toast.
				var isStarted = ApplicationsUtils2.startActivity(context, intent)

				if (!isStarted) {
					// Try with the default action
					isStarted = ApplicationsUtils2.startActivity(
						context,
						action = action.action
					)

					if (isStarted) {
						// Shown only when the package intent failed and action.action started,
						// which tells the user the older launch path was used.
						this.context.toast("Deprecated launch mode")
					}
				}

				if (!isStarted) {
					// Nothing could be started: warn and go back to the home screen
					UiUtils.showToast(context, messageId = R.string.dock_tablet_error_cannot_start_action)
					val mainIntent = Intent(Intent.ACTION_MAIN).apply {
						addCategory(Intent.CATEGORY_HOME)
						addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					}
					ApplicationsUtils2.startActivity(context, mainIntent)
				}
			}
		}
	}

	override fun onNotificationControlsDockClick() {
		AnalyticsManager.logEvent(context, "start_dock_status_bar")
		context?.let { ApplicationsUtils2.openStatusBar(it) }
	}

	override fun onClockControlsDockClick() {
		AnalyticsManager.logEvent(context, "start_dock_clock")
		context?.let {
			ApplicationsUtils2.startActivityByAction(it, action = AlarmClock.ACTION_SHOW_ALARMS)
		}
	}

	override fun onHelpControlsDockClick() {
		// One flavor launches a package resolved by name and logs no analytics event; the other
		// opens a help page chosen by device type and language.
		when (DockManager.flavor) {
			Flavor.ORANGE -> {
				// Orange - Lance AnyDesk
				context?.let { context ->
					val intentSource =
						ApplicationsUtils2.resolveDefaultIntentOfPackage(context, "com.anydesk.anydeskandroid")
					ApplicationsUtils2.startActivity(context, intentSource)
				}
			}
			else -> {
				AnalyticsManager.logEvent(context, "start_dock_briledor_help")
				// Briledor - Open help in Browser
				context?.let { context ->
					val url = if (DeviceUtils.isTablet(context)) {
						// Tablet
						val lang = Locale.getDefault().language
						// Any language other than fr, en or de gets the fr page, so "es" opens the
						// same URL as "fr".
						when (lang) {
							"fr" -> "https://www.help-fr.example/practical_guides/205"
							"en" -> "https://www.help-en.example/practical_guides/205"
							"de" -> "https://www.help-de.example/guide"
							else -> "https://www.help-fr.example/practical_guides/205"
						}
					} else {
						// Smartphone
						"https://www.help-en.example/link/smartphone-tutorials"
					}
					ApplicationsUtils2.startDefaultBrowser(context, url)
				}

			}
		}
	}

	override fun onWifiControlsDockClick() {
		AnalyticsManager.logEvent(context, "start_dock_wifi")
		context?.let { ApplicationsUtils2.startNativeWifiSettings(it) }
	}

	override fun onVolumeControlsDockClick() {
		if (volumeDialog == null) {
			// If context is null the dialog stays null, and every later call in this method does
			// nothing.
			volumeDialog = context?.let { VolumeDialog(context = it) }
		}
		// Shown first and then filled with the latest value; after that, the deviceInfoViewData
		// observer keeps it current.
		volumeDialog?.show()
		(viewModel.deviceInfoViewData.value)?.let { deviceInfoViewData ->
			volumeDialog?.update(deviceInfoViewData = deviceInfoViewData)
		}
		// Set again on each click, so step changes always reach this fragment.
		volumeDialog?.setVolumeViewListener(this)
		AnalyticsManager.logEvent(context, "start_dock_volume_dialog")
	}

	override fun onBatteryControlsDockClick() {
		AnalyticsManager.logEvent(context, "start_dock_battery")
		context?.let {
			// One flavor opens the general settings screen and the other opens battery settings.
			if (DockManager.isOrangeFlavor) {
				ApplicationsUtils2.startNativeSettings(it)
			} else {
				ApplicationsUtils2.startNativeBatterySettings(it)
			}
		}
	}

	/**
	 * Implementation of [VolumeControlsView.Listener]
	 */
	override fun onMusicStepChange(musicStep: Int) {
		// Each step callback passes only its own step, by name.
		viewModel.handleVolumeChange(musicStep = musicStep)
	}

	/**
	 * Implementation of [VolumeControlsView.Listener]
	 */
	override fun onAlarmStepChange(alarmStep: Int) {
		viewModel.handleVolumeChange(alarmStep = alarmStep)
	}

	/**
	 * Implementation of [VolumeControlsView.Listener]
	 */
	override fun onNotificationStepChange(notificationStep: Int) {
		viewModel.handleVolumeChange(notificationStep = notificationStep)
	}

	/**
	 * Handle UI event
	 */
	private fun handleUiEvent(uiEvent: UiEvent) {
		when (uiEvent) {
			is UiEvent.UpdateNotificationBadge -> {
				// Only the notification badge is updated; UpdateEmailNotificationBadge is ignored.
				binding?.root?.updateNotification(uiEvent.isVisible)
			}
			is UiEvent.UpdateEmailNotificationBadge -> {}
		}
	}

}
