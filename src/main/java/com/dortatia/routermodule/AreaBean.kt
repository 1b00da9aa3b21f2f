/*
 * Holds one area's address, ids, company and status; name and status are mutable.
 */
package com.dortatia.routermodule

data class AreaBean(
    val address: String,
    val areaId: String,
    var areaName: String,
    val companyName: String,
    var status: String
) {

}
