package com.syteza.movie.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

	@Test
	public void mainProcessOnlyUnderThePackageName() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
		p.pid = Process.myPid();
		p.processName = "com.fast.movie";
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
		assertTrue(AppInfo.isMainProcess(app));
		p.processName = "com.fast.movie:push";
		assertFalse(AppInfo.isMainProcess(app));
	}

	@Test
	public void leastCommonMultipleAndKey() {
		assertEquals(12, AppInfo.leastCommonMultiple(4, 6));
		assertEquals(0, AppInfo.leastCommonMultiple(0, 5));
		assertEquals("w2010110ab", AppInfo.getKey());
	}
}
