/*
 * Holds the state kept for one user: identifiers, device details, flags for opt-out, enablement
 * and readiness, a map of extra strings and a token. Only the token accessors are synchronized, so
 * the token is the one field whose reads and writes share the object's lock. Its initial value
 * comes from decryptString, which runs CharTransform.apply and keeps shared cursor state under
 * CharTransform.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

public final class UserData {

    private String userId = "";
    private String token = decryptString("",(ViewConfiguration.getTouchSlop()>>8)).intern();
    private boolean enabled  = true;
    private String deviceId = "";
    private ISAdQualityDeviceIdType deviceIdType;
    private boolean optedOut = false;
    /**
     * setExtras stores the caller's map itself, so later changes the caller makes show through
     * getExtras, and a null argument makes getExtras return null.
     */
    private Map<String, String> extras =  new HashMap<String, String>();
    private boolean ready = false;

    public ISAdQualityDeviceIdType getDeviceIdType() {
        return deviceIdType;
    }

    public void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Once set, ready stays true; no method here clears it.
     */
    public void markReady() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Shares the object's lock with setToken, so a reader sees the last completed set.
     */
    public synchronized String getToken() {
        return token;
    }

    public void setOptedOut(boolean optedOut) {
        this.optedOut = optedOut;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public boolean isOptedOut() {
        return optedOut;
    }

    // Decodes an obfuscated string; the first four characters of the transformed buffer act as the mask
    private static String decryptString(String s, int key) {
        char[] data = s != null ? s.toCharArray() : (char[]) null;
        synchronized (CharTransform.lock) {
            char[] result = CharTransform.apply(UserData.key, data, key);
            CharTransform.cursor = 4;
            while (CharTransform.cursor < result.length) {
                CharTransform.shift = CharTransform.cursor - 4;
                // From index 4 on, each char is XORed with one of the first four chars, cycling by
                // index mod 4, and with (index - 4) times the static key; index 6 uses mask char 2
                // and shift 2.
                result[CharTransform.cursor] = (char) (result[CharTransform.cursor] ^ result[CharTransform.cursor % 4] ^ CharTransform.shift * UserData.key);
                CharTransform.cursor++;
            }
            // The four mask chars are dropped, so the result is four chars shorter than the
            // transformed buffer.
            return new String(result, 4, result.length - 4);
        }
    }
    /**
     * Static key passed to CharTransform.apply and multiplied into each char's mask.
     */
    private static long key = -9026687386642049804L;

}
