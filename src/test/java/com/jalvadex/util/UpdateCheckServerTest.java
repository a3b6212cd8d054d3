/*
 * Robolectric tests for the update check service. Each case serves one update file from the
 * loopback host, seeds the stored download address, starts the service and reads back what it left
 * stored.
 */
package com.jalvadex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckServerTest {
	@Rule
	public LocalHost host=new LocalHost();

	//starts the service as Android does and returns the stored address once it stopped itself
	String check(String file, String stored) throws Exception
	{
		Context context=RuntimeEnvironment.getApplication();
		// Redirects the service's update address to the local server before the service is
		// created.
		JalvadexUtil.UPDATEURL=host.url("/v_paipaibbs.txt");
		host.body=file.getBytes("utf-8");
		new SharedPreferencesUtil().setUpdateurl(context, stored);
		UpdateCheckServer service=Robolectric.buildService(UpdateCheckServer.class).create().get();
		// Polls every 50 ms, up to 200 times (about 10 s), until the service has stopped itself.
		for(int i=0;i<200 && !shadowOf(service).isStoppedBySelf();i++) Thread.sleep(50);
		return new SharedPreferencesUtil().getUpdateurl(context);
	}

	static String file(String version)
	{
		// Builds the JSON shape the service reads, with result "1" and a data object whose keys
		// match ZixiaDownJson.Data.
		return "{\"result\":\"1\",\"data\":{\"version\":\""+version+"\",\"downurl\":\"http://h/new.apk\",\"updatecontent\":\"new\"}}";
	}

	@Test
	public void newerVersionStoresItsDownurl() throws Exception
	{
		assertEquals("http://h/new.apk", check(file("1.01"), ""));
	}

	@Test
	public void sameVersionClearsTheStoredAddress() throws Exception
	{
		// Here 1.00 is treated as the installed version: the stored address must be cleared to "".
		assertEquals("", check(file("1.00"), "http://h/old.apk"));
	}

	@Test
	public void noUpdateLeavesTheStoredAddress() throws Exception
	{
		// A body of "-1" with no JSON must leave the previously stored address untouched.
		assertEquals("http://h/old.apk", check("-1", "http://h/old.apk"));
	}
}
