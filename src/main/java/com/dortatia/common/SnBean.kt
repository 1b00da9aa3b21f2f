/*
 * Parsed response with a success flag and nested data; Gson fills cipher from the JSON key
 * "cipher-text".
 */
package com.dortatia.common

import com.google.gson.annotations.SerializedName

data class SnBean(
    val data: Data,
    val success: Boolean
) {
    data class Data(
        @SerializedName("cipher-text")
        val cipher: String
    )
}
