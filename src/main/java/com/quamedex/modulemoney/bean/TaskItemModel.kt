/*
 * Parcelable task entry carrying an Int resId, a title string and a des string.
 */
package com.quamedex.modulemoney.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class TaskItemModel(val resId: Int, val title: String, val des: String) : Parcelable
