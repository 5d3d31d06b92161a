/*
 * Picks the user agent for the selected browser tab from the host of its URL. start keeps the
 * context and builds two strings: the engine-based Mozilla string, and that string followed by the
 * WebUtils agent. It then collects the browser store on the main thread and calls controlUserAgent
 * whenever the selected tab's URL changes. controlUserAgent writes the matching string into that
 * tab's engine session settings. stop cancels the collection and drops the context.
 */
package com.briledor.android.browser.utils

import android.content.Context
import android.os.Build
import com.briledor.android.library.utils.WebUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.lib.state.ext.flow
import mozilla.components.support.ktx.kotlin.tryGetHostFromUrl
import org.mozilla.reference.browser.ext.components
import timber.log.Timber
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Gestionnaire unique du user agent / pour l'ensemble des tab/session
 */
object UserAgentManager {
	private var context: Context? = null

	private var scope: CoroutineScope? = null

	private var briledorUserAgent: String? = null
	private var mozillaUserAgent: String? = null

	fun start(context: Context) {
		// This must be set before the generateMozillaUserAgent calls below, which read it; without
		// a context they return the fixed fallback string.
		this.context = context

		val mozillaAgent = generateMozillaUserAgent()
		val briledorAgent = WebUtils.generateUserAgent(context)

		briledorUserAgent = "$mozillaAgent $briledorAgent"
		mozillaUserAgent = generateMozillaUserAgent()

		scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).apply {
			launch {
				context.components.core.store.flow()
					.map {
						it.selectedTab
					}.distinctUntilChangedBy {
						it?.let {
							it.content.url
						}
					}
					.collect {
						it?.let {
							controlUserAgent(context, it.id, it.content.url)
						}
					}
			}
		}
	}

	fun stop() {
		scope?.cancel()
		scope = null
		context = null
	}

	fun controlUserAgent(context: Context, tabId: String, url: String) {
		val host = "." + url.tryGetHostFromUrl()
		Timber.d("controlUserAgent: tabId=$tabId url=$url host=$host")
		val engineSession = context.components.core.store.state.tabs.find { it.id == tabId }?.engineState?.engineSession
		val settings = engineSession?.settings

		// A tab without engine settings keeps its current agent and is only logged.
		if (settings == null) {
			logError("No EngineSession / Settings for tab $tabId")
			return
		}
		if (isBriledorHost(host)) {
			// A missing cached string is rebuilt here, for example when this is called before
			// start.
			if (briledorUserAgent == null) {
				briledorUserAgent = generateMozillaUserAgent() + " " + WebUtils.generateUserAgent(context)
			}
			settings.userAgentString = briledorUserAgent
			Timber.d("controlUserAgent: user agent updated to BRILEDOR >${settings.userAgentString}<")
		} else {
			if (mozillaUserAgent == null) {
				mozillaUserAgent = generateMozillaUserAgent()
			}
			settings.userAgentString = mozillaUserAgent
			Timber.d("controlUserAgent: user agent updated to MOZILLA >${settings.userAgentString}<")
		}
	}

	private fun logError(error: String) {
		Timber.e("logError: ", java.lang.Exception(error))
	}

	private val BRILEDOR_HOSTS = arrayOf(
		"ordissinaute.co.uk",
		"ordissinaute.com",
		"ordissinaute.de",
		"ordissinaute.fr",
		"ordissinaut.de",
		"ordissinauta.es",
		"ordissinauta.it",
		"ordissinaut.nl")

	private fun isBriledorHost(host: String): Boolean {
		try {
			// Returns true on the first matching entry; any exception while matching gives false.
			BRILEDOR_HOSTS.forEach {
				if (Regex(".*.$it.*").matches(host))
					return true
			}
			return false
		} catch (e: Exception) {
			return false
		}
	}

	private fun generateMozillaUserAgent(): String {
		context?.let {
			// Engine version 83.0 gives "83.0", which is used for rv, Gecko and Firefox alike.
			val version = "${it.components.core.engine.version.major}.${it.components.core.engine.version.minor}"
			// Mozilla/5.0 : historique
			// (Android <VERSION-ANDROID> ; Mobile; rv:<VERSION-MOZILLA>) : version OS
			// Gecko/<VERSION-MOZILLA> : version moteur de navigateur
			// Firefox/<VERSION-MOZILLA> : nom navigateur
			return "Mozilla/5.0 (Android ${Build.VERSION.RELEASE}; Mobile; rv:$version) Gecko/$version Firefox/$version"
		}
		return "Mozilla/5.0 (Android ${Build.VERSION.RELEASE}; Mobile; rv:83.0) Gecko/83.0 Firefox/83.0"	//--- au cas où context non défini
	}
}
