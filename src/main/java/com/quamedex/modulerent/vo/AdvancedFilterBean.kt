/*
 * Groups one filter category with a nullable list of AdvancedDataListBean options.
 */
package com.quamedex.modulerent.vo

data class AdvancedFilterBean(
  val id: String?,
  val dt_name: String?,
  val multi_choose: String?,
  val dataList: List<AdvancedDataListBean>?,

  )
