/*
 * Outcome tag for a paged load, carried as the pagination wrappers' loadState.
 */
package com.quamedex.libcommon.net

import androidx.annotation.Keep

@Keep
enum class DataLoadState {
    FAIL,
    SUCCESS,
    NO_MORE,
    NO_NETWORK
}
