/*
 * Immutable pair of an integer result code and an optional string value, with data-class equality
 * and copy.
 */
package app.device

data class EmulatorCheckResult(
    val result: Int,
    val value: String?
)
