/*
 * Tests NetworkTools under Robolectric. Network availability is driven by shadowing the
 * connectivity manager's network info for each network type. randomInt is sampled to show that
 * both of its bounds are inclusive.
 */
package com.evneria.library.ads_and_tools.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NetworkToolsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

	/**
	 * Sets the detailed state and the coarse state to agree, so either field the code reads gives
	 * the same answer.
	 */
	private void set(int type, boolean connected) {
		NetworkInfo.DetailedState state = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(state, type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void networkIsAvailableOnlyWhenWifiOrMobileIsConnected() {
		set(ConnectivityManager.TYPE_WIFI, true);
		set(ConnectivityManager.TYPE_MOBILE, false);
		assertTrue(NetworkTools.isNetworkAvailable(context));
		set(ConnectivityManager.TYPE_WIFI, false);
		assertFalse(NetworkTools.isNetworkAvailable(context));
		set(ConnectivityManager.TYPE_MOBILE, true);
		assertTrue(NetworkTools.isNetworkAvailable(context));
		// With wifi already disconnected, a missing mobile entry must count as no network rather
		// than throw.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertFalse(NetworkTools.isNetworkAvailable(context));
	}

	@Test
	public void randomIntStaysWithinBothBoundsAndReachesThem() {
		Set<Integer> seen = new HashSet<>();
		// With 500 draws over three values, missing any one of them is vanishingly unlikely, so
		// the size check below shows that 3 and 5 are both reachable.
		for (int i = 0; i < 500; i++) {
			int value = NetworkTools.randomInt(3, 5);
			assertTrue(value >= 3 && value <= 5);
			seen.add(value);
		}
		assertEquals(3, seen.size());
		// Equal bounds leave exactly one possible result.
		assertEquals(7, NetworkTools.randomInt(7, 7));
	}
}
