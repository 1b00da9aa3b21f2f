package com.dortatia.routermodule.service

import android.content.Context

/**
 * Told when the user's houses changed (type 1: joined a house of areaId/areaName).
 */
interface HouseService {
    fun refreshHouse(context: Context, type: Int, areaId: String?, areaName: String?)
}
