package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Comparator;

final class KeyComparator implements Comparator {
    KeyComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return StringComparator.compareStrings((String) obj, (String) obj2);
    }
}
