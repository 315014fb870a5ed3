/*
 * Turns an ErrorInfo.Code value into its constant name, with one case for each code from 1 to 10.
 */
package com.volcengine.vegame.common.sdkreporter.websocket;

public final class ErrorMessages {
    public static String errorName(int state) {
        switch (state) {
            case 1:
                return "SUCCESS";
            case 2:
                return "INVALID_HOST_ADDRESS";
            case 3:
                return "UNCONNECTED";
            case 4:
                return "CONNECTING_INTERRUPT";
            case 5:
                return "CONNECTED_TIMEOUT";
            case 6:
                return "UN_SECURITY";
            case 7:
                return "UNKNOWN_HOST";
            case 8:
                return "CONNECTING";
            case 9:
                return "INVALID_STATE";
            case 10:
                return "UNKNOWN_ERROR";
        }
        // Any other value reaches throw null, which raises NullPointerException rather than
        // returning a placeholder name.
        throw null;
    }
}
