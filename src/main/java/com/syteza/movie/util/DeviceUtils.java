/*
 * Derives device identifiers from the IMEI, the Android ID and a MAC address, hashing them through
 * DigestUtils. The MAC is taken from eth0 first, then from wlan0 or the Wi-Fi manager depending on
 * network state and API level, and is normalised to colon-separated two-digit groups. The MAC and
 * the device id sit in static fields shared by every caller in the process. Most lookups catch and
 * log failures, then return an empty string or fall back to the next source.
 */
package com.syteza.movie.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.syteza.core.crypto.DigestUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Pattern;

public class DeviceUtils {

	private DeviceUtils() {
	}

	private static final String TAG = "e";

	/**
	 * Last MAC found. Reads check it with isEmpty, so an empty value is looked up again on the
	 * next call.
	 */
	private static String cachedMac;

	private static String cachedId;

	/**
	 * Computes getDeviceIdSafe once and reuses it; an empty result causes a fresh lookup on the
	 * next call.
	 */
	public static String getCachedDeviceId(Context context) {

		if (TextUtils.isEmpty(cachedId)) {
			cachedId = getDeviceIdSafe(context);
		}

		return cachedId;
	}

	/**
	 * Tries three tiers in order: IMEI plus MAC plus Android ID, then MAC plus Android ID, then
	 * the raw Android ID alone. getAndroidId already hashes its value, so the first two tiers hash
	 * a string that contains a hash. If every tier is empty or a step throws, the MAC alone is
	 * hashed after the try block.
	 */
	@SuppressLint("HardwareIds")
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public static String getUniqueId(Context context) {

		try {

			if (!TextUtils.isEmpty(getImei(context))) {

				return DigestUtils.hash(getImei(context)
						+ getMacAddress(context) + getAndroidId(context));
			}

			String mac = getMacAddress(context);
			if (!TextUtils.isEmpty(mac)) {

				return DigestUtils.hash(mac + getAndroidId(context));
			}

			String androidId = Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);

			if (!TextUtils.isEmpty(androidId)) {
				return DigestUtils.hash(androidId);
			}

		} catch (Throwable e) {
			Log.e(TAG, e.toString());
		}

		String mac = getMacAddress(context);

