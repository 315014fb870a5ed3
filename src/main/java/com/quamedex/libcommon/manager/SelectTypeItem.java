/*
 * Declares an empty abstract class with no fields or methods, so subclasses inherit no state or
 * behaviour.
 */
package com.quamedex.libcommon.manager;

public abstract class SelectTypeItem {
}
