/*
 * Pairs the two string fields appaccountpwd and xMId as one read-only value.
 */
package com.dortatia.mine.module

data class BindHouse(val appaccountpwd: String, val xMId: String)
