/*
 * Immutable pair of an error code and a reconnectable flag. The codes run from 1 to 10 and match
 * the names returned by ErrorMessages.
 */
package com.volcengine.vegame.common.sdkreporter.websocket;

public final class ErrorInfo {
    /** 错误码 */
    public final int code;
    public final boolean reconnectable;

    public ErrorInfo(int error, boolean reconnectable) {
        this.code = error;
        this.reconnectable = reconnectable;
    }

    public ErrorInfo() {
        // The default is UNCONNECTED and not reconnectable, which is the value WebSocketConnection
        // starts with.
        this(Code.UNCONNECTED, false);
    }

    public static final class Code {
        public static final int SUCCESS = 1;
        public static final int INVALID_HOST_ADDRESS = 2;
        public static final int UNCONNECTED = 3;
        public static final int CONNECTING_INTERRUPT = 4;
        public static final int CONNECTED_TIMEOUT = 5;
        public static final int UN_SECURITY = 6;
        public static final int UNKNOWN_HOST = 7;
        public static final int CONNECTING = 8;
        public static final int INVALID_STATE = 9;
        public static final int UNKNOWN_ERROR = 10;
    }
}
