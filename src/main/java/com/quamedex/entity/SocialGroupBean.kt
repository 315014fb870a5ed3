/*
 * Wraps a list of SocialGroup records, where the list itself may be null.
 */
package com.quamedex.entity

data class SocialGroupBean(
    val socialGroupList: List<SocialGroup>?
)
