/*
 * Groups a list of city services under one category id and name; all fields are non-null, and the
 * list itself may be empty.
 */
package com.dortatia.service.module

data class ServiceItem(
        val cityServices: List<CityService>,
        val cityTypeId: String,
        val cityTypeName: String
) {
    /**
     * A single service entry; hasSub, iconType and type are plain Ints, and this class gives them
     * no meaning.
     */
    data class CityService(
            val appIconUrl: String,
            val appTitle: String,
            val everbrightProId: String,
            val hasSub: Int,
            val iconType: Int,
            val type: Int,
            val url: String,
            val cityServiceId:String
    )
}
