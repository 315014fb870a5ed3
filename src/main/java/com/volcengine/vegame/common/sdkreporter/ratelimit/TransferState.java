/*
 * Mutable pair of a counter and a last timestamp, both starting at zero.
 */
package com.volcengine.vegame.common.sdkreporter.ratelimit;

public final class TransferState {
    public int count = 0;
    public long lastTimestamp = 0;
}
