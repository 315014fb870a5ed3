package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import org.json.JSONObject;

public final class CustomRevenueReporter {

     boolean revenueReported;
     final AdListener2 callback;
    static int sequenceB = 1;
    static int sequenceA;
    private static char xorKey = '\u0006';

    private static boolean useRowTable = true;
    private static boolean useByteTable = true;
    private static char[] cipherTable = {};
    private static char[] alternateTable = {};
    private static int shiftKey = 79;

    public CustomRevenueReporter(AdListener2 callback) {
        this.callback = callback;
        ActivityListener listener = new ActivityListener(this);
        ActivityTracker.getInstance().register(listener);
    }

    public final void reportRevenue(@NonNull ISAdQualityCustomMediationRevenue revenue) {
        sequenceB = (sequenceA + 23) % 128;
        int i = (sequenceA + 23) % 2;
        if (isRevenueValid(revenue)) {
            ThreadDispatcher.post(new ReportTask(this, revenue), SdkCore.getInstance().getExecutor());
        }
        sequenceA = (sequenceB + 123) % 128;
        int i1 = (sequenceB + 123) % 2;
    }

    private boolean isRevenueValid(ISAdQualityCustomMediationRevenue customMediationRevenue) {
        if (customMediationRevenue == null) {
            return false;
        }
        if (customMediationRevenue.getRevenue() < 0.0) {
            String tag = decryptString((ViewConfiguration.getFadingEdgeLength() >> 16) + 32, (byte) (113 - (ViewConfiguration.getFadingEdgeLength() >> 16)), "").intern();
            String message = decryptChars(null, null, 127 - (ViewConfiguration.getPressedStateDuration() >> 16), "").intern();
            DebugLog.log(tag, message);
            sequenceA = (sequenceB + 109) % 128;
            int i = (sequenceB + 109) % 2;
            return false;
        } else {
            if (!isNetworkValid(customMediationRevenue.getMediationNetwork())) {
                sequenceA = (sequenceB + 119) % 128;
                int i2 = (sequenceB + 119) % 2;
                String tag = decryptString(31 - TextUtils.indexOf("", '0', 0), (byte) (112 - TextUtils.lastIndexOf("", '0', 0)), "").intern();
                String message = decryptString(62 - (ViewConfiguration.getFadingEdgeLength() >> 16), (byte) (ExpandableListView.getPackedPositionType(0L) + 17), "").intern();
                DebugLog.log(tag, message);
                return false;
            } else if (isAdTypeValid(customMediationRevenue.getAdType())) {
                return true;
            } else {
                sequenceA = (sequenceB + 5) % 128;
                int i5 = (sequenceB + 5) % 2;
                int tagLength = 31 - TextUtils.indexOf("", '0', 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                String tag = decryptString(tagLength, (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 112), "").intern();
                int messageLength = 156 - AndroidCharacter.getMirror('0');
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                DebugLog.log(tag, decryptString(messageLength, (byte) (23 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), "").intern());
                return false;
            }
        }
    }

    // Decodes a string with a digraph grid cipher over cipherTable.
    private static String decryptString(int len, byte idx, String data) {
        char[] inData = data != null ? data.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] grid = cipherTable;
            char p = xorKey;
            char[] out = new char[len];
            if (len % 2 != 0) {
                len--;
                out[len] = (char) (inData[len] - idx);
            }
            if (len > 1) {
                CipherState.position = 0;
                while (CipherState.position < len) {
                    CipherState.first = inData[CipherState.position];
                    CipherState.second = inData[CipherState.position + 1];
                    if (CipherState.first == CipherState.second) {
                        out[CipherState.position] = (char) (CipherState.first - idx);
                        out[CipherState.position + 1] = (char) (CipherState.second - idx);
                    } else {
                        CipherState.row1 = CipherState.first / p;
                        CipherState.col1 = CipherState.first % p;
                        CipherState.row2 = CipherState.second / p;
                        CipherState.col2 = CipherState.second % p;
                        if (CipherState.col1 == CipherState.col2) {
                            CipherState.row1 = ((CipherState.row1 + p) - 1) % p;
                            CipherState.row2 = ((CipherState.row2 + p) - 1) % p;
                            int index1 = (CipherState.row1 * p) + CipherState.col1;
                            int index2 = (CipherState.row2 * p) + CipherState.col2;
                            out[CipherState.position] = grid[index1];
                            out[CipherState.position + 1] = grid[index2];
                        } else if (CipherState.row1 == CipherState.row2) {
                            CipherState.col1 = ((CipherState.col1 + p) - 1) % p;
                            CipherState.col2 = ((CipherState.col2 + p) - 1) % p;
                            int index1 = (CipherState.row1 * p) + CipherState.col1;
                            int index2 = (CipherState.row2 * p) + CipherState.col2;
                            out[CipherState.position] = grid[index1];
                            out[CipherState.position + 1] = grid[index2];
                        } else {
                            int index1 = (CipherState.row1 * p) + CipherState.col2;
                            int index2 = (CipherState.row2 * p) + CipherState.col1;
                            out[CipherState.position] = grid[index1];
                            out[CipherState.position + 1] = grid[index2];
                        }
                    }
                    CipherState.position += 2;
                }
            }
            return new String(out);
        }
    }

    // Decodes a string by reverse lookup in alternateTable.
    private static String decryptChars(int[] codes, String chars, int base, String bytes) {
        try {
            byte[] mb = bytes != null ? bytes.getBytes("") : null;
            char[] qc = chars != null ? chars.toCharArray() : null;
            synchronized (DecodeState2.lock) {
                char[] grid = alternateTable;
                int p = shiftKey;
                if (useByteTable) {
                    char[] out = new char[mb.length];
                    DecodeState2.length = out.length;
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        out[DecodeState2.index] = (char) (grid[mb[DecodeState2.length - 1 - DecodeState2.index] + base] - p);
                        DecodeState2.index++;
                    }
                    return new String(out);
                }
                if (useRowTable) {
                    char[] out = new char[qc.length];
                    DecodeState2.length = out.length;
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        out[DecodeState2.index] = (char) (grid[qc[DecodeState2.length - 1 - DecodeState2.index] - base] - p);
                        DecodeState2.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[codes.length];
                DecodeState2.length = out.length;
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    out[DecodeState2.index] = (char) (grid[codes[DecodeState2.length - 1 - DecodeState2.index] - base] - p);
                    DecodeState2.index++;
                }
                return new String(out);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static JSONObject buildRevenueJson(ISAdQualityCustomMediationRevenue customMediationRevenue) {
        ReportPayload payload = new ReportPayload();
        payload.setFlagged(true);
        payload.setRatio(Double.valueOf(customMediationRevenue.getRevenue()));
        payload.setTitle(getNetworkName(customMediationRevenue.getMediationNetwork()));
        payload.setLabel(customMediationRevenue.getPlacement());
        JSONObject json = payload.toJson();
        sequenceA = (sequenceB + 69) % 128;
        int i = (sequenceB + 69) % 2;
        return json;
    }

    private static String getNetworkName(ISAdQualityMediationNetwork network) {
        if (network == ISAdQualityMediationNetwork.ADMOB) {
            int i = sequenceB + 63;
            sequenceA = i % 128;
            if (i % 2 != 0) {
                return decryptString(3 - (ViewConfiguration.getFadingEdgeLength() >>> 112), (byte) ((Process.myPid() % 25) + 120), "").intern();
            }
            return decryptString(5 - (ViewConfiguration.getFadingEdgeLength() >> 16), (byte) (11 - (Process.myPid() >> 22)), "").intern();
        }
        if ((network == ISAdQualityMediationNetwork.DT_FAIR_BID ? 'R' : '=') != '=') {
            int i3 = sequenceB + 107;
            sequenceA = i3 % 128;
            if (i3 % 2 == 0) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                return decryptChars(null, null, 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "").intern();
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            return decryptChars(null, null, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15721, "").intern();
        } else if (network == ISAdQualityMediationNetwork.HELIUM) {
            return decryptString(6 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (byte) (KeyEvent.normalizeMetaState(0) + 85), "").intern();
        } else if (network == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            int length = 10 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            return decryptString(length, (byte) ((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 65), "").intern();
        } else if (network == ISAdQualityMediationNetwork.MAX) {
            return decryptChars(null, null, ExpandableListView.getPackedPositionType(0L) + 127, "").intern();
        } else if ((network == ISAdQualityMediationNetwork.UNITY ? '9' : 'S') == 'S') {
            if (network == ISAdQualityMediationNetwork.SELF_MEDIATED) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                return decryptChars(null, null, 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), "").intern();
            }
            if (network == ISAdQualityMediationNetwork.OTHER) {
                return decryptChars(null, null, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, "").intern();
            }
            return "";
        } else {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            return decryptString((zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 7, (byte) (91 - (byte) KeyEvent.getModifierMetaStateMask()), "").intern();
        }
    }

    private static boolean isNetworkValid(ISAdQualityMediationNetwork network) {
        sequenceA = (sequenceB + 11) % 128;
        int i = (sequenceB + 11) % 2;
        if (network != null && !TextUtils.isEmpty(getNetworkName(network))) {
            int i2 = sequenceB + 77;
            sequenceA = i2 % 128;
            int i4 = i2 % 2;
            int i5 = sequenceA + 33;
            sequenceB = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 83 / 0;
            }
            return true;
        }
        return false;
    }

    private static boolean isAdTypeValid(ISAdQualityAdType adType) {
        int i = sequenceA + 67;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (adType != ISAdQualityAdType.INTERSTITIAL && adType != ISAdQualityAdType.VIDEO) {
            sequenceB = (sequenceA + 37) % 128;
            int i1 = (sequenceA + 37) % 2;
            if (adType != ISAdQualityAdType.REWARDED_VIDEO) {
                sequenceB = (sequenceA + 95) % 128;
                int i2 = (sequenceA + 95) % 2;
                if (adType != ISAdQualityAdType.REWARDED) {
                    return false;
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
