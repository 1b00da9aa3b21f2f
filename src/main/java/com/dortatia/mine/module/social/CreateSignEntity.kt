/*
 * Read-only holder: an Int flag, a String count and a list of nested per-day entries.
 */
package com.dortatia.mine.module.social

data class CreateSignEntity(
        val flag: Int,
        val signCount: String,
        val signInVoList: List<SignInVo>
) {

    data class SignInVo(
            val day: String,
            val flag: String
    )
}
