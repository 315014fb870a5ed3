/*
 * Builds strings from a static character table through decode, which copies a slice of the table
 * and then optionally unscrambles it with a byte mask, a left rotation, a reversal and a
 * subtraction, in that order. Each instance decodes its prefix, middle and suffix once; withPrefix
 * and withMiddle join one of them to a caller value around a decoded separator. The static block
 * fills the table before any decode runs, since decode reads it, and every decode shares
 * DecodeState's cursor under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StringCipher {

    private String prefix = decode("", false, new int[]{}).intern();
    private String middle;
    private String suffix;

    /**
     * Source characters for every decode; assigned by initTable from the static block.
     */
    private static  char[] table;


    static {
        initTable();
        decode("", false, new int[]{}).intern();
    }

    public StringCipher() {
        middle = decode("", true, new int[]{}).intern();
        suffix = decode("", true, new int[]{}).intern();
        decode("", true, new int[]{}).intern();
    }

    public static String getDefault() {
        return decode("", true, new int[]{}).intern();
    }

    // Joins both parts with a decoded separator; null parts count as empty
    private static String join(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first != null ? first : "");
        sb.append(decode("", false, new int[]{}).intern());
        sb.append(second != null ? second : "");
        return sb.toString();
    }

    public final String withPrefix(String extension) {
        return join(prefix, extension);
    }

    public final String withMiddle(String extension) {
        return join(middle, extension);
    }

    public final String getSuffix() {
        return suffix;
    }

    public final String getPrefix() {
        return prefix;
    }

    // indexes: table offset, length, value to subtract from each char, rotation distance
    private static String decode(String text, boolean reverseString, int[] indexes) {
        try {
            byte[] bytes = text != null ? text.getBytes("") : (byte[]) null;
            synchronized (DecodeState.lock) {
                int position = indexes[0];
                int length = indexes[1];
                int rotateDistance = indexes[3];
                char[] subTable = new char[length];
                // Copies indexes[1] chars starting at indexes[0]; both must stay within the table
                // or arraycopy throws.
                System.arraycopy(table, position, subTable, 0, length);
                if (bytes != null) {
                    char[] charArray = subTable;
                    subTable = new char[length];
                    DecodeState.cursor = 0;
                    char lastChar = '\0';
                    while (DecodeState.cursor < length) {
                        // Each char becomes twice its table char, plus one when the matching byte
                        // is 1, minus the previous output char; table chars 65 then 66 with bytes
                        // 0 and 1 give 130, then 133 - 130 = 3.
                        subTable[DecodeState.cursor] = bytes[DecodeState.cursor] == 1 ? (char) ((charArray[DecodeState.cursor] << 1) + 1 - lastChar) : (char) ((charArray[DecodeState.cursor] << 1) - lastChar);
                        lastChar = subTable[DecodeState.cursor];
                        DecodeState.cursor++;
                    }
                }
                if (rotateDistance > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(subTable, 0, copy, 0, length);
                    // Rotates left by rotateDistance: with length 5 and distance 2, abcde becomes
                    // cdeab.
                    System.arraycopy(copy, 0, subTable, length - rotateDistance, rotateDistance);
                    System.arraycopy(copy, rotateDistance, subTable, 0, length - rotateDistance);
                }
                if (reverseString) {
                    char[] forward = subTable;
                    subTable = new char[length];
                    DecodeState.cursor = 0;
                    while (DecodeState.cursor < length) {
                        subTable[DecodeState.cursor] = forward[length - DecodeState.cursor - 1];
                        DecodeState.cursor++;
                    }
                }
                // Subtraction runs last, after any reversal, so it applies to the final order; a
                // value of zero or below leaves the chars unchanged.
                if (indexes[2] > 0) {
                    DecodeState.cursor = 0;
                    while (DecodeState.cursor < length) {
                        subTable[DecodeState.cursor] = (char) (subTable[DecodeState.cursor] - indexes[2]);
                        DecodeState.cursor++;
                    }
                }
                return new String(subTable);
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, reaches the caller unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    static void initTable() {
        table = new char[]{};
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced, since the cast throw always exits
        // first; it lets callers write throw rethrow(t) so the method has no missing-return path.
        throw (T) thrown;
    }

}
