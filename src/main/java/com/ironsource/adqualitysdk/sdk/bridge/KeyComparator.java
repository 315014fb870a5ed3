/*
 * Orders keys with StringComparator.compareStrings; ConfigData.findValue sorts with it before
 * scanning.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Comparator;

final class KeyComparator implements Comparator {
    KeyComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // As a raw Comparator it casts both arguments, so non-String elements throw
        // ClassCastException.
        return StringComparator.compareStrings((String) first, (String) second);
    }
}
