/*
 * Drives the app from its launcher intent through the taps named in a system property, then
 * renders the last screen to a PNG. Each step clicks a view in the current activity, lets the main
 * looper run for two seconds, and, if the click started an activity, builds that one from its
 * intent and carries on there. Native graphics mode is needed so that drawing the decor view
 * produces real pixels.
 */
package com.evneria.app.lasersword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would (its Application, then the manifest's launcher activity), taps
 * the views named in -Dtaps (ids, comma-separated), following any screen they open, and saves the
 * screen shown last as target/screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = open(launch);
		// An unset or empty property splits into one empty name, so only the launcher screen is
		// opened and saved; stray commas are skipped the same way.
		for (String name : System.getProperty("taps", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			// Names are resolved as id resources of the app's own package.
			activity.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName())).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// Only the first activity that the click started is followed.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = open(next);
			}
		}
		View screen = activity.getWindow().getDecorView();
		// Sized from the decor view as laid out by setup; ARGB_8888 keeps full colour and alpha
		// for the PNG.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file.getAbsolutePath() + " of " + activity.getClass().getSimpleName());
	}

	@SuppressWarnings("unchecked")
	private Activity open(Intent intent) throws ClassNotFoundException {
		// Loads the activity class named by the intent's component, so the intent must name its
		// component explicitly.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, as a real launch would.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}
}
