/*
 * Wraps one of three sources (a reflected field, a collection or a map) together with the object
 * it belongs to and a delegate, and exposes them to a string-command interface. Each constructor
 * sets exactly one source and leaves the other two null, so hasField, hasCollection and hasMap
 * tell which kind of accessor this is. invoke matches a command name against decoded names, turns
 * it into an operation index, then reads the value, writes the field, reports the source kind or
 * returns one of the stored references. The static counters are shared by every instance and are
 * rewritten on most calls, while the two decoders guard their shared static cursors with locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Wraps a reflected field, a collection or a map together with the object it belongs to.
 *
 * @param <T> the value type
 */
public final class FieldAccessor<T> extends AbstractCommand implements
		CommandHandler, MethodCall<T> {
	// Shared scratch state, updated on every call.
	private static int counter;
	/**
	 * Key material for the two decoders; keyTable is cloned on each decryptIntString call rather
	 * than used in place.
	 */
	private static long xorKey = 1455729848933612892L;
	private static int sequence = 1;
	private static int[] keyTable = {};
	/**
	 * Only one of collection, field and map is non-null for a given instance, depending on which
	 * constructor built it.
	 */
	private Collection collection;
	private Field field;
	private MethodCall delegate;
	private Object target;
	private Map map;

	/**
	 * Field accessor: getValue reads this field from target and setValue writes it.
	 */
	FieldAccessor(Field field, Object target, MethodCall delegate) {
		this.field = field;
		this.target = target;
		this.delegate = delegate;
	}

	/**
	 * Collection accessor: getValue returns target, not the collection.
	 */
	FieldAccessor(Collection collection, Object target, MethodCall delegate) {
		this.collection = collection;
		this.target = target;
		this.delegate = delegate;
	}

	/**
	 * Map accessor: like the collection form, getValue returns target rather than the map.
	 */
	FieldAccessor(Map map, Object target, MethodCall delegate) {
		this.map = map;
		this.target = target;
		this.delegate = delegate;
	}

	private Object getTarget() {
		int i = counter + 15;
		sequence = i % 128;
		int i2 = i % 2;
		Object target = this.target;
		int i3 = counter + 3;
		sequence = i3 % 128;
		if (i3 % 2 == 0) {
			int i4 = 91 / 0;
		}
		return target;
	}

	private Map getMap() {
		int i = counter + 119;
		int i1 = i % 128;
		sequence = i1;
		if (i % 2 == 0) {
			throw null;
		}
		Map map = this.map;
		i1 += 23;
		counter = i1 % 128;
		if (i1 % 2 != 0) {
			int i2 = 29 / 0;
		}
		return map;
	}

	private MethodCall getDelegate() {
		int i = counter + 13;
		int i1 = sequence = i % 128;
		int i2 = i % 2;
		MethodCall methodCall = this.delegate;
		int i3 = i1 + 89;
		counter = i3 % 128;
		if (i3 % 2 != 0) {
			throw null;
		}
		return methodCall;
	}

	private Collection getCollection() {
		Collection result;
		int i = sequence + 123;
		counter = i % 128;
		if (!(i % 2 != 0)) {
			result = this.collection;
		} else {
			result = this.collection;
			int i2 = 14 / 0;
		}
		return result;
	}

	/**
	 * True only when this instance was built by the Map constructor.
	 */
	private boolean hasMap() {
		boolean equals;
		int i = sequence;
		int i1 = i + 121;
		counter = i1 % 128;
		int i2 = i1 % 2;
		if (!(this.map != null)) {
			i += 13;
			counter = i % 128;
			int i3 = i % 2;
			equals = false;
		} else {
			i += 25;
			counter = i % 128;
			equals = true;
		}
		return equals;
	}

	private boolean hasCollection() {
		boolean equals;
		int i = counter + 11;
		int i1 = i % 128;
		sequence = i1;
		int i2 = i % 2;
		Collection collection = this.collection;
		if (!(collection != null)) {
			equals = false;
		} else {
			i1 += 95;
			int i4 = counter = i1 % 128;
			int i5 = i1 % 2;
			int i6 = i4 + 33;
			sequence = i6 % 128;
			if (i6 % 2 == 0) {
				throw null;
			}
			equals = true;
		}
		return equals;
	}

	/**
	 * Writes only through the reflected field on target. With no field, or when Field.set throws
	 * (for example a type mismatch or access failure), the call does nothing and reports no error.
	 */
	private void setValue(T t) {
		int i = counter + 109;
		sequence = i % 128;
		if (i % 2 == 0) {
			hasField();
			throw null;
		} else if (hasField()) {
			try {
				this.field.set(this.target, t);
				return;
			} catch (Exception e) {
			}
		}
		int i2 = counter + 119;
		sequence = i2 % 128;
		int i3 = i2 % 2;
	}

	private boolean hasField() {
		int i = counter;
		int i1 = i + 91;
		sequence = i1 % 128;
		int i2 = i1 % 2;
		if (this.field == null) {
			return false;
		}
		i += 87;
		sequence = i % 128;
		int i3 = i % 2;
		return true;
	}

	/**
	 * Precedence is field, then collection, then map. A field value is read reflectively from
	 * target; a collection or map accessor returns target itself. Null comes back when reflection
	 * fails or no source is set.
	 */
	@Override
	public final T getValue() {
		int i = counter + 71;
		sequence = i % 128;
		if (i % 2 == 0) {
			hasField();
			throw null;
		}
		if (!hasField()) {
			if (hasCollection()) {
				return (T) this.target;
			}
			int i2 = counter + 13;
			sequence = i2 % 128;
			int i3 = i2 % 2;
			if (hasMap()) {
				return (T) this.target;
			}
		} else {
			try {
				return (T) this.field.get(this.target);
			} catch (Exception e) {
			}
		}
		int i6 = sequence + 21;
		counter = i6 % 128;
		if (i6 % 2 != 0) {
			throw null;
		}
		return null;
	}

	/**
	 * Two-stage dispatch: the hashCode switch narrows the candidates, and the equals check against
	 * the decoded name rules out hash collisions before an index is chosen. The second switch runs
	 * the operation. A name with no match gets -1 and returns null.
	 */
	@Override
	public final Object invoke(String str, List<Object> list, CallContext callContext) {
		// The starting value 3 is what the 1953253188 branch leaves in place on a match, which
		// routes that name to getField.
		int index = 3;
		switch (str.hashCode()) {
			case -2039060844:
				if (str.equals(decryptString("",
						(byte) KeyEvent.getModifierMetaStateMask() + 1).intern())) {
					int i = sequence + 121;
					counter = i % 128;
					int i2 = i % 2;
					index = 5;
					break;
				}
				index = -1;
				break;
			case -1661939189:
				if (str.equals(decryptString("",
						TextUtils.indexOf("", "")).intern())) {
					index = 9;
					break;
				}
				index = -1;
				break;
			case -1249356250: {
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				if (!str.equals(decryptString("",
						(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1).intern())) {
					index = -1;
					break;
				}
				index = 7;
				break;
			}
			case 100472786:
				if (str.equals(decryptIntString(new int[]{},
						(ViewConfiguration.getEdgeSlop() >> 16) + 5).intern())) {
					int i = sequence + 55;
					counter = i % 128;
					index = i % 2 == 0 ? 6 : 35;
					break;
				}
				index = -1;
				break;
			case 429960040:
				if (str.equals(decryptString("",
						ViewConfiguration.getScrollDefaultDelay() >> 16).intern())) {
					int i = sequence + 89;
					counter = i % 128;
					if (i % 2 != 0) {
						break;
					}
					index = 4;
					break;
				}
				index = -1;
				break;
			case 700591008:
				if (str.equals(decryptIntString(new int[]{},
						(ViewConfiguration.getPressedStateDuration() >> 16) + 9).intern())) {
					index = 8;
					break;
				}
				index = -1;
				break;
			case 1406685743:
				if (str.equals(decryptString("",
						View.getDefaultSize(0, 0)).intern())) {
					index = 1;
					break;
				}
				index = -1;
				break;
			case 1953253188:
				if (str.equals(decryptString("",
						-1 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
					break;
				}
				index = -1;
				break;
			case 1967798203: {
				if (!str.equals(decryptString("",
						ExpandableListView.getPackedPositionType(0L)).intern())) {
					index = -1;
					break;
				}
				int i = counter + 105;
				sequence = i % 128;
				int i2 = i % 2;
				index = 0;
				break;
			}
			case 2058833392:
				if (str.equals(decryptIntString(new int[]{},
						(ViewConfiguration.getJumpTapTimeout() >> 16) + 7).intern())) {
					int i = counter + 97;
					sequence = i % 128;
					if (i % 2 == 0) {
						index = 4;
						break;
					}
					index = 2;
					break;
				}
				index = -1;
				break;
			default:
				index = -1;
				break;
		}
		switch (index) {
			case 0:
				return getValue();
			case 1:
				// Takes the first argument as the new value through AbstractCommand.getArgument,
				// and returns null whatever the outcome.
				setValue((T) AbstractCommand.getArgument(list, 0, Object.class));
				return null;
			case 2:
				return Boolean.valueOf(hasField());
			case 3:
				return getField();
			case 4:
				return Boolean.valueOf(hasCollection());
			case 5:
				return getCollection();
			case 6:
				return Boolean.valueOf(hasMap());
			case 7:
				return getMap();
			case 8:
				MethodCall delegate = getDelegate();
				int i = sequence + 51;
				counter = i % 128;
				if (!(i % 2 != 0)) {
					return delegate;
				}
				throw null;
			case 9:
				return getTarget();
			default:
				return null;
		}
	}

	// Decodes an obfuscated string literal.
	private static String decryptString(String str, int i) {
		// A null input gives a null char array, which is passed to CipherState.transform as is.
		char[] charArray;
		if (!(str != null)) {
			charArray = null;
		} else {
			charArray = str.toCharArray();
		}
		char[] transform;
		// The lock is needed because cursor and position are static fields of CipherState shared
		// by every caller, so interleaved calls would corrupt each other's progress.
		synchronized (CipherState.lock) {
			transform = CipherState.transform(xorKey, charArray, i);
			CipherState.cursor = 4;

			// The first four transformed chars act as a per-string key. Each later char is XORed
			// with key char pos % 4 and with position * xorKey, where position counts from 0 at
			// pos 4, so the first payload char gets no xorKey term. The returned string omits the
			// four key chars: for example, 7 transformed chars yield 3.
			while (CipherState.cursor < transform.length) {
				CipherState.position = CipherState.cursor - 4;

				int pos = CipherState.cursor;

				transform[pos] = (char) (int) (transform[pos] ^ transform[pos % 4] ^ CipherState.position * xorKey);

				CipherState.cursor++;
			}

			return new String(transform, 4, transform.length - 4);
		}
	}

	// Decodes an obfuscated string literal stored as packed ints.
	private static String decryptIntString(int[] data, int result) {
		// Serialized on BlockCipher.lock because index, left and right are static state shared by
		// all callers.
		synchronized (BlockCipher.lock) {
			char[] block = new char[4];
			// Each int packs two chars (high 16 bits first), so the output holds twice as many
			// chars as there are ints.
			char[] decryptedChars = new char[(data.length << 1)];
			int[] keys = keyTable.clone();
			BlockCipher.index = 0;

			// Each pass consumes two ints as one 64-bit block, split into left and right halves.
			// The data length must therefore be even, or data[index + 1] is read past the end.
			while (BlockCipher.index < data.length) {
				block[0] = (char) (data[BlockCipher.index] >> 16);
				block[1] = (char) data[BlockCipher.index];
				block[2] = (char) (data[BlockCipher.index + 1] >> 16);
				block[3] = (char) data[BlockCipher.index + 1];
				BlockCipher.left = (block[0] << 16) + block[1];
				BlockCipher.right = (block[2] << 16) + block[3];

				BlockCipher.setKey(keys);
				int i;
				// Sixteen Feistel rounds: left is mixed with keys[i], right is combined with
				// round(left), and the halves swap. Afterwards the final swap is undone and the
				// halves are whitened with keys[16] and keys[17].
				for (i = 0; i < 16; i++) {
					BlockCipher.left ^= keys[i];
					BlockCipher.right = BlockCipher.round(BlockCipher.left) ^ BlockCipher.right;
					int swap = BlockCipher.left;
					BlockCipher.left = BlockCipher.right;
					BlockCipher.right = swap;
				}

				int raw = BlockCipher.left;
				BlockCipher.left = BlockCipher.right;
				BlockCipher.right = raw;
				BlockCipher.right = BlockCipher.right ^ keys[16];
				BlockCipher.left = BlockCipher.left ^ keys[17];

				block[0] = (char) (BlockCipher.left >>> 16);
				block[1] = (char) BlockCipher.left;
				block[2] = (char) (BlockCipher.right >>> 16);
				block[3] = (char) BlockCipher.right;

				BlockCipher.setKey(keys);

				decryptedChars[BlockCipher.index << 1] = block[0];
				decryptedChars[(BlockCipher.index << 1) + 1] = block[1];
				decryptedChars[(BlockCipher.index << 1) + 2] = block[2];
				decryptedChars[(BlockCipher.index << 1) + 3] = block[3];

				BlockCipher.index += 2;

			}

			// result sets how many decoded chars are kept, so trailing padding chars from the last
			// block are dropped. It must not exceed twice the data length.
			String str = new String(decryptedChars, 0, result);
			return str;
		}
	}

	/**
	 * Gets the field.
	 * 
	 * @return the field
	 */
	@Override
	public final Field getField() {
		// Null for accessors built from a collection or a map.
		int i = sequence + 29;
		counter = i % 128;
		int i2 = i % 2;
		Field field = this.field;
		int i3 = sequence + 33;
		counter = i3 % 128;
		int i4 = i3 % 2;
		return field;
	}
}
