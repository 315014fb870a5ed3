/*
 * A filter that matches nothing: evaluate ignores its arguments and returns a new ParseResult
 * emptied with clear(), and toString returns a decoded constant.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;

public final class EmptyNode extends Filter2 {
	private static long xorKey = -2087767054580440168L;
	// Guard counters: guardCounter stays odd and guardSeed stays even, so the throwing branches are never taken
	private static int guardCounter = 1;
	private static int guardSeed;

	// Decodes an encoded string constant
	private static String decodeString(String encoded, int offset) {
		final char[] inputChars;

		if (encoded != null)
			inputChars = encoded.toCharArray();
		else
			inputChars = null;

		synchronized (CipherState.lock) {
			char[] outputChars = CipherState.prepare(xorKey, inputChars, offset);
			CipherState.index = 4;
			while (CipherState.index < outputChars.length) {

				CipherState.value = CipherState.index - 4;

				outputChars[CipherState.index] = (char) (outputChars[CipherState.index] ^
						outputChars[CipherState.index % 4] ^ CipherState.value * xorKey);
				CipherState.index++;
			}

			return new String(outputChars, 4, outputChars.length - 4);
		}
	}

	@Override
	public String toString() {
		int i = guardCounter + 113;
		guardSeed = i % 128;
		int i1 = i % 2;
		float complexToFloat = TypedValue.complexToFloat(0);
		final String result = decodeString("", (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1))).intern();
		int i2 = guardSeed + 105;
		guardCounter = i2 % 128;
		if (i2 % 2 != 0) {
			return result;
		}
		int zero = 14 / 0;
		return result;
	}

	@Override
	public ParseResult evaluate(final WaterfallGroup parent, final BridgeCall call) {
		final ParseResult emptyResult = new ParseResult(null);
		emptyResult.clear();
		int i = guardSeed + 37;
		guardCounter = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return emptyResult;
	}

}