		return DigestUtils.hash(mac);
	}

	/**
	 * Uses the same order without combining values: IMEI, then the raw Android ID, then the MAC,
	 * each hashed on its own. The empty string comes back only when a throwable escapes before the
	 * last hash.
	 */
	@SuppressLint("HardwareIds")
	public static String getDeviceIdSafe(Context context) {

		String deviceId = "";

		try {

			if (!TextUtils.isEmpty(getImei(context))) {
				return DigestUtils.hash(getImei(context));
			}

			String androidId = Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);

			if (!TextUtils.isEmpty(androidId)) {
				return DigestUtils.hash(androidId);
			}

			String mac = getMacAddress(context);

			deviceId = DigestUtils.hash(mac);

		} catch (Throwable e) {

			Log.e(TAG, e.toString());
		}

		return deviceId;
	}

	/**
	 * Unlike the other lookups, this one has no try block.
	 */
	@SuppressLint({ "NewApi", "HardwareIds" })
	public static String getAndroidId(Context context) {

		return DigestUtils.hash(Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * Returns the telephony device id, or "" when it is null or empty, longer than 25 characters
	 * once spaces are removed, or the lookup throws (for example a SecurityException without the
	 * phone permission).
	 */
	public static String getImei(Context context) {

		try {

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String imei = telephonyManager.getDeviceId();

			if (imei == null || !(imei.length() > 0)) {

				return "";
			}

			if (imei.replace(" ", "").length() > 25) {

				return "";
			}

			return imei;

		} catch (Throwable e) {
			Log.e(TAG, e.getMessage());
		}

		return "";
	}

	public static String getModel() {
		String model = Build.MODEL;

		if (model != null && model.length() > 0) {
			return model;
		}
		return "";
	}

	/**
	 * Returns null when no interface is named "eth0" or when formatting throws, such as on a null
	 * hardware address.
	 */
	private static String getEthernetMac() {

		String eth0Mac = null;

		try {

			Enumeration<NetworkInterface> nis = NetworkInterface
					.getNetworkInterfaces();

			while (nis != null && nis.hasMoreElements()) {

				NetworkInterface ni = nis.nextElement();

				String niName = ni.getDisplayName();

				if (niName == null) {
					continue;
				}

				if ("eth0".equals(niName)) {

					byte[] macBytes = ni.getHardwareAddress();

					eth0Mac = formatMacBytes(macBytes);

					if (eth0Mac.startsWith("0:")) {
						eth0Mac = "0" + eth0Mac;
					}
					break;
				}
			}

		} catch (Throwable e) {
			Log.e(TAG, e.getMessage());
		}

		return eth0Mac;
	}

	/**
	 * Writes each byte as hex and joins the bytes with colons. Bytes 0 to 16 get a leading zero,
	 * so 10 becomes "0a". Negative bytes are shifted by 256, so -86 becomes 170, written "aa".
	 */
	private static String formatMacBytes(byte[] mac) throws Throwable {

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < mac.length; i++) {

			if (mac[i] >= 0 && mac[i] <= 16) {

				sb.append('0').append(Integer.toHexString(mac[i]));

			} else if (mac[i] > 16) {

				sb.append(Integer.toHexString(mac[i]));

			} else {

				sb.append(Integer.toHexString(256 + mac[i]));
			}

			if (i != mac.length - 1) {
				sb.append(':');
			}
		}

		return sb.toString();
	}

	/**
	 * Checks sources in this order: the cached value, eth0, then wlan0 when a network is active on
	 * API 23 or higher, otherwise the Wi-Fi manager's connection info. The result always passes
	 * through normalizeMac, so an absent MAC comes back as "".
	 */
	@SuppressLint({ "NewApi", "HardwareIds" })
	public static String getMacAddress(Context context) {

		String mac = "";

		if (!TextUtils.isEmpty(cachedMac)) {
			mac = cachedMac;
		} else {
			cachedMac = getEthernetMac();

			if (!TextUtils.isEmpty(cachedMac)) {
				mac = cachedMac;
			} else {
				try {
					String netType = getNetworkType(context);
					if (!"0".equals(netType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// The wlan0 result is cached even when it is empty, and the isEmpty check
						// above then treats it as not cached.
						cachedMac = getWlanMac();
						mac = cachedMac;
					} else {
						WifiManager wm = (WifiManager) context
								.getApplicationContext().getSystemService(
										Context.WIFI_SERVICE);

						WifiInfo info = wm.getConnectionInfo();
						if (info != null) {
							String macAddr = info.getMacAddress();
							if (macAddr != null
									&& !TextUtils.isEmpty(macAddr)) {
								cachedMac = macAddr;
								mac = cachedMac;
							}
						}
					}
				} catch (Throwable e) {
					Log.e(TAG, e.getMessage());
				}
			}
		}

		return normalizeMac(mac);
	}

	/**
	 * Returns "0" when no network is active or the lookup fails, "1" for Wi-Fi and "2" for any
	 * other type.
	 */
	public static String getNetworkType(Context context) {
		String netType = "0";
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					netType = "1";
				} else {
					netType = "2";
				}
			} else {
				netType = "0";
			}
		} catch (Throwable e) {
			Log.e(TAG, e.getMessage());
		}
		return netType;
	}

	/**
	 * Writes each wlan0 byte as two uppercase hex digits and drops the trailing colon; returns ""
	 * when the interface or its address is absent.
	 */
	public static String getWlanMac() {
		String macSerial = "";
		try {
			NetworkInterface wlan0 = NetworkInterface
					.getByName("wlan0");
			if (wlan0 != null) {
				byte[] macBytes = wlan0.getHardwareAddress();
				if (macBytes != null && macBytes.length > 0) {

					StringBuilder sb = new StringBuilder();
					for (byte b : macBytes) {
						sb.append(String.format("%02X:", b));
					}
					if (sb.length() > 0) {
						sb.deleteCharAt(sb.length() - 1);
					}
					macSerial = sb.toString();
				}
			}
		} catch (Throwable ex) {
			Log.e(TAG, ex.getMessage());
		}
		return macSerial;
	}

	/**
	 * A string already in six-group form is returned unchanged. Otherwise long groups keep their
	 * last two characters, single characters are padded and empty groups become "00", so
	 * "0:1a:abc" becomes "00:1a:bc". The number of groups is not checked.
	 */
	public static String normalizeMac(String mac) {

		if (TextUtils.isEmpty(mac)) {
			return "";
		}

		if (isMacFormat(mac)) {
			return mac;
		}

		String[] hexs = mac.split(":");
		StringBuilder sb = new StringBuilder();

		boolean isFirst = true;

		for (String hex : hexs) {

			if (hex.length() > 2) {

				hex = hex.substring(hex.length() - 2, hex.length());

			} else if (hex.length() == 1) {

				hex = "0" + hex;
			} else if (hex.length() == 0) {
				hex = "00";
			}

			if (!isFirst) {
				sb.append(':');
			}

			sb.append(hex);
			isFirst = false;
		}

		return sb.toString();
	}

	/**
	 * Accepts exactly six two-digit hex groups in either case, so the uppercase wlan0 output
	 * passes through unchanged.
	 */
	private static boolean isMacFormat(String mac) {

		String macPattern = "[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}";
		Pattern pattern = Pattern.compile(macPattern);
		return pattern.matcher(mac).matches();
	}
}
