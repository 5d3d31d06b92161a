/*
 * Parcelable bookmark record whose title, URL and position can change while id stays fixed.
 */
package com.briledor.android.browser.bookmarks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bookmark(
    val id: Int,
    var title: String,
    var url: String,
    var position: Int
) : Parcelable
