/*
 * Holds one photo's url and a mutable check flag; equality and hashCode both combine url and
 * check, so toggling check changes the hash and the equality of the same object.
 */
package com.dortatia.social.entity

/**
 * 照片
 */
class PhotoAlbumEntity(val url:String, var check:Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PhotoAlbumEntity) return false

        if (url != other.url) return false
        if (check != other.check) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (if (check) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PhotoAlbumEntity(url=$url, check=$check)"
    }



}
