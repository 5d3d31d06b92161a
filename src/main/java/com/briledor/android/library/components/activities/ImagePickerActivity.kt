/*
 * Activity offering three buttons: take a photo, pick an existing JPEG or PNG, or cancel. A photo
 * click first inserts an empty image row into MediaStore and hands its URI to the camera as the
 * output target. That URI is kept in currentPhotoPathUri and saved across recreation so the result
 * can still find it. When a result returns, the buttons are hidden and a progress bar is shown.
 * Inside launchIo the matching handler decodes a bitmap, copies a picked image into filesDir, sets
 * RESULT_OK with "imageBitmap" and "imageUri" extras or RESULT_CANCELED, and finishes; callers
 * start it through startForResult.
 */
package com.briledor.android.library.components.activities

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonActivityImagePickerBinding
import com.briledor.android.library.utils.AndroidUtils
import com.briledor.android.library.utils.BitmapUtils2
import com.briledor.android.library.utils.UiUtils
import com.briledor.android.library.utils.launchIo
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

class ImagePickerActivity : BriledorActivity() {

    private lateinit var binding: CommonActivityImagePickerBinding
    private var currentPhotoPathUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommonActivityImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A title extra replaces the window title; without one the default title stays.
        intent?.getStringExtra("title")?.let { title = it }
        // The photo's row is kept through a process kill while the camera is open.
        currentPhotoPathUri = savedInstanceState?.getParcelable(PHOTO_URI_STATE)

