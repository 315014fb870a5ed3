package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Configuration holding a target, an optional callback, names, a count and
 * threshold settings; built through {@link Builder}.
 */
public final class RequestConfig {
	private Resolver callback;
	private Receiver target;
	private Settings settings = new Settings();

	/**
	 * Builds a {@link RequestConfig}.
	 */
	public final static class Builder {
		private RequestConfig config = new RequestConfig((byte) 0);

		/**
		 * Sets limit a.
		 * 
		 * @param limitA the limit a
		 * @return this builder
		 */
		public final Builder setLimitA(int limitA) {
			config.settings.limitA = limitA;
			return this;
		}

		/**
		 * Enables or disables limit e.
		 * 
		 * @param value the value
		 * @return this builder
		 */
		public final Builder setLimitEFlag(boolean value) {
			config.settings.limitE = value ? -1 : Integer.MAX_VALUE;
			return this;
		}

		/**
		 * Builds the config.
		 * 
		 * @param target the target
		 * @param callback the callback
		 * @param names the names
		 * @param count the count
		 * @return the config
		 */
		public final RequestConfig build(Receiver target, Resolver callback, List<String> names,
                                    int count) {
			config.target = target;
			config.callback = callback;
			config.settings.names = names;
			config.settings.count = count;

			config.settings.sourceType = target.getClass();
			config.settings.resultType = callback != null ? callback.getClass() : null;

			return config;
		}

		/**
		 * Builds the config without a callback.
		 * 
		 * @param target the target
		 * @param names the names
		 * @param count the count
		 * @return the config
		 */
		public final RequestConfig build(Receiver target, List<String> names, int count) {
			return build(target, null, names, count);
		}

		/**
		 * Sets limit c.
		 * 
		 * @param limit the limit
		 * @return this builder
		 */
		public final Builder setLimitD(int limit) {
			config.settings.limitC = limit;
			return this;
		}

		/**
		 * Enables or disables limit d.
		 * 
		 * @param value the value
		 * @return this builder
		 */
		public final Builder setLimitDFlag(boolean value) {
			config.settings.limitD = value ? -1 : Integer.MAX_VALUE;
			return this;
		}

		/**
		 * Sets limit e.
		 * 
		 * @param limit the limit e
		 * @return this builder
		 */
		public final Builder setLimitE(int limit) {
			config.settings.limitE = limit;
			return this;
		}

		/**
		 * Enables or disables limit f.
		 * 
		 * @param value the value
		 * @return this builder
		 */
		public final Builder setLimitFFlag(boolean value) {
			config.settings.limitF = value ? -1 : Integer.MAX_VALUE;
			return this;
		}

		/**
		 * Sets limit d.
		 * 
		 * @param limit the limit
		 * @return this builder
		 */
		public final Builder setLimitF(int limit) {
			config.settings.limitD = limit;
			return this;
		}

		/**
		 * Sets cache enabled.
		 * 
		 * @param cache the cache
		 * @return this builder
		 */
		public final Builder setCacheEnabled(boolean cache) {
			config.settings.cacheEnabled = cache;
			return this;
		}

		/**
		 * Sets extra.
		 * 
		 * @param extra the extra
		 * @return this builder
		 */
		public final Builder setExtra(Object extra) {
			config.settings.extra = extra;
			return this;
		}

		/**
		 * Sets the value returned once limit d is met.
		 * 
		 * @param value the value
		 * @return this builder
		 */
		public final Builder setValueF(int value) {
			config.settings.valueD = value;
			return this;
		}

		/**
		 * Enables or disables limit a.
		 * 
		 * @param value the value
		 * @return this builder
		 */
		public final Builder setLimitAFlag(boolean value) {
			config.settings.limitA = value ? -1 : Integer.MAX_VALUE;
			return this;
		}

		/**
		 * Sets limit f.
		 * 
		 * @param limit the limit
		 * @return this builder
		 */
		public final Builder setLimitB(int limit) {
			config.settings.limitF = limit;
			return this;
		}
	}

	/**
	 * Instantiates a new config.
	 */
	private RequestConfig() {
	}

