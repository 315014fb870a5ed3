package com.quamedex.libcommon.utils;

/**
 * Empty abstract class with no members, so it holds no state or behaviour.
 */
public abstract class ReservedUtilC {
}
