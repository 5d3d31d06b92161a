/*
 * Shares or opens a local file, or shares plain text, by building an ACTION_SEND or ACTION_VIEW
 * intent and starting it, optionally wrapped in a system chooser. File paths become content URIs
 * through a FileProvider. Before launch, each activity that resolves the intent is granted read
 * and write access to that URI. A file whose MIME type cannot be worked out from its extension is
 * dropped without starting anything.
 */
package com.briledor.android.library.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.briledor.android.library.R

import java.io.File

class ShareUtils {
    companion object {

        /**
         * Tries the platform's URL-based extension parser first and falls back to the text after
         * the last dot of the name when that yields nothing. For "report.pdf" both give "pdf",
         * which maps to "application/pdf", while an unknown extension gives null.
         */
        private fun getMimeTypeOfFile(file: File): String? {
            var extension = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
            if (extension.isNullOrBlank()) {
                extension = file.extension
            }
            return if (!extension.isNullOrBlank()) {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } else null
        }

        private fun grantUriToIntentResolveInfo(context: Context, intent: Intent, uri: Uri) {
            // The content URI is unreadable to other apps by default, so each package with an
            // activity that matches the intent gets an explicit grant.
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).forEach {
                context.grantUriPermission(it.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }

        fun shareExternalFile(context: Context, file: File, chooserIntent: Boolean = false) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                this.type = getMimeTypeOfFile(file)
            }
            if (intent.type.isNullOrBlank()) {
                return
            }
            // The authority is the app id plus ".fileprovider", so a FileProvider with exactly
            // that authority must be declared and the file must lie in one of its configured
            // paths, otherwise this call throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            intent.putExtra(
                Intent.EXTRA_STREAM,
                uri
            )
            grantUriToIntentResolveInfo(context, intent, uri)
            val intentChooser = if (chooserIntent) {
                // The chooser is a separate intent that is resolved again, so the packages it
                // resolves to also receive the grant.
                Intent.createChooser(
                    intent,
                    context.getString(
                        R.string.common_share_with
                    )
                ).also {
                    grantUriToIntentResolveInfo(context, it, uri)
                }
            } else null
            // Starting an activity from a non-Activity context, such as the application or a
            // service, needs FLAG_ACTIVITY_NEW_TASK on the intent that is launched.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentChooser?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            safe { context.startActivity(intentChooser ?: intent) }
        }

        fun sendText(context: Context, subject: String? = null, text: String, chooserIntent: Boolean = false) {
            val intentStart = Intent(Intent.ACTION_SEND).apply {
                this.type = "text/plain"
                this.putExtra(Intent.EXTRA_SUBJECT, subject)
                this.putExtra(Intent.EXTRA_TEXT, text)
            }
            val intent = if (chooserIntent) {
                Intent.createChooser(
                    intentStart,
                    context.getString(
                        R.string.common_share_with
                    )
                )
            } else {
                intentStart
            }
            if (context !is Activity) {
                intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun openExternalFile(context: Context, file: File, chooserIntent: Boolean = false) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                this.type = getMimeTypeOfFile(file)
            }
            if (intent.type.isNullOrBlank()) {
                return
            }
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            // setDataAndType is used because setting only the data would clear the type assigned
            // above.
            intent.setDataAndType(uri, intent.type)
            grantUriToIntentResolveInfo(context, intent, uri)
            val intentChooser = if (chooserIntent) {
                val chooser = Intent.createChooser(
                    intent,
                    context.getString(
                        R.string.common_share_with
                    )
                )
                chooser.data = uri
                grantUriToIntentResolveInfo(context, intent, uri)
                chooser
            } else {
                null
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentChooser?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            safe { context.startActivity(intentChooser ?: intent) }
        }
    }
}
