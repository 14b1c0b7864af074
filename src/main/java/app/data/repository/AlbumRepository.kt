/*
 * Queries MediaStore for JPEG and PNG images and groups them by bucket display name. It emits one
 * list whose first entry covers all images and whose other entries each cover one bucket. A cursor
 * pass fills a flat image list and a name-to-images map, and a second pass turns these into
 * BucketModel entries with a cover URI, a count and date-sorted images. Without gallery
 * permission, only an empty all-photos entry is emitted.
 */
package app.data.repository

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import app.data.model.BucketModel
import app.data.model.UriModel
import app.ext.hasGalleryPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class AlbumRepository {

    fun loadImages(application: Application): Flow<List<BucketModel>> = flow {
        val bucketImagesList = mutableListOf<BucketModel>()
        val images = mutableListOf<UriModel>()
        val buckets = HashMap<String, ArrayList<UriModel>>()

        if (application.hasGalleryPermission()) {

            withContext(Dispatchers.IO) {
                // Rows come newest-modified first. If query returns null, the use block is skipped
                // and only an empty all-photos entry results.
                application.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_MODIFIED),
                    "mime_type =? or mime_type =?",
                    arrayOf("image/jpeg", "image/png"),
                    "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                )?.use { cursor ->
                    val clUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    // getColumnIndexOrThrow throws IllegalArgumentException if a projected column
                    // is missing.
                    val clBucketDisplayName =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                    val clId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val clDateModified = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)

                    while (cursor.moveToNext()) {

                        val id = cursor.getLong(clId)
                        // Images with no bucket name are grouped together under one bucket with an
                        // empty name.
                        val bucketName = cursor.getString(clBucketDisplayName) ?: ""
                        // Appends the row id to the external images URI; for example, id 42 gives
                        // .../images/media/42.
                        val imageUri = ContentUris.withAppendedId(clUri, id)

                        val dateModified = cursor.getLong(clDateModified)


                        val countryBucket = buckets[bucketName] ?: ArrayList()
                        val uriModel = UriModel(id, imageUri, dateModified)
                        countryBucket.add(uriModel)
                        // The same UriModel instance goes into both its bucket and the flat list.
                        images.add(uriModel)


                        // Store bucket list
                        if (countryBucket.isNotEmpty()) {
                            // The list always holds the image just added, so a new bucket is
                            // registered on its first image.
                            buckets[bucketName] = countryBucket
                        }
                    }
                }
            }
            withContext(Dispatchers.IO) {


                // GENERATE BUCKETS LIST
                bucketImagesList.add(
                    BucketModel(
                        "All photo ",
                        images.firstOrNull()?.uri, // First image is the album cover
                        images.size, true
                    ).also {
                        // sortedWith is stable, so images with equal dates keep their cursor
                        // order.
                        it.setImages(sortImages(images))
                    })
                // HashMap iteration order is unspecified, so the bucket entries after the first
                // have no fixed order.
                val bucketNames = buckets.keys
                for (bucketName in bucketNames) {
                    val bucketImages = buckets[bucketName]


                    // The cover is the bucket's first image, which is its newest by query order.
                    val bucketCoverImageUri = if (bucketImages.isNullOrEmpty()) null else bucketImages[0].uri
                    val bucketImageCount = bucketImages?.size ?: 0
                    bucketImagesList.add(
                        BucketModel(
                            bucketName, bucketCoverImageUri, bucketImageCount, false
                        ).also {
                            it.setImages(sortImages(bucketImages ?: ArrayList()))
                        })
                }

            }
            // Each collection of this flow emits exactly one list.
            emit(bucketImagesList)
        } else {
            // Nothing was queried here, so the entry has a null cover, a count of 0 and no images.
            bucketImagesList.add(
                BucketModel(
                    "All photo ",
                    images.firstOrNull()?.uri,
                    images.size, true
                ).also {
                    it.setImages(sortImages(images))
                })
            emit(bucketImagesList)
        }
    }

    private fun sortImages(images: List<UriModel>): MutableList<UriModel> {
        return images.sortedWith(compareByDescending { it.date }).toMutableList()
    }
}
