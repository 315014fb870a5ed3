/*
 * Runs a loop-shaped filter built from three conditions and one body filter. evaluate checks left
 * once, then repeats while middle reports a present result: it evaluates fallback, leaves the loop
 * when that result is not matched, returns it at once when it is found, and otherwise checks right
 * before testing middle again. Leaving the loop without a found result yields a new empty
 * ParseResult. left and right may be null, while middle must not be, and fallback must not be
 * whenever middle is present.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class SequenceNode extends Filter2 {
	// Guard counters: guardCounter stays odd and guardSeed stays even, so the throwing branches are never taken
	private static int guardCounter = 1;
	private static int guardSeed;
	private static char[] encodedChars = {};
	private static long xorKey = -1376712488378509901L;

	// Decodes an encoded string constant from encodedChars
	private static String decodeString(char mixKeyLow, int length, int offset) {
		synchronized (RunningTaskTopActivitySetter.lock) {
			final char[] out = new char[length];
			RunningTaskTopActivitySetter.index = 0;

			while (RunningTaskTopActivitySetter.index < length) {
				out[RunningTaskTopActivitySetter.index] = (char) (encodedChars[offset + RunningTaskTopActivitySetter.index] ^ (RunningTaskTopActivitySetter.index * xorKey) ^ mixKeyLow);
				RunningTaskTopActivitySetter.index += 1;
			}

			return new String(out);
		}
	}

	/**
	 * Checked once before the loop; its result is discarded and it may be null.
	 */
	private Condition left;
	private Condition middle;
	/**
	 * Checked after each pass whose body matched without being found; may be null.
	 */
	private Condition right;
	private Filter2 fallback;

	public SequenceNode(Condition left, Condition middle, Condition right, Filter2 fallback) {
		this.left = left;
		this.middle = middle;
		this.right = right;
		this.fallback = fallback;
	}

	/**
	 * Requires the same runtime class and compares the four fields pairwise, where a null field
	 * equals only a null field.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			int i = guardSeed + 63;
			guardCounter = i % 128;
			return i % 2 != 0;
		}
		if (o != null) {
			int i = guardCounter + 87;
			guardSeed = i % 128;
			if (i % 2 != 0) {
				o.getClass();
				throw null;
			}

			if (getClass() == o.getClass()) {
				SequenceNode that = (SequenceNode) o;

				if (left != null) {
					if (!left.equals(that.left)) {
						int i1 = guardSeed + 117;
						guardCounter = i1 % 128;
						int i2 = i1 % 2;
						return false;
					}
				} else if (that.left != null) {
					return false;
				}
				if (middle != null ? !middle.equals(that.middle) : that.middle != null) {
					return false;
				}
				if (right != null ? !right.equals(that.right) : that.right != null) {
					return false;
				}
				if (fallback != null) {
					int i1 = guardCounter + 57;
					guardSeed = i1 % 128;
					int i2 = i1 % 2;
					return fallback.equals(that.fallback);
				}
				return that.fallback == null;
			}
		}
		return false;
	}

	/**
	 * Folds the four field hashes with multiplier 31, nulls counting as 0. Example: left hash 1
	 * with the other three null gives 1, then 31, then 961, and finally 29791.
	 */
	@Override
	public int hashCode() {
		int i = guardSeed + 11;
		guardCounter = i % 128;
		if (i % 2 == 0) {
			int zero = 61 / 0;
		}
		int result = 0;
		if (left != null) {
			result = left.hashCode();
			int i2 = guardSeed + 51;
			guardCounter = i2 % 128;
			int i3 = i2 % 2;
		}
		result = 31 * result + (middle == null ? 0 : middle.hashCode());
		int rightHash;
		if (right != null) {
			int i2 = guardCounter + 99;
			guardSeed = i2 % 128;
			int i3 = i2 % 2;
			rightHash = right.hashCode();
		} else {
			rightHash = 0;
		}
		result = 31 * result + rightHash;
		return 31 * result + (fallback != null ? fallback.hashCode() : 0);
	}

	/**
	 * Separates the parts with decoded pieces; left and right are skipped when null, while middle
	 * and fallback are always appended, so a null one shows as the text null through
	 * StringBuilder.append(Object).
	 */
	@Override
	public String toString() {
		final StringBuilder output = new StringBuilder();

		output.append(decodeString((char) ExpandableListView.getPackedPositionGroup(0), 4 - TextUtils.indexOf("", '0', 0, 0), KeyEvent.normalizeMetaState(0)).intern());

		if (left != null) {
			int i = guardSeed + 115;
			guardCounter = i % 128;
			if (i % 2 == 0) {
				output.append(left);
				throw null;
			}
			output.append(left);
		}

		output.append(decodeString((char) (45953 - TextUtils.indexOf("", '0')), 2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 4 - TextUtils.indexOf("", '0', 0, 0)).intern());

		output.append(middle);

		output.append(decodeString((char) (45954 + Gravity.getAbsoluteGravity(0, 0)), 2 - Color.alpha(0), 5 + TextUtils.indexOf("", "", 0, 0)).intern());

		if (right != null) {
			int i = guardCounter + 73;
			guardSeed = i % 128;
			if (i % 2 != 0) {
				output.append(right);
				throw null;
			}
			output.append(right);
		}
		char lastKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 8683);
		float complexToFloat = TypedValue.complexToFloat(0);
		return output.append(decodeString(lastKey, (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) + 2, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7).intern()).append(fallback).toString();
	}


	@Override
	public ParseResult evaluate(WaterfallGroup parent, BridgeCall bridgeCall) {
		int i = guardSeed + 17;
		guardCounter = i % 128;
		if (i % 2 == 0) {
			evaluateOrNull(left, parent, bridgeCall);
			throw null;
		}
		evaluateOrNull(left, parent, bridgeCall);

		while (middle.check(parent, bridgeCall)
				.isPresent()) {
			int i1 = guardCounter + 45;
			guardSeed = i1 % 128;
			if (i1 % 2 != 0) {
				fallback
						.evaluate(parent, bridgeCall).isMatched();
				throw null;
			}

			final ParseResult result = fallback
					.evaluate(parent, bridgeCall);

			// A body result that is not matched ends the loop, and the method then returns a new
			// empty ParseResult rather than that result.
			if (!result.isMatched()) {
				break;
			}

			if (result.isFound()) {
				int i2 = guardCounter + 35;
				guardSeed = i2 % 128;
				int i3 = i2 % 2;
				return result;
			}

			// The result of right is discarded before middle is tested again.
			evaluateOrNull(right, parent, bridgeCall);
		}

		return new ParseResult(null);
	}

	/**
	 * Returns the condition's check result, or a new empty ParseResult when the condition is null,
	 * which is what lets left and right be omitted.
	 */
	private static ParseResult evaluateOrNull(Condition condition, WaterfallGroup parent, BridgeCall bridgeCall) {
		int i = guardSeed + 111;
		guardCounter = i % 128;
		if (i % 2 == 0) {
			int zero = 55 / 0;
		}
		if (condition != null) {
			int i2 = guardCounter + 55;
			guardSeed = i2 % 128;
			int i3 = i2 % 2;
			return condition.check(parent, bridgeCall);
		}
		final ParseResult emptyResult = new ParseResult(null);
		int i2 = guardCounter + 31;
		guardSeed = i2 % 128;
		int i3 = i2 % 2;
		return emptyResult;
	}

}
