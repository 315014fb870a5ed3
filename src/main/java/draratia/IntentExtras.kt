/*
 * Supplies Lazy delegates that read a value from an Activity's intent extras or a Fragment's
 * arguments on first access and then cache it. Each typed reader falls back to an empty value when
 * the key, bundle or arguments are missing, so the delegates never yield null apart from
 * optionalArgument and the generic fallback in readExtra. Many functions are other names that
 * forward to the same readers. The generic intentExtra picks the reader by the property's declared
 * type. The IntentExtras object exposes the same readers as plain calls and as
 * PropertyDelegateProvider factories. Because the value is read once, a later setIntent or change
 * to the arguments is not seen by a property that has already been read.
 */
package draratia

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.PropertyDelegateProvider

fun Activity.lazyActivityBundle(key: String): Lazy<Bundle> = lazy {
    readActivityBundle(this, key)
}

/**
 * A missing bundle becomes a new empty Bundle, so callers can read from it without a null check.
 */
private fun readActivityBundle(activity: Activity, key: String): Bundle {
    val bundle = activity.intent.getBundleExtra(key)
    return bundle ?: Bundle()
}



/**
 * Unlike the Activity version, this has no default parameter, so a missing key or missing
 * arguments always read as false.
 */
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
    // A Fragment with no arguments reads as false rather than failing.
    return fragment.arguments?.getBoolean(key, false) ?: false
}

fun Fragment.lazyFragmentInt(key: String): Lazy<Int> = lazy {
    readFragmentInt(this, key)
}

fun Activity.lazyActivityInt(key: String): Lazy<Int> = lazy {
    readActivityInt(this, key)
}

/**
 * A missing key reads as 0, which callers cannot tell apart from a stored 0.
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
 * Both a missing extra and an empty string collapse to "".
 */
private fun readActivityString(activity: Activity, key: String) =
    activity.intent.getStringExtra(key).takeUnless { it.isNullOrEmpty() } ?: ""

/**
 * The default "" covers a missing key, and the elvis covers a Fragment with no arguments.
 */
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
 * A missing key and missing arguments both read as 0L.
 */
private fun readFragmentLong(fragment: Fragment, key: String) =
    fragment.arguments?.getLong(key, 0) ?: 0L

/**
 * 以下为同一组读取方法的其他名字
 */
fun Activity.activityString(key: String): Lazy<String> = lazyActivityString(key)

/**
 * stringExtra, lazyStringExtra, intExtra, lazyIntExtra and the other short names below forward to
 * the same readers and share their defaults.
 */
fun Activity.stringExtra(key: String): Lazy<String> = lazyActivityString(key)

fun Activity.lazyStringExtra(key: String): Lazy<String> = lazyActivityString(key)

fun Activity.activityInt(key: String): Lazy<Int> = lazyActivityInt(key)

fun Activity.intExtra(key: String): Lazy<Int> = lazyActivityInt(key)

fun Activity.lazyIntExtra(key: String): Lazy<Int> = lazyActivityInt(key)

fun Activity.activityBundle(key: String): Lazy<Bundle> = lazyActivityBundle(key)

fun Fragment.fragmentString(key: String): Lazy<String> = lazyFragmentString(key)

fun Fragment.string(key: String): Lazy<String> = lazyFragmentString(key)

fun Fragment.fragmentInt(key: String): Lazy<Int> = lazyFragmentInt(key)

fun Fragment.int(key: String): Lazy<Int> = lazyFragmentInt(key)

fun Fragment.fragmentLong(key: String): Lazy<Long> = lazyFragmentLong(key)

fun Fragment.stringArgument(key: String): Lazy<String> = lazyFragmentString(key)

/**
 * A missing bundle reads as null.
 */
fun Fragment.optionalArgument(key: String): Lazy<Bundle?> = lazy { arguments?.getBundle(key) }

/**
 * The type comes from the property: `val id: String by intentExtra("id")`. An Activity reads its
 * intent extras, a Fragment its arguments.
 */
inline fun <reified T : Any> Activity.intentExtra(key: String): Lazy<T> = lazy {
    // javaObjectType gives the boxed class, such as java.lang.Integer for Int, so isInstance
    // matches the boxed values a Bundle holds.
    readExtra(intent.extras, key, T::class.javaObjectType)
}

inline fun <reified T : Any> Fragment.intentExtra(key: String): Lazy<T> = lazy {
    readExtra(arguments, key, T::class.javaObjectType)
}

inline fun <reified T : Any> Fragment.argument(key: String): Lazy<T> = intentExtra(key)

/**
 * A missing value, or one of another type, reads as the type's empty value ("", 0, false), the
 * same as the readers above; other types read as null.
 */
@PublishedApi
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal fun <T> readExtra(extras: Bundle?, key: String, type: Class<T>): T {
    // A null extras bundle reads as a missing value and falls through to the defaults.
    val value = extras?.get(key)
    // The stored type must match exactly, so an Int stored under a key read as Long yields 0L
    // rather than a converted value.
    if (type.isInstance(value)) return value as T
    // The branches compare Class objects, so a stored "7" read as Int falls through to 0.
    return when (type) {
        String::class.javaObjectType -> ""
        Int::class.javaObjectType -> 0
        Long::class.javaObjectType -> 0L
        Double::class.javaObjectType -> 0.0
        Float::class.javaObjectType -> 0f
        Boolean::class.javaObjectType -> false
        else -> null
    } as T
}

/**
 * 对象形式的调用入口：IntentExtras.lazyActivityString(this, "key")，
 * 或在 Activity 中 `by IntentExtras.lazyActivityString("key")`
 */
object IntentExtras {
    fun lazyActivityString(activity: Activity, key: String) = activity.lazyActivityString(key)

    /**
     * The provider gets the Activity as the receiver when the delegated property is declared in an
     * Activity; it ignores the property reference.
     */
    fun lazyActivityString(key: String) =
        PropertyDelegateProvider<Activity, Lazy<String>> { activity, _ -> activity.lazyActivityString(key) }

    fun activityString(activity: Activity, key: String) = activity.lazyActivityString(key)

    fun lazyActivityInt(activity: Activity, key: String) = activity.lazyActivityInt(key)

    fun int(activity: Activity, key: String) = activity.lazyActivityInt(key)

    fun lazyActivityDouble(activity: Activity, key: String) = activity.lazyActivityDouble(key)

    fun lazyActivityDouble(key: String) =
        PropertyDelegateProvider<Activity, Lazy<Double>> { activity, _ -> activity.lazyActivityDouble(key) }

    /**
     * The default is passed through to the Activity reader, so a missing extra reads as this value
     * rather than false.
     */
    fun lazyActivityBoolean(activity: Activity, key: String, default: Boolean = false) =
        activity.lazyActivityBoolean(key, default)

    fun lazyBooleanExtra(activity: Activity, key: String) = activity.lazyActivityBoolean(key)

    fun lazyActivityBundle(activity: Activity, key: String) = activity.lazyActivityBundle(key)

    fun lazyActivityBundle(key: String) =
        PropertyDelegateProvider<Activity, Lazy<Bundle>> { activity, _ -> activity.lazyActivityBundle(key) }

    fun lazyFragmentString(fragment: Fragment, key: String) = fragment.lazyFragmentString(key)

    fun lazyFragmentInt(fragment: Fragment, key: String) = fragment.lazyFragmentInt(key)

    fun lazyFragmentBoolean(fragment: Fragment, key: String) = fragment.lazyFragmentBoolean(key)
}
