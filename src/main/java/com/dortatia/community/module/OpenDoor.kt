/*
 * Holds door lock identifiers and a key; kind is the only numeric field.
 */
package com.dortatia.community.module

data class OpenDoor(val doorlockid:String,val kind:Int,val doorlocksn:String,val doorlockmac:String,
                    val doorlocktype:String,
                    val doorlockekey:String)
