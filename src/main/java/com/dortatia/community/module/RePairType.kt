/*
 * Immutable data holders for repair categories, split into two lists of the same nested type, each
 * category carrying its child items; no logic beyond data-class equality and copying.
 */
package com.dortatia.community.module

data class RePairType(
        val commonTypeList :List<RepairType>,
        val houseTypeList :List<RepairType>
){
        data class RepairType(
                val typeId: String,
                val typeName :String,
                val children:List<Children>
        ){
                /**
                 * Five of these fields are nullable, so callers must handle missing values; cost
                 * is kept as a String, not a number.
                 */
                data class Children(
                        val id :String,
                        val projectName :String,
                        val specifications :String?,
                        val unit :String?,
                        val isCharge : Int?,
                        val cost :String?,
                        val remake :String?
                        )

        }
}
