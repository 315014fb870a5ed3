/*
 * Wraps a nullable, mutable list of ConfigInfo entries as a single response object.
 */
package com.quamedex.entity

data class DictItemListResponseParam(
    val list: MutableList<ConfigInfo>?
)
