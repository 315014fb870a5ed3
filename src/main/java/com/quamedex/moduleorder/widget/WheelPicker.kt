package com.quamedex.moduleorder.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A NumberPicker wheel over a list of labels: setting the labels also sets the range to
 * 0..labels.size - 1, so every label can be scrolled to and value - minValue is the label's index.
 */
class WheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NumberPicker(context, attrs) {

    init {
        wrapSelectorWheel = false
    }

    override fun setDisplayedValues(displayedValues: Array<String>?) {
        // The old labels are dropped first: NumberPicker reads them by value while the range
        // changes, and they may be fewer than the new range.
        super.setDisplayedValues(null)
        minValue = 0
        maxValue = ((displayedValues?.size ?: 1) - 1).coerceAtLeast(0)
        // An empty list leaves the wheel without labels (NumberPicker cannot show zero of them).
        super.setDisplayedValues(displayedValues?.takeIf { it.isNotEmpty() })
        value = minValue
        wrapSelectorWheel = false
    }
}
