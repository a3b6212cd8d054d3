/*
 * Checks the preference helper's defaults and that values it writes persist across instances.
 */
package com.jalvadex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {
	@Test
	public void settingsAreKeptForTheNextReader()
	{
		Context context=RuntimeEnvironment.getApplication();
		SharedPreferencesUtil SPU=new SharedPreferencesUtil();
		// Defaults before any write: image mode on, first-run flag set, update address empty.
		assertTrue(SPU.getImageMode(context));
		assertTrue(SPU.isOne(context));
		assertEquals("", SPU.getUpdateurl(context));
		SPU.setImageMode(context, false);
		SPU.WriteOne(context);
		SPU.setUpdateurl(context, "http://h/new.apk");
		// A new instance must see the written values, which shows they live in the stored
		// preferences and not in fields of the first object.
		SharedPreferencesUtil again=new SharedPreferencesUtil();
		assertFalse(again.getImageMode(context));
		assertFalse(again.isOne(context));
		assertEquals("http://h/new.apk", again.getUpdateurl(context));
	}
}
