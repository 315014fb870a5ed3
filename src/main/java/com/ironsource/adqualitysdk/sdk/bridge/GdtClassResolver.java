/*
 * Exposes a fixed set of ad SDK objects and classes to a string-keyed command bridge.
 * createHandlers builds a map from decoded command names to handlers that take their first
 * argument, cast it to an ad type, and return one of its properties, or return the SDK's manager.
 * findClass turns a decoded class name into a Class from that SDK, and getSdkVersion reports its
 * integration version. Every name is rebuilt at run time by one of two decoders that keep shared
 * static state, so each decoder holds a lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GdtClassResolver extends BaseAdapter {
	/**
	 * Seed for decodeXorString: it is passed to CharTransform.transform and multiplied by each
	 * payload position to build the XOR mask.
	 */
	private static long decodeSeed = -624169613722817482L;
	/**
	 * Lookup array read by decodeWithKey; each source element, shifted by the key, selects an
	 * index here.
	 */
	private static char[] decodeTable = {};
	/**
	 * Checked first by decodeWithKey: when true, the input bytes are the source and the other two
	 * sources are not read.
	 */
	private static boolean useByteSource = true;
	/**
	 * Consulted only when useByteSource is false; if true, the table string's chars are the
	 * source, otherwise the keys array is.
	 */
	private static boolean useCharSource = true;
	/**
	 * Subtracted from every table entry that decodeWithKey reads.
	 */
	private static int decodeOffset = 296;

	public GdtClassResolver(final String s) {
		super(s);
	}

	@Override
	final Map<String, BridgeHandler> createHandlers() {
		// Keys are decoded, interned command names; if two decoded to the same text, the later put
		// would replace the earlier handler.
		final Map<String, BridgeHandler> map = new HashMap<>();

		final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		// The selector comes from the sign of the process CPU time: a positive time gives 128 - 1
		// = 127, and zero gives 128. This handler ignores its arguments.
		map.put(decodeWithKey(null, null, 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "").intern(),
				new BridgeHandler() {
			@Override
			public Object handle(List<Object> list, CommandContext commandContext) {
				return getGdtAdManager();
			}
		});
		// Color.alpha(0) is 0, so this selector is 127.
		map.put(decodeWithKey(null, null, Color.alpha(0) + 127, "").intern(), new BridgeHandler() {
			@Override
			public Object handle(List<Object> args, CommandContext ctx) {
				// Each handler reads only args.get(0) and casts it; an empty list throws
				// IndexOutOfBoundsException, and an object of another type throws
				// ClassCastException, both propagating out of handle.
				final APPStatus appStatus = (APPStatus) args.get(0);
				return getAppId(appStatus);
			}
		});
		map.put(decodeXorString("", ViewConfiguration.getWindowTouchSlop() >> 8).intern(), new BridgeHandler() {
			@Override
			public Object handle(List<Object> args, CommandContext ctx) {
				return getExtraInfoMap((LiteAbstractAD) args.get(0));
			}
		});
		map.put(decodeWithKey(null, null, TextUtils.indexOf("", '0', 0, 0) + 128, "").intern(), new BridgeHandler() {
			@Override
			public Object handle(List<Object> args, CommandContext ctx) {
				return getRewardAdType((RewardVideoAD) args.get(0));
			}
		});
		map.put(decodeXorString("", -1 - MotionEvent.axisFromString("")).intern(), new BridgeHandler() {
			@Override
			public Object handle(List<Object> args, CommandContext ctx) {
				return getExts((RewardVideoAD) args.get(0));
			}
		});
		map.put(decodeXorString("", KeyEvent.keyCodeFromString("")).intern(), new BridgeHandler() {
			@Override
			public Object handle(List<Object> args, CommandContext ctx) {
				final UnifiedInterstitialAD ad = (UnifiedInterstitialAD) args.get(0);
				return getInterstitialExt(ad);
			}
		});

		return map;
	}

	private static IGDTAdManager getGdtAdManager() {
		// Returns the SDK's process-wide manager, not an object taken from the arguments.
		return GDTAdSdk.getGDTAdManger();
	}

	private static String getAppId(final APPStatus appStatus) {
		return appStatus.getAPPID();
	}

	private static Map<String, Object> getExtraInfoMap(final LiteAbstractAD ad) {
		return ad.getExtraInfo();
	}

	private static int getRewardAdType(final RewardVideoAD ad) {
		return ad.getRewardAdType();
	}

	private static Map<String, String> getExts(final RewardVideoAD ad) {
		return ad.getExts();
	}

	private static Map getInterstitialExt(final UnifiedInterstitialAD ad) {
		return ad.getExt();
	}

	@Override
	public final String getSdkVersion() {
		// Reported through the base adapter's version hook.
		return SDKStatus.getIntegrationSDKVersion();
	}

	// Class names are stored encoded; the hash selects the candidate, then the decoded name is compared.
	@Override
	final Class findClass(String s) {
		// Distinct strings can share a hash, so each case still compares s with its decoded name.
		// Several classes, such as LandscapeADActivity, ADActivity and DialogActivity, sit under
		// two different hashes, so two different names resolve to the same class.
		switch (s.hashCode()) {
		case -1950656211:
			if (s.equals(decodeXorString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern())) {
				return LandscapeADActivity.class;
			}
			break;
		case -1537668511: {
			// The decoder argument is 1 minus the sign of the global action key timeout; for
			// example, a positive timeout gives 0.
			final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			if (s.equals(decodeXorString("",
					1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
				return UnifiedInterstitialAD.class;
			}
			break;
		}
		case -1192770783:
			if (s.equals(decodeWithKey(null, null, KeyEvent.getDeadChar(0, 0) + 127, "").intern())) {
				return RewardvideoLandscapeADActivity.class;
			}
			break;
		case -1125491209:
			if (s.equals(decodeWithKey(null, null, 127 - View.resolveSizeAndState(0, 0, 0), "").intern())) {
				return ADListener.class;
			}
			break;
		case -1040623465:
			if (s.equals(decodeXorString("", Drawable.resolveOpacity(0, 0)).intern())) {
				return DialogActivity.class;
			}
			break;
		case -839956733:
			if (s.equals(decodeXorString("", -1 - android.os.Process.getGidForName("")).intern())) {
				return UnifiedBannerView.class;
			}
			break;
		case -570955421:
			if (s.equals(decodeWithKey(null, null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, "").intern())) {
				return RewardVideoADListener.class;
			}
			break;
		case -427681737:
			if (s.equals(decodeXorString("", -1 - TextUtils.indexOf("", '0')).intern())) {
				return ADEvent.class;
			}
			break;
		case -358530385:
			if (s.equals(decodeXorString("", ViewConfiguration.getPressedStateDuration() >> 16).intern())) {
				return LoadAdParams.class;
			}
			break;
		case -311779863:
			if (s.equals(decodeXorString("", TextUtils.lastIndexOf("", '0', 0) + 1).intern())) {
				return RewardvideoLandscapeADActivity.class;
			}
			break;
		case -301299368:
			if (s.equals(decodeXorString("", KeyEvent.normalizeMetaState(0)).intern())) {
				return RewardVideoAD.ADListenerAdapter.class;
			}
			break;
		case -287046183:
			if (s.equals(decodeWithKey(null, null, 127 - TextUtils.getOffsetAfter("", 0), "").intern())) {
				return RewardvideoPortraitADActivity.class;
			}
			break;
		case -207731435: {
			final float maxVolume = AudioTrack.getMaxVolume();
			if (s.equals(decodeXorString("",
					(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern())) {
				return PortraitADActivity.class;
			}
			break;
		}
		case 2003474:
			if (s.equals(decodeWithKey(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern())) {
				return ACTD.class;
			}
			break;
		case 167349330: {
			final float minVolume = AudioTrack.getMinVolume();
			if (s.equals(decodeXorString("",
					minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern())) {
				return ADActivity.class;
			}
			break;
		}
		case 555831221:
			if (s.equals(decodeXorString("", ViewConfiguration.getKeyRepeatTimeout() >> 16).intern())) {
				return UnifiedBannerADListener.class;
			}
			break;
		case 796884557:
			if (s.equals(decodeXorString("", ViewConfiguration.getLongPressTimeout() >> 16).intern())) {
				return PortraitADActivity.class;
			}
			break;
		case 814717722:
			if (s.equals(decodeWithKey(null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127, "").intern())) {
				return ADActivity.class;
			}
			break;
		case 937653587:
			if (s.equals(decodeXorString("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern())) {
				return APPStatus.class;
			}
			break;
		case 1265986405:
			if (s.equals(decodeXorString("", Color.red(0)).intern())) {
				return LandscapeADActivity.class;
			}
			break;
		case 1305853839:
			if (s.equals(decodeXorString("", TextUtils.getTrimmedLength("")).intern())) {
				return RewardVideoAD.class;
			}
			break;
		case 1336889139:
			if (s.equals(decodeWithKey(null, null, 127 - KeyEvent.keyCodeFromString(""), "").intern())) {
				return LiteAbstractAD.class;
			}
			break;
		case 1773421109:
			if (s.equals(decodeWithKey(null, null, Gravity.getAbsoluteGravity(0, 0) + 127, "").intern())) {
				return UnifiedInterstitialADListener.class;
			}
			break;
		case 1874129984: {
			final float complexToFloat = TypedValue.complexToFloat(0);
			if (s.equals(decodeXorString("",
					complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1).intern())) {
				return GDTAdSdk.class;
			}
			break;
		}
		case 1958130193:
			if (s.equals(decodeWithKey(null, null, 127 - View.MeasureSpec.getSize(0), "").intern())) {
				return RewardvideoPortraitADActivity.class;
			}
			break;
		case 2111488863:
			if (s.equals(decodeXorString("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
				return DialogActivity.class;
			}
			break;
		default:
			break;
		}
		// Unknown names, and names whose hash matches but whose text differs, yield null rather
		// than an exception, so callers must check for it.
		return null;
	}

	// Decodes a string whose first four chars act as the XOR key for the rest.
	private static String decodeXorString(String encoded, int seed) {

		// A null input gives a null array, which is passed to the transform as is.
		char[] content = encoded != null ? encoded.toCharArray() : null;

		// CharTransform.index and key are shared statics, so the lock stops concurrent decodes
		// from advancing each other's loop counters.
		synchronized (CharTransform.LOCK) {
			char[] decoded = CharTransform.transform(decodeSeed, content, seed);

			// The first four transformed chars form the key block: they are never altered and are
			// dropped from the result.
			CharTransform.index = 4;
			while (CharTransform.index < decoded.length) {
				CharTransform.key = CharTransform.index - 4;
				// Each later char is XORed with the key char at index mod 4 and with its
				// zero-based payload position times decodeSeed, cut to 16 bits by the compound
				// char assignment; for example, index 6 uses decoded[2] and 2 * decodeSeed.
				decoded[CharTransform.index] ^= decoded[CharTransform.index % 4] ^ (CharTransform.key * decodeSeed);
				CharTransform.index++;
			}
			// The output length is the transformed length minus 4.
			return new String(decoded, 4, decoded.length - 4);
		}
	}

	// Decodes a string by reading the source backwards and looking each entry up in the decode table.
	private static String decodeWithKey(int[] keys, String table, int key, String input) {
		try {
			// A null input or table gives a null source; that is harmless only when the branch
			// chosen below does not read it.
			byte[] byteSource = input != null ? input.getBytes("") : null;
			char[] charSource = table != null ? table.toCharArray() : null;

			// DecodeState2.length and index are shared statics, so the whole decode runs under
			// this lock.
			synchronized (DecodeState2.LOCK) {

				char[] tmp = GdtClassResolver.decodeTable;

				int offset = GdtClassResolver.decodeOffset;

				char[] dest;
				if (GdtClassResolver.useByteSource) {
					// Byte path: the input is read from the last byte to the first, so dest holds
					// the source reversed. Each byte plus the key indexes decodeTable, and offset
					// is subtracted. For example, a last byte of 5 with key 127 makes dest[0]
					// equal decodeTable[132] - 296.
					dest = new char[DecodeState2.length = byteSource.length];
					DecodeState2.index = 0;
					while (DecodeState2.index < DecodeState2.length) {
						dest[DecodeState2.index] =
								(char) (tmp[byteSource[DecodeState2.length - 1 - DecodeState2.index] + key] - offset);
						DecodeState2.index++;
					}

				} else if (GdtClassResolver.useCharSource) {
					// Char path: the same reversal is used, but the key is subtracted from each
					// char before the lookup.
					dest = new char[DecodeState2.length = charSource.length];
					DecodeState2.index = 0;
					while (DecodeState2.index < DecodeState2.length) {
						dest[DecodeState2.index] =
								(char) (tmp[charSource[DecodeState2.length - 1 - DecodeState2.index] - key] - offset);
						DecodeState2.index++;
					}

				} else {
					// Last path: the int keys array is the source, also reversed, with the key
					// subtracted.
					dest = new char[DecodeState2.length = keys.length];
					DecodeState2.index = 0;
					while (DecodeState2.index < DecodeState2.length) {
						dest[DecodeState2.index] =
								(char) (tmp[keys[DecodeState2.length - 1 - DecodeState2.index] - key] - offset);
						DecodeState2.index++;
					}
				}

				return new String(dest);
			}
		} catch (Throwable thrown) {
			// Any failure, such as a table index out of range, is rethrown unchanged; the throw
			// keyword only satisfies the compiler, since sneakyThrow never returns.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable propagates unchanged
		// while the compiler treats it as unchecked.
		throw (T) thrown;
	}
}
