/*
 * Holds a voucher's code and id plus a mutable isCheck flag used to mark it as chosen.
 */
package com.dortatia.community.module

data class Voucher(val proofCode: String,
                   val proofId: String,
                   var isCheck: Boolean
)
