/*
 * Groups several record lists and one service block into a single immutable value, built entirely
 * from constructor properties. Each nested type is reached through HomeInfo, as in
 * HomeInfo.Notice, and CityService sits one level deeper under ServiceVos.
 */
package com.dortatia.community.module

/**
 * All five properties are read-only and non-null; data-class equality compares every list element
 * by element.
 */
data class HomeInfo(
        val activities: List<Activity>,
        val advertisingVos: List<AdvertisingVo>,
        val notices: List<Notice>,
        val serviceVos: ServiceVos,
        val turnPicVos: List<TurnPicVo>
) {
    data class Activity(
            val beginTime: String,
            val caId: String,
            val content: String,
            val endTime: String,
            val imagePath: String,
            val publishTime: String,
            val regStatus: Int,
            val title: String,
            val actDescribe: String
    )

    /**
     * Its fields match TurnPicVo, but the two types stay distinct: neither can be passed as the
     * other, and equal values still compare unequal.
     */
    data class AdvertisingVo(
            val advId: String,
            val h5Url: String,
            val picPath: String
    )

    data class Notice(
            val cn_id: String,
            val title: String,
            val messageType: Int
    )

    data class ServiceVos(
            val cityService: List<CityService>,
            val elecType: String,
            val waterType: String,
            val wokeServiceType: String
    ) {
        /**
         * hasSub and type are plain Int values with no range check here.
         */
        data class CityService(
                val appIconUrl: String,
                val appTitle: String,
                val cityServiceId: String,
                val everbrightProId: String,
                val hasSub: Int,
                val type: Int,
                val url: String
        )
    }

    data class TurnPicVo(
            val advId: String,
            val h5Url: String,
            val picPath: String
    )
}
