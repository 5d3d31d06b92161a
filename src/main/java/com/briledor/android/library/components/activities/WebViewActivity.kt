/*
 * Displays the URL passed in the "urlExtra" extra in a WebView with JavaScript enabled, loading it
 * in onCreate and again whenever a new intent arrives. Each load picks the user agent for that
 * URL, and a missing or blank URL loads nothing and leaves the current page. start builds the
 * intent and launches it through ApplicationsUtils2.startActivity.
 */
package com.briledor.android.library.components.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import com.briledor.android.library.databinding.CommonActivityWebBinding
import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.WebUtils

class WebViewActivity: AppCompatActivity() {

    private lateinit var binding: CommonActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.settings.javaScriptEnabled = true
        loadUrlFromIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent is needed because loadUrlFromIntent reads intent, which
        // otherwise still returns the one the activity was created with.
        setIntent(intent)
        loadUrlFromIntent()
    }

    private fun loadUrlFromIntent() {
        val url = intent?.getStringExtra(URL_EXTRA)
        if (!url.isNullOrBlank()) {
            val webView = binding.webView
            // The app's user-agent suffix is added to the default one only for Briledor domains.
            val defaultUserAgent = WebSettings.getDefaultUserAgent(this)
            // Set on every load, so a plain URL opened after a Briledor one goes back to the
            // default agent.
            webView.settings.userAgentString = if (WebUtils.isBriledorDomain(url)) "$defaultUserAgent ${WebUtils.generateUserAgent(this)}" else defaultUserAgent
            webView.loadUrl(url)
        }
    }

    companion object {
        private const val URL_EXTRA = "urlExtra"

        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL_EXTRA, url)
            }
            ApplicationsUtils2.startActivity(context, intent)
        }
    }
}