        binding.takePictureImagePickerButton.setOnClickListener {
            try {
                // The millisecond timestamp in the display name gives each capture its own name;
                // if insert returns null, the camera gets no output URI and
                // handleTakePictureResult falls back to the "data" extra.
                currentPhotoPathUri = ContentValues(3).let { values ->
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "BriledorImagePickerActivity.${System.currentTimeMillis()}.jpg")
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                }
                val captureImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoPathUri)
                }
                startActivityForResult(captureImageIntent, TAKE_PICTURE_REQUEST_CODE)
            } catch (e: Exception) {
                Timber.e(e, "ImagePickerActivity onCreate - camera launch error")
                UiUtils.showToast(this@ImagePickerActivity, null, R.string.common_error)
            }
        }
        binding.selectPictureImagePickerButton.setOnClickListener {
            val selectImageIntent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            startActivityForResult(selectImageIntent, SELECT_PICTURE_REQUEST_CODE)
        }
        binding.cancelImagePickerButton.setOnClickListener {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so a recreated activity still knows which MediaStore row the
        // camera wrote to.
        outState.putParcelable(PHOTO_URI_STATE, currentPhotoPathUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The buttons are hidden before the background work starts, so no second pick or cancel
        // can begin while the image is being decoded.
        UiUtils.setVisibility(View.INVISIBLE, true, null,
                              binding.takePictureImagePickerButton,
                              binding.selectPictureImagePickerButton,
                              binding.cancelImagePickerButton)
        UiUtils.setVisibility(View.VISIBLE, true, null, binding.loadingImagePickerProgressBar)
        launchIo {
            when (requestCode) {
                TAKE_PICTURE_REQUEST_CODE -> {
                    // A cancelled camera leaves its row empty, so the row is deleted from the shared media.
                    if (resultCode != Activity.RESULT_OK) currentPhotoPathUri?.let { contentResolver.delete(it, null, null) }
                    handleTakePictureResult(data)
                }
                SELECT_PICTURE_REQUEST_CODE -> handleSelectPictureResult(data)
            }
        }
    }

    private fun handleTakePictureResult(data: Intent?) {
        // Copied to a local val because a var property cannot be smart-cast to non-null.
        val currentPhotoPathUri = this.currentPhotoPathUri
        if (currentPhotoPathUri != null) {
            val currentImageBitmap = bitmapFromUri(currentPhotoPathUri)
            if (currentImageBitmap != null) {
                val resultData = Intent().apply {
                    putExtra("imageBitmap", currentImageBitmap)
                    putExtra("imageUri", currentPhotoPathUri)
                }
                setResult(Activity.RESULT_OK, resultData)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        } else {
            // Without an output URI the result has only the intent's "data" bitmap, so the
            // returned intent carries no "imageUri" in this case.
            val currentImageBitmap = data?.getParcelableExtra<Bitmap>("data")
            if (currentImageBitmap != null) {
                val resultData = Intent().apply {
                    putExtra("imageBitmap", currentImageBitmap)
                }
                setResult(Activity.RESULT_OK, resultData)

            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        }
        finish()
    }

    private fun handleSelectPictureResult(data: Intent?) {
        val selectedImagePath = data?.data
        if (selectedImagePath != null) {
            val selectedImageBitmap = bitmapFromUri(selectedImagePath)
            // The picked content is copied into app-private storage under a random name, and the
            // returned "imageUri" is this file's file URI rather than the picked URI.
            val pictureFile = File(filesDir, "${AndroidUtils.randomId()}.JPG")
            val isSaved = saveFile(selectedImagePath, pictureFile)
            // Both the decode and the copy must succeed for RESULT_OK; if either fails the result
            // is RESULT_CANCELED.
            if (selectedImageBitmap != null && isSaved) {
                val resultData = Intent().apply {
                    putExtra("imageBitmap", selectedImageBitmap)
                    putExtra("imageUri", Uri.fromFile(pictureFile))
                }
                setResult(Activity.RESULT_OK, resultData)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Copies in 8 KiB chunks and overwrites any existing destination. An IOException is logged
     * and gives false; the destination may then be left partial or empty.
     */
    private fun saveFile(sourceUri: Uri, destination: File): Boolean {
        var input: BufferedInputStream? = null
        var output: BufferedOutputStream? = null
        try {
            input = BufferedInputStream(contentResolver.openInputStream(sourceUri))
            output = BufferedOutputStream(FileOutputStream(destination, false))

            val buffer = ByteArray(8192)
            // read returns -1 at end of stream, and each pass writes only bytesRead bytes, so a
            // 20,000-byte source may go out as 8192, 8192 and 3616 bytes.
            while (true) {
                val bytesRead = input.read(buffer)
                if (bytesRead == -1) {
                    break
                }
                output.write(buffer, 0, bytesRead)
            }
            // Flushing inside try makes a failed final write return false, since errors from close
            // in finally are ignored.
            output.flush()
            return true
        } catch (e: IOException) {
            Timber.e(e, "saveFile failed")
            return false
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            try {
                input?.close()
            } catch (ignore: IOException) {
            }
            try {
                output?.close()
            } catch (ignore: IOException) {
            }
        }
    }

    private fun bitmapFromUri(uri: Uri): Bitmap? {
        return try {
            // Any exception from decoding, not only IOException, is logged and turned into null,
            // which the callers map to RESULT_CANCELED.
            BitmapUtils2.decodeInSize(this, uri, 50)
        } catch (e: Exception) {
            Timber.e(e, "bitmapFromUri error")
            null
        }
    }

    companion object {

        private const val TAKE_PICTURE_REQUEST_CODE = 1
        private const val SELECT_PICTURE_REQUEST_CODE = 2
        private const val PHOTO_URI_STATE = "currentPhotoPathUri"

        /**
         * Does nothing when both targets are null, and uses the activity when both are given. For
         * a fragment target, the fragment's activity only supplies the context for the intent,
         * while the fragment itself starts it and receives the result.
         */
        fun startForResult(activityForResult: Activity? = null, fragmentForResult: Fragment? = null, requestCode: Int, title: String? = null) {
            if (activityForResult != null || fragmentForResult != null) {
                val activity = activityForResult ?: fragmentForResult!!.requireActivity()
                val intent = Intent(activity, ImagePickerActivity::class.java).apply {
                    putExtra("title", title)
                }
                if (activityForResult != null) {
                    activityForResult.startActivityForResult(intent, requestCode)
                } else if (fragmentForResult != null) {
                    fragmentForResult.startActivityForResult(intent, requestCode)
                }
            }
        }
    }
}
