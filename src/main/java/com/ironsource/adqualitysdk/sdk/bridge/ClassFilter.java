/*
 * Holds one class-filter configuration: a list of classes, a single filter class, an int of flags
 * and an enabled switch, on top of the fields it inherits. The nested Builder owns one instance
 * and changes it through chained setters. Scripts reach those setters through invoke, which turns
 * a command name into a setter call and passes along the arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ClassFilter extends BaseConfig {

	/**
	 * getClasses hands out this same list, and reset clears it in place, so a list a caller got
	 * earlier is emptied too.
	 */
	private List<Class> classes = new ArrayList<Class>();
	private Class filterClass;
	private int flags;
	private boolean enabled;

	public ClassFilter() {
		// The defaults come from reset: enabled is true, flags is 0, there is no filter class and
		// the list is empty.
		reset();
	}

	public final List<Class> getClasses() {
		return classes;
	}

	public final Class getFilterClass() {
		return filterClass;
	}

	public final void setFilterClass(Class filterClass) {
		this.filterClass = filterClass;
	}

	public final int getFlags() {
		return flags;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	protected final void reset() {
		// The base class is reset first; then this class's own fields go back to their defaults.
		super.reset();
		filterClass = null;
		flags = 0;
		enabled = true;
		classes.clear();
	}

	public static final class Builder extends BuilderBase implements ScriptInvokable {

		private static long cipherKey = -1196306839145247601L;

		private ClassFilter config;

		public Builder() {
			// Each setter returns this builder, so calls can be chained, and all of them change
			// this one instance.
			config = new ClassFilter();
		}

		public final ClassFilter build() {
			// Returns the live instance, not a copy, so later builder calls still change a filter
			// that has already been built.
			return config;
		}

		public final Builder mergeFlags(int mask) {
			// Bits are OR-ed in and can never be cleared here; for example, 0b0101 merged with
			// 0b0010 gives 0b0111.
			config.mergedFlags = mask | config.mergedFlags;
			return this;
		}

		public final Builder addFlags(int bits) {
			config.extraFlags = bits | config.extraFlags;
			return this;
		}

		private Builder resetConfig() {
			config.reset();
			return this;
		}

		private Builder setFlags(int bits) {
			// Unlike mergeFlags and addFlags, this replaces every bit of flags.
			config.flags = bits;
			return this;
		}

		private Builder setEnabled(boolean enabled) {
			config.enabled = enabled;
			return this;
		}

		private Builder addClass(Class clazz) {
			config.classes.add(clazz);
			return this;
		}

		public final Builder setFilterClass(Class clazz) {
			config.filterClass = clazz;
			return this;
		}

		private Builder setRaw(boolean raw, int rawBits) {
			BaseConfig base = config;
			base.raw = raw;
			base.rawBits = rawBits;
			return this;
		}

		@Override
		public final Object invoke(String name, List<Object> args, CallContext ctx) {
			// Map the command name to an action index; names are stored encoded
			int command;
			// The hash picks a candidate name and equals confirms it, so a name that only shares a
			// hash still maps to -1.
			switch (name.hashCode()) {
				case -1347544616:
					command = name.equals(decode("", TextUtils.lastIndexOf("", '0', 0) + 7950).intern()) ? 2 : -1;
					break;
				case -923635536:
					command = name.equals(decode("", 47609 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()) ? 0 : -1;
					break;
				case -216533736: {
					long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
					command = name.equals(decode("", 3990 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)).intern()) ? 1 : -1;
					break;
				}
				case 94094958:
					command = name.equals(decode("", 25135 - AndroidCharacter.getMirror('0')).intern()) ? 8 : -1;
					break;
				case 108404047:
					command = name.equals(decode("", 22787 - View.MeasureSpec.getSize(0)).intern()) ? 7 : -1;
					break;
				case 387034026:
					command = name.equals(decode("", 28559 - TextUtils.getCapsMode("", 0, 0)).intern()) ? 5 : -1;
					break;
				case 391966482:
					command = name.equals(decode("", 45599 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern()) ? 3 : -1;
					break;
				case 1067445448: {
					float value = TypedValue.complexToFloat(0);
					command = name.equals(decode("", (value > 0.0F ? 1 : value == 0.0F ? 0 : -1) + 9059).intern()) ? 6 : -1;
					break;
				}
				case 1423210564:
					command = name.equals(decode("", TextUtils.getCapsMode("", 0, 0) + 44819).intern()) ? 4 : -1;
					break;
				default:
					command = -1;
					break;
			}
			// Commands 0 to 6 read their first argument as the type the setter expects.
			switch (command) {
				case 0: {
					return setFilterClass(AbstractCommand.<Class>getArgument(args, 0, Class.class));
				}
				case 1: {
					return setFlags(AbstractCommand.<Integer>getArgument(args, 0, Integer.class));
				}
				case 2: {
					return setEnabled(AbstractCommand.<Boolean>getArgument(args, 0, Boolean.class));
				}
				case 3: {
					return mergeFlags(AbstractCommand.<Integer>getArgument(args, 0, Integer.class));
				}
				case 4: {
					return addFlags(AbstractCommand.<Integer>getArgument(args, 0, Integer.class));
				}
				case 5: {
					// When no second argument is given, rawBits is set to -1.
					return setRaw(AbstractCommand.<Boolean>getArgument(args, 0, Boolean.class), args.size() > 1 ? AbstractCommand.<Integer>getArgument(args, 1, Integer.class) : -1);
				}
				case 6: {
					return addClass(AbstractCommand.<Class>getArgument(args, 0, Class.class));
				}
				case 7: {
					return resetConfig();
				}
				case 8: {
					// Build ends a script chain by returning the filter instead of the builder.
					return build();
				}
				default:
					// An unknown name returns null and leaves the filter as it was.
					return null;
			}
		}

		// Decodes an obfuscated string using the shared decoder state
		private static String decode(String encoded, int key) {
			char[] chars = encoded != null ? encoded.toCharArray() : null;
			// The key and position are shared static fields, so the lock keeps two decodes from
			// overwriting each other's state.
			synchronized (DecoderState.lock) {
				DecoderState.key = key;
				char[] result = new char[chars.length];
				DecoderState.position = 0;
				while (true) {
					int position = DecoderState.position;
					if (position >= chars.length) {
						return new String(result);
					}
					// Multiplication binds tighter than XOR, so each char is XOR-ed with key times
					// position and then with cipherKey, and the cast keeps only the low 16 bits.
					result[position] = (char) (chars[position] ^ DecoderState.key * position ^ cipherKey);
					DecoderState.position++;
				}
			}
		}
	}
}
