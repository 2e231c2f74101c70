/*
 * Checks against a running Parse Server that starting the app registers its installation exactly
 * once. It waits up to 30 seconds for the current installation to appear on the server, then runs
 * the Application's onCreate again and checks that the count is still one. Server queries go
 * straight over HTTP with the master key, so they do not depend on the client SDK's own cache.
 */
package com.evneria.app.lasersword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseInstallation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Needs the Parse Server of server/start.sh. */
@RunWith(RobolectricTestRunner.class)
public class ParseSetupTest {

	/** Installations with this id on the server, read with the master key from loopback. */
	private int installationsOnServer(String installationId) throws Exception {
		// The where clause is the JSON {"installationId": id}, URL-encoded so its quotes and
		// braces survive in the query string.
		String where = URLEncoder.encode(new JSONObject().put("installationId", installationId).toString(), "UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/installations?where=" + where).openConnection();
		connection.setRequestProperty("X-Parse-Application-Id", "lasersword");
		connection.setRequestProperty("X-Parse-Master-Key", "lasersword-master-key");
		try (InputStream in = connection.getInputStream()) {
			// Counts the entries of the reply's results array; an error status makes
			// getInputStream throw, which fails the test.
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results").length();
		}
	}

	private int installationsAfter(Duration wait, String installationId) throws Exception {
		// Polls until the installation appears or the wait runs out; the last query below gives
		// the answer either way, so a timeout reads as 0.
		for (long end = System.nanoTime() + wait.toNanos(); System.nanoTime() < end && installationsOnServer(installationId) == 0; ) {
			// Advancing the main looper lets work the SDK posted there run, while the sleep gives
			// its background work and the server real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		return installationsOnServer(installationId);
	}

	@Test
	public void theAppsStartSavesItsInstallationOnceOnTheServer() throws Exception {
		String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
		assertEquals(1, installationsAfter(Duration.ofSeconds(30), installationId));

		// A second start of the app must not create a second installation for the same id.
		RuntimeEnvironment.getApplication().onCreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(2000);
		assertEquals(1, installationsOnServer(installationId));
	}
}
