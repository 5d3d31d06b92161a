/*
 * Decodes images from drawable resources or Uris at reduced size, and compresses bitmaps to JPEG
 * bytes. Each decode first reads only the image bounds, then picks a power-of-two sample size from
 * them, then decodes the pixels with that sample size. Uris whose scheme starts with "file" are
 * read through their file path, and all other Uris through a ContentResolver stream. Uri decodes
 * also read the EXIF orientation and rotate the bitmap to match it.
 */
package com.briledor.android.library.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri

import androidx.annotation.DrawableRes
import androidx.exifinterface.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class BitmapUtils2 {
    companion object {

        @Throws(Exception::class)
        fun getImageResSize(context: Context, @DrawableRes drawableRes: Int): Point {
            val options = BitmapFactory.Options()
            // With only bounds decoded, no pixel memory is allocated; the decoder just fills
            // outWidth and outHeight.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(context.resources, drawableRes, options)
            return Point(options.outWidth, options.outHeight)
        }

        @Throws(Exception::class)
        fun getImageUriSize(context: Context, uri: Uri): Point {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true

            if (uri.scheme == null) {
                throw Exception("Uri scheme null")
            }

            // The Uri is opened twice, once here for bounds and again in decodeInSize for pixels,
            // so a stream-based Uri must be readable more than once.
            if (uri.scheme!!.startsWith(ContentResolver.SCHEME_FILE)) {
                val uriPath = uri.path!!
                val filePath = File(uriPath).absolutePath
                BitmapFactory.decodeFile(filePath, options)
            } else {
                val inputStream = context.contentResolver.openInputStream(uri)
                inputStream?.use {
                    BitmapFactory.decodeStream(inputStream, null, options)
                }
            }

            return Point(options.outWidth, options.outHeight)
        }

        @Throws(Exception::class)
        fun decodeInSize(context: Context, uri: Uri, size: Int): Bitmap {

            val bitmapSize = getImageUriSize(context, uri)

            var inSampleSize = 1
            // Doubles the sample size while both sides still reach size, so the shorter side ends
            // up below size. For example, a 4000x3000 image with size 1000 gives 1, then 2
            // (2000x1500), then 4 (1000x750), where the loop stops.
            while (bitmapSize.x / inSampleSize >= size && bitmapSize.y / inSampleSize >= size)
                inSampleSize *= 2

            val options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize

            var bitmap: Bitmap?
            if (uri.scheme!!.startsWith(ContentResolver.SCHEME_FILE)) {
                val uriPath = uri.path!!
                val filePath = File(uriPath).absolutePath
                bitmap = BitmapFactory.decodeFile(filePath, options)
            } else {
                // A fresh stream is needed because getImageUriSize closed its own stream after
                // reading the bounds.
                val inputStream = context.contentResolver.openInputStream(uri)
                bitmap = inputStream.use {
                    BitmapFactory.decodeStream(it, null, options)!!
                }
            }

            // Apply the rotation stored in the EXIF orientation tag
            val rotationAngle = getExifRotation(context, uri)
            if (rotationAngle != 0)
                bitmap =  rotateBitmap(bitmap!!, rotationAngle)

            return bitmap!!
        }

        @Throws(IOException::class)
        private fun getExifRotation(context: Context, uri: Uri): Int {
            // The Uri is opened a third time for EXIF. The result is null when the resolver
            // returns no stream, and the when below then yields 0.
            val exif: ExifInterface? =
                if (uri.scheme?.startsWith(ContentResolver.SCHEME_FILE) == true) {
                    val uriPath = uri.path!!
                    val filePath = File(uriPath).absolutePath
                    ExifInterface(filePath)
                } else {
                    context.contentResolver.openInputStream(uri)?.use {
                        ExifInterface(it)
                    }
                }
            // Only the three plain rotations are mapped. Mirrored, transposed and missing
            // orientations all give 0, so no rotation is applied for them.
            return when (exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }

        private fun rotateBitmap(bitmap: Bitmap, angle: Int): Bitmap {
            // Rotation (90 /180 /270 ) if required
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            // The filter flag smooths pixels during the rotation. The returned bitmap can be the
            // same object as the source, so the source is recycled only when a new one was made.
            val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (rotatedBitmap != bitmap)
                bitmap.recycle()
            return rotatedBitmap
        }

        @Throws(Exception::class)
        fun decodeResInSize(context: Context, @DrawableRes drawableRes: Int, size: Int): Bitmap {
            val bitmapSize = getImageResSize(context, drawableRes)
            var inSampleSize = 1
            while (bitmapSize.x / inSampleSize >= size && bitmapSize.y / inSampleSize >= size)
                inSampleSize *= 2
            val options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize
            // The sample size is derived the same way as in decodeInSize, but no EXIF rotation is
            // applied to resources.
            return BitmapFactory.decodeResource(context.resources, drawableRes, options)!!
        }
    }

}

fun Bitmap.getByteArray(quality: Int = 75): ByteArray {
    // The use block closes the stream after the bytes are copied out. The quality value is passed
    // straight to JPEG compression, which expects 0 to 100.
    ByteArrayOutputStream().use { byteArrayOutputStream ->
        this.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }
}
