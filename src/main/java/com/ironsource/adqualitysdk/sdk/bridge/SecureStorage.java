/*
 * Persists string values encrypted in a named preference file and reads them back decrypted. The
 * cipher is keyed from StorageParams.fileName, the app package name, a device identifier and the
 * key given to the constructor. Every public method catches Throwable, so failures surface as
 * fallback results (null, empty string or 0) or as silently skipped writes, never as exceptions.
 * getInt reads a plain stored int with no decryption.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stores string values encrypted in a preference store.
 */
public final class SecureStorage {
	private String name;
	private Context context;
	private PreferenceStore preferences;
	private ValueCipher cipher;

	public SecureStorage(Context context, String fileName, String key) {
		// The application context is kept so the stored reference does not hold a shorter-lived
		// context such as an activity.
		this.context = context.getApplicationContext();
		this.name = key;
		this.preferences = new PreferenceStore(this.context, fileName);
		this.cipher = new ValueCipher(StorageParams.fileName, this.context.getPackageName(),
				DeviceIdentifier.getDeviceId(this.context), this.name);
	}

	public final void remove(String key) {
		try {
			this.preferences.remove(key);
		} catch (Throwable throwable) {
		}
	}

	/**
	 * Values that are null, empty or fail to decrypt are left out of the result, while any other
	 * failure makes the whole call return null.
	 */
	public final HashMap<String, String> getAll(String prefix, int maxSize) {
		try {
			AbstractMap all = this.preferences.getAll(prefix, maxSize);
			HashMap<String, String> hashMap = new HashMap<>();
			Iterator keys = all.keySet().iterator();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				String encrypted = (String) all.get(key);
				if (encrypted != null && !TextUtils.isEmpty(encrypted)) {
					try {
						hashMap.put(key, this.cipher.decrypt(encrypted));
					} catch (ValueCipher.CipherException e) {
					}
				}
			}
			return hashMap;
		} catch (Throwable th) {
			return null;
		}
	}

	/**
	 * Returns 0 on failure, which a caller cannot tell apart from a stored 0.
	 */
	public final int getInt(String key) {
		try {
			return this.preferences.getInt(key);
		} catch (Throwable th) {
			return 0;
		}
	}

	public final void putString(String key, String value) {
		try {
			this.preferences.putString(key, this.cipher.encrypt(value));
		} catch (Throwable th) {
		}
	}

	/**
	 * There are three distinct outcomes: a null or empty stored value is returned unchanged, a
	 * decryption failure gives "", and any other failure gives null.
	 */
	public final String getString(String key) {
		try {
			String encrypted = this.preferences.getRaw(key);
			if (encrypted == null || TextUtils.isEmpty(encrypted)) {
				return encrypted;
			}
			try {
				return this.cipher.decrypt(encrypted);
			} catch (ValueCipher.CipherException e) {
				return "";
			}
		} catch (Throwable th) {
			return null;
		}
	}
}
