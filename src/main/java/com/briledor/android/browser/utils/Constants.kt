/*
 * Holds the home page and the search engine URL prefixes.
 */
package com.briledor.android.browser.utils

class Constants {

    class Urls {

        companion object {
            val HOME
                get() = "https://www.ordissinaute.com"
            /**
             * Search terms are appended directly after "q=".
             */
            const val SEARCH_ENGINE_URL_GOOGLE = "https://www.google.com/search?q="
            const val SEARCH_ENGINE_URL_ORDISSINAUTE = "https://www.ordissinaute.com/search_tablet?q="
        }
    }
}
