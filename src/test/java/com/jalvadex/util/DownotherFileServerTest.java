/*
 * Robolectric tests for the file download service, run against a loopback HTTP server. Each test
 * starts the service with a url and filename extra, then inspects the saved file and the
 * broadcasts the application sent.
 */
package com.jalvadex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownotherFileServerTest {
	@Rule
	public LocalHost host=new LocalHost();

	List<Intent> download(String filename)
	{
		Intent intent=new Intent().putExtra("url", host.url("/"+filename)).putExtra("filename", filename);
		// handleIntent runs the service's work on the test thread, so the download has ended by
		// the time the broadcast list is read.
		Robolectric.buildIntentService(DownotherFileServer.class, intent).create().handleIntent();
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	@Test
	public void downloadLandsInHomeAndIsAnnounced() throws Exception
	{
		// 600000 bytes from a Random seeded with 1, so the content is the same on every run.
		host.body=new byte[600000];
		new Random(1).nextBytes(host.body);
		List<Intent> sent=download("big.bin");
		assertArrayEquals(host.body, Files.readAllBytes(new File(JalvadexUtil.HOMEPATH+"big.bin").toPath()));
		// Exactly one broadcast is expected: the downok action, naming the saved file.
		assertEquals(1, sent.size());
		assertEquals("com.jalvadex.downok", sent.get(0).getAction());
		assertEquals("big.bin", sent.get(0).getStringExtra("filename"));
	}

	@Test
	public void missingFileIsNotAnnounced()
	{
		// host.body stays null here, so the server answers 404 and no broadcast may follow.
		assertTrue(download("none.bin").isEmpty());
	}
}
