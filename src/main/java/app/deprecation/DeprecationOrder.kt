/*
 * Gives deprecation entries a natural order by level; when levels tie, a non-hidden entry compares
 * greater than a hidden one.
 */
package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationOrder : Comparable<DeprecationOrder> {
    abstract val level: DeprecationLevelValue

    abstract val isHidden: Boolean

    /**
     * compareTo delegates here, so sorting uses this rule.
     */
    fun compareByLevel(other: DeprecationOrder): Int {
        val levelCmp = level.compareTo(other.level)
        // 等级相同时，非 isHidden 的一方排在 isHidden 的一方之后
        return if (levelCmp == 0 && !isHidden && other.isHidden) 1 else levelCmp
    }

    override fun compareTo(other: DeprecationOrder): Int = compareByLevel(other)
}
