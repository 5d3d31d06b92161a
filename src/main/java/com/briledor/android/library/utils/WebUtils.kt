/*
 * Provides helpers for web requests: one tells whether a URL's host belongs to a site listed in
 * Constants2.Common.BRILEDOR_DOMAINS, and one builds a user-agent string. The agent names the
 * device model, the default locale and the app's package and version code. briledorUserAgent is
 * kept only as a deprecated alias that forwards to generateUserAgent.
 */
package com.briledor.android.library.utils

import android.content.Context
import android.net.Uri

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import java.util.Locale

//------------------------------------------------------------------------------------------------------------------------
//  (♥‿♥)
//------------------------------------------------------------------------------------------------------------------------
@Suppress("ObjectPropertyName", "unused")
class WebUtils {

    companion object{
        @Deprecated(
            message = "Old method",
            replaceWith = ReplaceWith("generateUserAgent(context)")
        )
        fun briledorUserAgent(context: Context): String = generateUserAgent(context)

        private fun cleanStr(str: String): String {
            return str.replace(" ", "_").replace("/", "_")
        }

        fun isBriledorDomain(url: String): Boolean {
            val host = try {
                // A URL without a host, such as a relative path, makes the non-null assertion
                // throw, and the catch turns that into false.
                Uri.parse(url).host!!
            } catch(e: Exception) { return false }
            if (Constants2.Common.BRILEDOR_DOMAINS.any { d -> hostMatchesDomain(host, d) }) {
                return true
            }
            return false
        }

        private fun hostMatchesDomain(host: String, domain: String): Boolean {
            // Trailing dots and letter case are dropped from both sides so "A.Ordissinaute.FR."
            // compares like "a.ordissinaute.fr".
            val h = host.trimEnd('.').lowercase(Locale.ROOT)
            val d = domain.trim().trimStart('.').trimEnd('.').lowercase(Locale.ROOT)
            // A domain entry that is blank or only dots never matches.
            if (d.isEmpty()) return false
            // Matches the domain itself or a subdomain on a label boundary, followed by the host's
            // public suffix, such as "fr" or "co.uk" (BRILEDOR_DOMAINS names none): "a.ordissinaute.fr"
            // and "www.ordissinaute.co.uk" match "ordissinaute", "badordissinaute.fr" and
            // "ordissinaute.example.com" do not.
            val site = "https://$h/".toHttpUrlOrNull()?.topPrivateDomain() ?: h
            return site.substringBefore('.') == d
        }

        //------------------------------------------------------------------------------------------------------------------------
        fun generateUserAgent(context: Context?): String {
            val prefix = "android-briledor/v1"
            // Checks run in this order and the first true one wins; a device matching none is
            // tagged "??".
            val middle = when {
                DeviceUtils.isBriledorNumero1()     -> "sa1"
                DeviceUtils.isBriledorNumero1Mini() -> "sb1"
                DeviceUtils.isBriledorNumero2()     -> "sc1"
                DeviceUtils.isBriledorNumero2Mini() -> "sd1"
                DeviceUtils.isBriledorCelia()       -> "ta1"
                DeviceUtils.isPixStarTouch()         -> "ta2"
                else -> "??"
            }
            // A locale with no country gives a value like "en_".
            val language = "${Locale.getDefault().language}_${Locale.getDefault().country}".lowercase()
            val packageName = context?.packageName ?: "webview"
            // A version code of 0 stands for the missing context only when context is null;
            // otherwise the looked-up value is used.
            val versionCode = context?.let { ApplicationsUtils2.getPackageVersionCode(it, it.packageName) } ?: 0L

            // e.g. "android-briledor/v1 sa1/fr_fr com.example.app/42"; with a null context the
            // last part is "webview/0".
            return listOf(prefix, "$middle/$language", "$packageName/$versionCode").joinToString(" ")
        }
    }
}
