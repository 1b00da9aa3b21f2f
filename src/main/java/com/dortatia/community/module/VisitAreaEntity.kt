/*
 * An immutable pairing of an area id with its area name.
 */
package com.dortatia.community.module

data class VisitAreaEntity(val areaId: String, val areaName: String)
