package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdResponse {

    private static int counterD;
    private static int flagD = 1;
    private static char gridSize = '\u0005';
    private static char[] keyTable = {};
    private String name;
    private ISAdQualityAdType adType = ISAdQualityAdType.UNKNOWN;
    private JSONObject extras;
    private List<String> tags;
    private String label;

    private String description;

    public AdResponse(JSONObject jSONObject) {
        this.name = KeyUtil.decodeValue(jSONObject.optString(decode(4 - TextUtils.getOffsetAfter("", 0),
                (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 83),
                "").intern()));
        String adTypeValue = KeyUtil.decodeValue(jSONObject.optString(decode((android.os.Process.myPid() >> 22) + 6,
                (byte) (15 - View.MeasureSpec.getMode(0)),
                "").intern()));
        if (!TextUtils.isEmpty(adTypeValue)) {
            this.adType = ISAdQualityAdType.fromInt(Integer.parseInt(adTypeValue));
        }
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        this.extras = jSONObject.optJSONObject(decode(6 - (packedPositionForGroup == 0 ? 0 : packedPositionForGroup < 0 ? -1 : 1),
                (byte) ((elapsedCpuTime == 0 ? 0 : elapsedCpuTime < 0 ? -1 : 1) + 38),
                "").intern());
        int tagsKeyLength = (ViewConfiguration.getTapTimeout() >> 16) + 10;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.tags = JsonUtils
                .optStringList(jSONObject,
                        decode(tagsKeyLength,
                                (byte) ((elapsedRealtime == 0 ? 0 : elapsedRealtime < 0 ? -1 : 1) + 104),
                                "").intern(),
                        new ArrayList());
        this.label = KeyUtil.decodeValue(jSONObject.optString(decode(10 + TextUtils.indexOf("", "", 0, 0),
                (byte) (102 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                "").intern()));
        this.description = KeyUtil.decodeValue(jSONObject.optString(decode(14 - View.MeasureSpec.getSize(0),
                (byte) (86 - View.combineMeasuredStates(0, 0)),
                "").intern()));
    }

    public final String getDescription() {
        int next = counterD + 57;
        flagD = next % 128;
        String str;
        if ((next % 2 == 0 ? '7' : 3) != '7') {
            str = this.description;
        } else {
            str = this.description;
            int trap = 92 / 0;
        }
        return str;
    }

    public final JSONObject getExtras() {
        JSONObject jSONObject;
        int next = flagD + 53;
        counterD = next % 128;
        if ((next % 2 != 0 ? '\"' : '\f') != '\"') {
            jSONObject = this.extras;
        } else {
            jSONObject = this.extras;
            int trap = 67 / 0;
        }
        int after = counterD + 113;
        flagD = after % 128;
        if ((after % 2 == 0 ? '8' : 1) != 1) {
            throw null;
        }
        return jSONObject;
    }

    public final String getLabel() {
        int current = counterD;
        int next = current + 113;
        flagD = next % 128;
        int parity = next % 2;
        String str = this.label;
        flagD = ((current + 55) % 128);
        if ((flagD % 2 != 0 ? '\"' : 14) != 14) {
            return str;
        }
        throw null;
    }

    public final String getName() {
        int current = flagD;
        counterD = ((current + 23) % 128);
        int parity = counterD % 2;
        String str = this.name;
        counterD = ((current + 93) % 128);
        int parity2 = counterD % 2;
        return str;
    }

    public final ISAdQualityAdType getAdType() {
        int next = flagD + 49;
        counterD = next % 128;
        if ((next % 2 != 0 ? 'U' : '(') == 'U') {
            throw null;
        }
        ISAdQualityAdType iSAdQualityAdType = this.adType;
        flagD = ((counterD + 81) % 128);
        if (((flagD % 2) == 0 ? 7 : 9) == 9) {
            return iSAdQualityAdType;
        }
        throw null;
    }

    public final List<String> getTags() {
        int current = flagD;
        counterD = ((current + 9) % 128);
        int parity = counterD % 2;
        List<String> list = this.tags;
        counterD = ((current + 17) % 128);
        int parity2 = counterD % 2;
        return list;
    }

    // Decodes a key with a square-grid digraph cipher over the key table.
    private static String decode(int length, byte delta, String source) {
        char[] input = source != null ? source.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            char[] table = keyTable;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - delta);
            }
            if (length > 1) {
                CipherState.index = 0;
                while (true) {
                    int index = CipherState.index;
                    if (index >= length) {
                        break;
                    }
                    CipherState.charA = input[index];
                    CipherState.charB = input[CipherState.index + 1];
                    if (!(CipherState.charA == CipherState.charB)) {
                        CipherState.rowA = CipherState.charA / size;
                        CipherState.colA = CipherState.charA % size;
                        CipherState.rowB = CipherState.charB / size;
                        CipherState.colB = CipherState.charB % size;
                        if (CipherState.colA == CipherState.colB) {
                            CipherState.rowA = (CipherState.rowA + size - 1) % size;
                            CipherState.rowB = (CipherState.rowB + size - 1) % size;
                            int first = (CipherState.rowA * size) + CipherState.colA;
                            int second = (CipherState.rowB * size) + CipherState.colB;
                            int position = CipherState.index;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        } else if (CipherState.rowA == CipherState.rowB) {
                            CipherState.colA = (CipherState.colA + size - 1) % size;
                            CipherState.colB = (CipherState.colB + size - 1) % size;
                            int first = (CipherState.rowA * size) + CipherState.colA;
                            int second = (CipherState.rowB * size) + CipherState.colB;
                            int position = CipherState.index;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        } else {
                            int first = (CipherState.rowA * size) + CipherState.colB;
                            int second = (CipherState.rowB * size) + CipherState.colA;
                            int position = CipherState.index;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        }
                    } else {
                        output[CipherState.index] = (char) (CipherState.charA - delta);
                        output[CipherState.index + 1] = (char) (CipherState.charB - delta);
                    }
                    CipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }
}
