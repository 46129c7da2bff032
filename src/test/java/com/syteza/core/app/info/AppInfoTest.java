/*
 * Expects AppInfo's singleton to report version code 1, the value the test build's manifest is
 * taken to declare.
 */
package com.syteza.core.app.info;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

	@Test
	public void versionCodeIsTheManifests() {
		assertEquals(1, AppInfo.getInstance().getVersionCode());
	}
}