	/**
	 * Instantiates a new config.
	 * 
	 * @param b unused
	 */
	RequestConfig(byte b) {
		this();
	}

	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}

	/**
	 * Checks the value against limit a.
	 * 
	 * @param requirement the value
	 * @return whether the limit is met
	 */
	public final boolean meetsLimitA(int requirement) {
		return isAtLeast(requirement, this.settings.limitA);
	}

	/**
	 * Checks the value against limit f.
	 * 
	 * @param value the value
	 * @return whether the limit is met
	 */
	public final boolean meetsLimitD(int value) {
		return isAtLeast(value, this.settings.limitF);
	}

	/**
	 * Gets names.
	 * 
	 * @return the names
	 */
	public final List<String> getNames() {
		return this.settings.names;
	}

	/**
	 * Is cache enabled.
	 * 
	 * @return the boolean
	 */
	public final boolean isCacheEnabled() {
		return Boolean.TRUE.booleanValue() == this.settings.cacheEnabled;
	}

	/**
	 * Gets count.
	 * 
	 * @return the count
	 */
	public final int getCount() {
		return this.settings.count;
	}

	/**
	 * Gets the configured value if limit d is met, otherwise 0.
	 * 
	 * @param value the value
	 * @return the configured value or 0
	 */
	public final int getLimitValue(int value) {
		if (isAtLeast(value, this.settings.limitD)) {
			return this.settings.valueD;
		}
		return 0;
	}

	/**
	 * Sets the target type.
	 * 
	 * @param inputType the target type
	 * @return the settings
	 */
	public final Settings setTargetType(Class inputType) {
		this.settings.targetType = inputType;
		return this.settings;
	}

	/**
	 * Checks the value against limit c.
	 * 
	 * @param value the value
	 * @return whether the limit is met
	 */
	public final boolean meetsLimitC(int value) {
		return isAtLeast(value, this.settings.limitC);
	}

	/**
	 * Gets target.
	 * 
	 * @return the target
	 */
	public final Receiver getTarget() {
		return this.target;
	}

	/**
	 * Gets callback.
	 * 
	 * @return the callback
	 */
	public final Resolver getCallback() {
		return this.callback;
	}

	/**
	 * Checks the value against limit e.
	 * 
	 * @param value the value
	 * @return whether the limit is met
	 */
	public final boolean meetsLimitE(int value) {
		return isAtLeast(value, this.settings.limitE);
	}

	static final class Settings {
		private Object extra;
		private Class resultType;
		private Class sourceType;
		private Class targetType;
		private List<String> names;
		private int count;
		private int limitC = -1;
		private int limitD = -1;
		private int valueD = -1;
		private int limitE = -1;
		private int limitA = Integer.MAX_VALUE;
		private int limitF = Integer.MAX_VALUE;
		private boolean cacheEnabled = true;

		@Override
		public final boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || Settings.class != object.getClass()) {
				return false;
			}
            Settings other = (Settings) object;
            if (this.count != other.count) {
                return false;
            }
            if (this.limitC != other.limitC) {
                return false;
            }
            if (this.limitD != other.limitD) {
                return false;
            }
            if (this.valueD != other.valueD) {
                return false;
            }
            if (this.limitE != other.limitE) {
                return false;
            }
            if (this.limitA != other.limitA) {
                return false;
            }
            if (this.limitF != other.limitF) {
                return false;
            }
            if (this.cacheEnabled != other.cacheEnabled) {
                return false;
            }
            if (this.targetType != null ? !this.targetType.equals(other.targetType)
                    : other.targetType != null) {
                return false;
            }
            if (this.sourceType != null ? !this.sourceType.equals(other.sourceType)
                    : other.sourceType != null) {
                return false;
            }
            if (this.resultType != null ? !this.resultType.equals(other.resultType)
                    : other.resultType != null) {
                return false;
            }
            if (this.names != null ? !this.names.equals(other.names) : other.names != null) {
                return false;
            }
            if (this.extra != null) {
                return this.extra.equals(other.extra);
            }
			return other.extra == null;
		}

		@Override
		public final int hashCode() {
			int result = this.targetType != null ? this.targetType.hashCode() : 0;
			result = result * 31 + (this.sourceType != null ? this.sourceType.hashCode() : 0);
			result = result * 31 + (this.resultType != null ? this.resultType.hashCode() : 0);
			result = result * 31 + (this.names != null ? this.names.hashCode() : 0);
			result = result * 31 + this.count;
			result = result * 31 + this.limitC;
			result = result * 31 + this.limitD;
			result = result * 31 + this.valueD;
			result = result * 31 + this.limitE;
			result = result * 31 + this.limitA;
			result = result * 31 + this.limitF;
			result = result * 31 + (this.cacheEnabled ? 1 : 0);
			return result * 31 + (this.extra != null ? this.extra.hashCode() : 0);
		}
	}
}
