package draratia

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Read once, on first access; a missing extra yields an empty Bundle, so callers never get null.
 */
fun Activity.lazyActivityBundle(key: String): Lazy<Bundle> = lazy {
    readActivityBundle(this, key)
}

private fun readActivityBundle(activity: Activity, key: String): Bundle {
    val bundle = activity.intent.getBundleExtra(key)
    return bundle ?: Bundle()
}



fun Fragment.lazyFragmentBoolean(
    key: String
): Lazy<Boolean> = lazy {
    readFragmentBoolean(this, key)
}



fun Activity.lazyActivityBoolean(
    key: String,
    default: Boolean = false
): Lazy<Boolean> = lazy {
    readActivityBoolean(this, key, default)
}

private fun readActivityBoolean(
    activity: Activity,
    key: String,
    default: Boolean
): Boolean {
    return activity.intent.getBooleanExtra(key, default)
}


private fun readFragmentBoolean(
    fragment: Fragment,
    key: String
): Boolean {
    // Missing arguments and a missing key both read as false, the same as a stored false.
    return fragment.arguments?.getBoolean(key, false) ?: false
}

/**
 * These lazies read the arguments on first access, so later changes to the arguments are not seen.
 */
fun Fragment.lazyFragmentInt(key: String): Lazy<Int> = lazy {
    readFragmentInt(this, key)
}

fun Activity.lazyActivityInt(key: String): Lazy<Int> = lazy {
    readActivityInt(this, key)
}

/**
 * A missing extra reads as 0, the same as a stored 0.
 */
private fun readActivityInt(activity: Activity, key: String) =
    activity.intent.getIntExtra(key, 0)


private fun readFragmentInt(fragment: Fragment, key: String): Int {
    return fragment.arguments?.getInt(key, 0) ?: 0
}


fun Activity.lazyActivityString(key: String): Lazy<String> = lazy {
    readActivityString(this, key)
}

fun Fragment.lazyFragmentString(key: String): Lazy<String> = lazy {
    readFragmentString(this, key)
}

/**
 * A missing or empty extra becomes "", so the result is never null.
 */
private fun readActivityString(activity: Activity, key: String) =
    activity.intent.getStringExtra(key).takeUnless { it.isNullOrEmpty() } ?: ""

private fun readFragmentString(fragment: Fragment, key: String) =
    fragment.arguments?.getString(key, "") ?: ""

fun Activity.lazyActivityDouble(key: String): Lazy<Double> = lazy {
    readActivityDouble(this, key)
}

fun Fragment.lazyFragmentDouble(key: String): Lazy<Double> = lazy {
    readFragmentDouble(this, key)
}

private fun readActivityDouble(activity: Activity, key: String) =
    activity.intent.getDoubleExtra(key, 0.0)

private fun readFragmentDouble(fragment: Fragment, key: String) =
    fragment.arguments?.getDouble(key, 0.0) ?: 0.0

fun Fragment.lazyFragmentLong(key: String): Lazy<Long> = lazy {
    readFragmentLong(this, key)
}


/**
 * No arguments, or no entry for the key, gives 0L.
 */
private fun readFragmentLong(fragment: Fragment, key: String) =
    fragment.arguments?.getLong(key, 0) ?: 0L
