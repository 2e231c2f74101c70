/*
 * Stand-in for the ad network's interstitial; the network itself is not rebuilt. It loads at once,
 * with no network, and shows a plain dialog marked as an ad, which the user closes.
 */
package adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class InterstitialAd {
	private final Activity activity;
	private final Runnable onClosed;
	private boolean loaded;

	public InterstitialAd(Activity activity, Runnable onClosed) {
		this.activity = activity;
		this.onClosed = onClosed;
	}

	public void load() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad once; a new one must be loaded before the next show. */
	public void show() {
		loaded = false;
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("Ad")
				.setMessage("Advertisement")
				.setPositiveButton("Close", null)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				onClosed.run();
			}
		});
		dialog.show();
	}
}
