package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRecord implements Comparable {
    private static int sequenceA = 1;
    private static int sequenceB;
    private static char[] encodedChars = {};

    private JsonProvider source;

    public JsonRecord(JsonProvider provider) {
        source = provider;
    }

    private long loadIntField() {
        int next = sequenceA + 53;
        sequenceB = next % 128;
        int parity = next % 2;
        long result = getJson().optInt(decodeString("", true, new int[]{}).intern());
        int next2 = sequenceA + 37;
        sequenceB = next2 % 128;
        int parity2 = next2 % 2;
        return result;
    }

    private long loadLongField() {
        int next = sequenceB + 107;
        sequenceA = next % 128;
        int parity = next % 2;
        long optLong = getJson().optLong(decodeString("\u0001\u0001", true, new int[]{}).intern());
        int next2 = sequenceB + 97;
        sequenceA = next2 % 128;
        int parity2 = next2 % 2;
        return optLong;
    }

    private String getSourceText() {
        int next = sequenceB + 93;
        sequenceA = next % 128;
        int parity = next % 2;
        String text = source.getText();
        int next2 = sequenceA + 87;
        sequenceB = next2 % 128;
        int parity2 = next2 % 2;
        return text;
    }

    private static List<String> getKeyList() {
        int next = sequenceB + 17;
        sequenceA = next % 128;
        int parity = next % 2;
        List list = Arrays.asList(new String[]{ParamKeys.RESERVED_KEY});
        int next2 = sequenceA + 95;
        sequenceB = next2 % 128;
        int parity2 = next2 % 2;
        return list;
    }

    @Override
    public final int compareTo(Object o) {
        int next = sequenceB + 93;
        sequenceA = next % 128;
        int branch = next % 2 == 0 ? 14 : 91;
        int result = compareByLong((JsonRecord) o);
        if (branch == 14) {
            int unused = 33 / 0;
        }
        int next2 = sequenceA + 83;
        sequenceB = next2 % 128;
        int parity = next2 % 2;
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        int next = sequenceA;
        int next2 = next + 17;
        sequenceB = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
        if ((this == o ? 0 : 1) != 1) {
            next += 101;
            sequenceB = next % 128;
            int parity = next % 2;
            return true;
        }
        if (o != null) {
            Class c = o.getClass();
            if (JsonRecord.class == c) {
                JsonRecord other = (JsonRecord) o;
                return getSourceText().equals(other.getSourceText());
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if ((getSourceText() != null ? 46 : 93) != 93) {
            int next = sequenceB + 45;
            sequenceA = next % 128;
            int parity = next % 2;
            int hash = getSourceText().hashCode();
            int next2 = sequenceA + 19;
            sequenceB = next2 % 128;
            int parity2 = next2 % 2;
            return hash;
        }
        return 0;
    }

    @Override
    public final String toString() {
        int next = sequenceB + 55;
        sequenceA = next % 128;
        if ((next % 2 == 0 ? 42 : 65) == 42) {
            getJson().toString();
            throw null;
        }
        String text = getJson().toString();
        int next2 = sequenceA + 5;
        sequenceB = next2 % 128;
        int parity = next2 % 2;
        return text;
    }

    public final synchronized void store(int value) {
        int next = sequenceA + 55;
        sequenceB = next % 128;
        int parity = next % 2;
        int one = 1;
        int zero = 0;
        block: {
            if (parity != 0) {
                JSONObject object = source.getData();
                int flag;
                try {
                    int unused = 80 / 0;
                    flag = object != null ? 0 : one;
                } catch (Throwable e) {
                    throw e;
                }
                if (flag != 0) {
                    break block;
                }
            } else if ((source.getData() != null ? 1 : zero) != 1) {
                break block;
            }
            int next3 = sequenceA + 43;
            sequenceB = next3 % 128;
            if (next3 % 2 != 0) {
                JsonCollections.truncateValues(source.getData(), value, getKeyList());
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            JsonCollections.truncateValues(source.getData(), value, getKeyList());
        }
        int next4 = sequenceB + 39;
        sequenceA = next4 % 128;
        if ((next4 % 2 == 0 ? 83 : 87) != 83) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final JsonProvider getSource() {
        int next = sequenceA + 75;
        sequenceB = next % 128;
        if ((next % 2 != 0 ? 78 : 4) == 78) {
            throw null;
        }
        return source;
    }

    public final synchronized JSONObject getJson() {
        int next = sequenceA + 7;
        sequenceB = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) != 1) {
            JSONObject object = source.getData();
            int next2 = sequenceA + 125;
            sequenceB = next2 % 128;
            if ((next2 % 2 != 0 ? 1 : zero) == 0) {
                return object;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        source.getData();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getName() {
        int next = sequenceA + 69;
        sequenceB = next % 128;
        int parity = next % 2;
        String name = getJson().optString(decodeString("", false, new int[]{}).intern());
        int next2 = sequenceB + 1;
        sequenceA = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : 0) == 0) {
            throw null;
        }
        return name;
    }

    private int compareByLong(JsonRecord other) {
        long mine = loadLongField();
        long theirs = other.loadLongField();
        if ((mine < theirs ? 1 : 0) != 0) {
            return -1;
        }
        if (mine == theirs) {
            int next = sequenceA + 101;
            sequenceB = next % 128;
            if (next % 2 != 0) {
                compareByInt(other);
                throw null;
            }
            return compareByInt(other);
        }
        int next = sequenceB + 105;
        sequenceA = next % 128;
        if ((next % 2 == 0 ? 90 : 69) == 90) {
            throw null;
        }
        return 1;
    }

    private int compareByInt(JsonRecord other) {
        int next = sequenceA + 121;
        sequenceB = next % 128;
        if (next % 2 != 0) {
            loadIntField();
            other.loadIntField();
            throw null;
        }
        long mine = loadIntField();
        long theirs = other.loadIntField();
        if ((mine < theirs ? 69 : 17) != 69) {
            if ((mine == theirs ? 63 : 15) != 63) {
                return 1;
            }
            return 0;
        }
        int next2 = sequenceB + 7;
        sequenceA = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return -1;
    }

    public final String getValue() {
        int next = sequenceB + 51;
        sequenceA = next % 128;
        JSONObject object;
        String key;
        if ((next % 2 == 0 ? 42 : 58) != 58) {
            object = getJson();
            key = decodeString("", false, new int[]{});
        } else {
            object = getJson();
            key = decodeString("", false, new int[]{});
        }
        return object.optString(key.intern(), null);
    }

    public final void putText(String text) {
        int next = sequenceB + 105;
        sequenceA = next % 128;
        int parity = next % 2;
        int zero;
        try {
            JSONObject object = getJson();
            zero = 0;
            object.put(decodeString("", false, new int[]{}).intern(), text);
        } catch (JSONException e) {
            return;
        }
        int next2 = sequenceA + 67;
        sequenceB = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : zero) == 1) {
            throw null;
        }
    }

    private static String decodeString(String text, boolean reverse, int[] params) {
        try {
            byte[] bytes = (byte[]) (text != null ? text.getBytes("ISO-8859-1") : text);
            String result;
            synchronized (CipherState2.lock) {
                int offset = params[0];
                int length = params[1];
                int subtract = params[2];
                int rotate = params[3];
                char[] table = encodedChars;
                char[] buf = new char[length];
                System.arraycopy(table, offset, buf, 0, length);
                if (bytes != null) {
                    char[] out = new char[length];
                    CipherState2.index = 0;
                    char prev = '\0';
                    while (true) {
                        int idx = CipherState2.index;
                        if (idx >= length) {
                            break;
                        }
                        if (bytes[idx] == 1) {
                            out[idx] = (char) ((buf[idx] << 1) + 1 - prev);
                        } else {
                            out[idx] = (char) ((buf[idx] << 1) - prev);
                        }
                        prev = out[idx];
                        idx++;
                        CipherState2.index = idx;
                    }
                    buf = out;
                }
                if (rotate > 0) {
                    char[] out = new char[length];
                    System.arraycopy(buf, 0, out, 0, length);
                    int split = length - rotate;
                    System.arraycopy(out, 0, buf, split, rotate);
                    System.arraycopy(out, rotate, buf, 0, split);
                }
                if (reverse) {
                    char[] out = new char[length];
                    CipherState2.index = 0;
                    while (true) {
                        int idx = CipherState2.index;
                        if (idx >= length) {
                            break;
                        }
                        out[idx] = buf[length - idx - 1];
                        idx++;
                        CipherState2.index = idx;
                    }
                    buf = out;
                }
                if (subtract > 0) {
                    CipherState2.index = 0;
                    while (true) {
                        int idx = CipherState2.index;
                        if (idx >= length) {
                            break;
                        }
                        buf[idx] -= params[2];
                        idx++;
                        CipherState2.index = idx;
                    }
                }
                result = new String(buf);
            }
            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
