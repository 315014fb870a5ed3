/*
 * Holds a millisecond timestamp and a random half that identify an event, and converts them to a
 * 16-byte form, a byte-wise comparison and a standard UUID string. EventRecordStore stores the two
 * halves as decimal text joined by an underscore and treats a half that is zero or negative as
 * invalid.
 */
package com.volcengine.vegame.common.sdkreporter.b;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Event id made of a creation timestamp and a non-negative random value.
 */
public final class Uuid {
    /**
     * Shared by all instances; each new Uuid draws one long from it.
     */
    public static final SecureRandom random = new SecureRandom();
    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid() {
        this.mostSigBits = System.currentTimeMillis();
        long random = Uuid.random.nextLong();
        // A negative draw has its sign flipped so the half passes the positive checks in
        // EventRecordStore.
        this.leastSigBits = random < 0 ? -random : random;
    }

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    // Big-endian: the 8 bytes of mostSigBits followed by the 8 bytes of leastSigBits.
    public final byte[] toBytes() {
        byte result[] = new byte[16];
        for (int i = 0; i < 8; i++) {
            // Byte i takes bits shift to shift+7; for mostSigBits 258 only bytes 6 and 7 are
            // non-zero, holding 1 and 2.
            int shift = (7 - i) * 8;
            result[i] = (byte) ((((255L << shift) & mostSigBits)) >> shift);
        }
        for (int i = 8; i < 16; i++) {
            int shift = (15 - i) * 8;
            result[i] = (byte) ((((255L << shift) & leastSigBits)) >> shift);
        }

        return result;
    }

    // Also equal to its own 16-byte form as returned by toBytes().
    @Override
    public final boolean equals(Object another) {
        // Any array whose length is not 16 is unequal, whatever its contents.
        if (another instanceof byte[]) {
            byte[] left = toBytes();
            byte[] right = (byte[]) another;
            int size = 16;
            if (size != right.length) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (left[i] != right[i]) {
                    return false;
                }
            }
            return true;
        } else if (another instanceof Uuid) {
            return mostSigBits == ((Uuid) another).mostSigBits && leastSigBits == ((Uuid) another).leastSigBits;
        }
        return false;
    }

    @Override
    public final String toString() {
        try {
            // Gives the hyphenated hexadecimal form of the two halves.
            return new UUID(mostSigBits, leastSigBits).toString();
        } catch (Throwable thr) {
            return "" + mostSigBits + leastSigBits;
        }
    }
}
