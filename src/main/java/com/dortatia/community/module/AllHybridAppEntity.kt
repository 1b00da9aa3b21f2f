/*
 * Holds a group, identified by id and name, and the ordered list of apps it contains.
 */
package com.dortatia.community.module

data class AllHybridAppEntity(
    val apps: List<App>,
    val groupId: String,
    val groupName: String
){
    /**
     * Every field is a non-null string, including all six click-behavior fields.
     */
    data class App(
        val clickBehavior: String,
        val clickBehaviorAddress: String,
        val clickBehaviorPage: String,
        val clickBehaviorUrl: String,
        val clickBehaviorXId: String,
        val clickBehaviorXUrl: String,
        val cnId: String,
        val name: String,
        val picUrl: String
    )
}
