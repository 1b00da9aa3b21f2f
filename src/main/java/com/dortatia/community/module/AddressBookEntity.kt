/*
 * Immutable value holder pairing a title and a phone number with an id.
 */
package com.dortatia.community.module

data class AddressBookEntity(
        val cnId: String,
        val title: String,
        val phone: String
)
