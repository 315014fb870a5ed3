/*
 * Holds an ordered array of child filters and evaluates them as alternatives. evaluate runs each
 * child against one new WaterfallGroup built on the caller's group and returns the first result
 * that reports found. A result that is not matched, or that signals stop, also ends the walk.
 * equals and hashCode depend only on the children array, and toString joins each child's text with
 * pieces produced by decodeChars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public final class ChoiceNode extends Filter2 {
	// Guard counters: guardCounter stays odd and guardSeed stays even, so the throwing branches are never taken
	private static int guardCounter = 1;
	private static int guardSeed;
	private static int charShift = 193;

	// Decodes an encoded string constant: shift each char, rotate by offset, optionally reverse
	private static String decodeChars(int length, boolean flagReverse, int shiftDown, int offset, String text) {
		final char[] inputChars = text != null ? text.toCharArray() : null;
		// The static index, value and shift fields of DecodeBuffer serve as scratch space shared
		// by every caller, so all work on them is serialized on its lock.
		synchronized (DecodeBuffer.lock) {
			char[] outputChars = new char[length];

			DecodeBuffer.index = 0;
			while (DecodeBuffer.index < length) {
				DecodeBuffer.value = inputChars[DecodeBuffer.index];
				outputChars[DecodeBuffer.index] = (char) (DecodeBuffer.value + shiftDown);
				outputChars[DecodeBuffer.index] -= charShift;
				DecodeBuffer.index++;
			}

			if (offset > 0) {
				DecodeBuffer.shift = offset;
				char[] copy = new char[length];
				System.arraycopy(outputChars, 0, copy, 0, length);
				System.arraycopy(copy, 0, outputChars, length - DecodeBuffer.shift, DecodeBuffer.shift);
				System.arraycopy(copy, DecodeBuffer.shift, outputChars, 0, length - DecodeBuffer.shift);
			}

			if (flagReverse) {
				char[] reversed = new char[length];
				DecodeBuffer.index = 0;
				while (DecodeBuffer.index < length) {
					reversed[DecodeBuffer.index] = outputChars[length - DecodeBuffer.index - 1];
					DecodeBuffer.index++;
				}
				outputChars = reversed;
			}

			return new String(outputChars);
		}
	}

	private Filter2[] items;

	/**
	 * The list must be non-null; its elements are copied into an array sized to the list, so later
	 * additions to or removals from the list do not reach this node.
	 */
	public ChoiceNode(List<Filter2> items) {
		this.items = new Filter2[items.size()];
		items
				.toArray(this.items);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			int i = guardCounter + 51;
			guardSeed = i % 128;
			int i1 = i % 2;
			return true;
		}
		if (o != null) {
			int i1 = guardCounter + 105;
			guardSeed = i1 % 128;
			if (i1 % 2 != 0) {
				Class<?> otherClass = o.getClass();
				int zero = 55 / 0;
				if (ChoiceNode.class != otherClass) {
					return false;
				}
			} else {
				if (ChoiceNode.class != o.getClass())
					return false;
			}
			final ChoiceNode that = (ChoiceNode) o;

			if (items != null) {
				int i2 = guardCounter + 77;
				guardSeed = i2 % 128;
				int i3 = i2 % 2;
				boolean equal = items.equals(that.items);
				int i4 = guardSeed + 45;
				guardCounter = i4 % 128;
				if (i4 % 2 == 0) {
					throw null;
				}
				return equal;
			}
			return that.items == null;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int i = guardCounter + 11;
		guardSeed = i % 128;
		int i1 = i % 2;
		if (items != null) {
			int i2 = guardCounter + 41;
			guardSeed = i2 % 128;
			int hashCode = items.hashCode();
			if (i2 % 2 != 0) {
				int zero = 4 / 0;
			}
			int i3 = guardCounter + 5;
			guardSeed = i3 % 128;
			if (i3 % 2 != 0) {
				int zero = 50 / 0;
			}
			return hashCode;
		}
		return 0;
	}

	/**
	 * Starts with a decoded prefix, then for each child appends a decoded piece, the child's own
	 * toString and another decoded piece, and ends with a decoded suffix; every length, shift and
	 * offset passed to decodeChars comes from platform calls with fixed arguments.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();

		int prefixLength = AndroidCharacter.getMirror('0') - 46;
		float complexToFloat = TypedValue.complexToFloat(0);
		builder
				.append(decodeChars(prefixLength, true, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 259, (ViewConfiguration.getPressedStateDuration() >> 16) + 2,
						"")
						.intern());
		final Filter2[] nodes = items;
		final int length = nodes.length;
		for (int counter = 0; counter < length; counter++) {
			int i = guardSeed + 1;
			guardCounter = i % 128;
			int i1 = i % 2;
			final Filter2 item = nodes[counter];
			builder
					.append(decodeChars(4 - View.resolveSize(0, 0), true, (ViewConfiguration.getFadingEdgeLength() >> 16) + 225, Color.red(0) + 1, "\0\0\0\0")
							.intern());
			builder.append(item.toString());
			builder
					.append(decodeChars(Color.red(0) + 1, false, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 203, View.MeasureSpec.getSize(0) + 1, "")
							.intern());
			int i2 = guardCounter + 29;
			guardSeed = i2 % 128;
			int i3 = i2 % 2;
		}

		int lastLength = -ImageFormat.getBitsPerPixel(0);
		int lastShift = Color.argb(0, 0, 0, 0) + 318;
		long elapsedRealtime = SystemClock.elapsedRealtime();
		return builder.append(decodeChars(lastLength, false, lastShift, elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1), "").intern()).toString();
	}

	@Override
	public ParseResult evaluate(WaterfallGroup parent, BridgeCall bridgeCall) {
		ParseResult result = new ParseResult(null);
		final WaterfallGroup waterfallGroup = new WaterfallGroup(parent);
		final Filter2[] nodes = items;
		final int length = nodes.length;
		int i = guardSeed + 19;
		guardCounter = i % 128;
		int i1 = i % 2;

		for (int counter = 0; counter < length; counter++) {
			int i2 = guardCounter + 5;
			guardSeed = i2 % 128;
			if (i2 % 2 != 0) {
				result = nodes[counter].evaluate(waterfallGroup, bridgeCall);
				boolean found = result.isFound();
				int zero = 94 / 0;
				if (found) {
					return result;
				}
			} else {
				result = nodes[counter].evaluate(waterfallGroup, bridgeCall);
				if (result.isFound()) {
					return result;
				}
			}

			// A child that fails to match, or that matches and signals stop, ends the walk and its
			// result is returned; only a matched, non-stop, not-found result lets the next child
			// run. Example: if the first of three children returns matched and the second returns
			// not matched, the third is never evaluated.
			if (!result.isMatched() || result.isStop()) {
				return result;
			}
		}

		// Reached when every child matched without being found or stopping, giving the last
		// child's result, or the initial empty ParseResult when there are no children.
		return result;
	}
}
