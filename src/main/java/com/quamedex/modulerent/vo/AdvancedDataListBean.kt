/*
 * One option in AdvancedFilterBean.dataList; selected is a var, so it can be toggled in place.
 */
package com.quamedex.modulerent.vo

data  class AdvancedDataListBean(
  val id: String? = null,
  val data_name: String? = null,
  val first_letter: String? = null,
  var selected: Boolean = false,
  val seq: Int =0,
)
