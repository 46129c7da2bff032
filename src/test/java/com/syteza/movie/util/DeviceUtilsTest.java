package com.syteza.movie.util;

import static com.syteza.core.crypto.DigestUtils.hash;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.*;
import android.net.wifi.*;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.net.NetworkInterface;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);

	private void androidId(String id) {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	@Test
	public void idsPreferImeiThenAndroidIdThenMac() throws Exception {
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE");
		shadowOf(cm).setActiveNetworkInfo(null);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("a:1b:123:4:5:6");
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
		String mac = "0a:1b:23:04:05:06";
		NetworkInterface eth0 = NetworkInterface.getByName("eth0"); // comes before Wi-Fi
		if (eth0 != null && eth0.getHardwareAddress() != null) {
			mac = "";
			for (byte b : eth0.getHardwareAddress()) mac += String.format(":%02x", b);
			mac = mac.substring(1);
		}
		assertEquals(mac, DeviceUtils.getMacAddress(app));
		androidId("abc");
		assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtils.getAndroidId(app));
		assertEquals(hash("abc"), DeviceUtils.getDeviceIdSafe(app));
		assertEquals(hash(mac + hash("abc")), DeviceUtils.getUniqueId(app));
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("12345 67890 12345 67890 123456");
		assertEquals("", DeviceUtils.getImei(app));
		shadowOf(tm).setDeviceId("35 1234");
		assertEquals(hash("35 1234"), DeviceUtils.getDeviceIdSafe(app));
		assertEquals(hash("35 1234" + mac + hash("abc")), DeviceUtils.getUniqueId(app));
		androidId(null);
		shadowOf(tm).setDeviceId(null);
		assertEquals(hash(mac), DeviceUtils.getDeviceIdSafe(app));
	}

	private String type(int type) {
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, type, 0, true, NetworkInfo.State.CONNECTED));
		return DeviceUtils.getNetworkType(app);
	}

	@Test
	public void networkTypeModelAndMacNormalizing() {
		assertEquals("1", type(ConnectivityManager.TYPE_WIFI));
		assertEquals("2", type(ConnectivityManager.TYPE_MOBILE));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("0", DeviceUtils.getNetworkType(app));
		ShadowBuild.setModel("TV-1");
		assertEquals("TV-1", DeviceUtils.getModel());
		assertEquals("0a:1b:23", DeviceUtils.normalizeMac("a:1b:123"));
		assertEquals("AA:bb:00:11:22:33", DeviceUtils.normalizeMac("AA:bb:00:11:22:33"));
	}
}
