/*
 * Holds two string fields for one door lock, doorlocksn and doorlockname.
 */
package com.dortatia.community.module

data class DoorLock(
        val doorlocksn: String,
        val doorlockname: String
)
