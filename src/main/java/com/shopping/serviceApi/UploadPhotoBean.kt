/*
 * Holds a single photo URL string, which is null until it is assigned.
 */
package com.shopping.serviceApi

class UploadPhotoBean {
    /**
     * 照片URL
     */
    var photoUrl: String? = null
}
