package com.evneria.app.lasersword.util;

import android.hardware.Camera;

import java.util.List;

public class PreviewSizes {

	/**
	 * Picks the supported preview size whose aspect ratio is nearest the surface's, and among
	 * those the one nearest in size. Ratios are long side over short side, because the preview is
	 * turned by 90 degrees on a portrait surface.
	 */
	public static Camera.Size chooseSize(List<Camera.Size> sizes, int width, int height) {
		double targetRatio = ratio(width, height);
		Camera.Size best = null;
		for (Camera.Size size : sizes) {
			if (best == null) {
				best = size;
				continue;
			}
			double difference = Math.abs(ratio(size.width, size.height) - targetRatio);
			double bestDifference = Math.abs(ratio(best.width, best.height) - targetRatio);
			if (difference < bestDifference || (difference == bestDifference
					&& areaDifference(size, width, height) < areaDifference(best, width, height))) {
				best = size;
			}
		}
		return best;
	}

	private static double ratio(int width, int height) {
		return (double) Math.max(width, height) / Math.min(width, height);
	}

	private static long areaDifference(Camera.Size size, int width, int height) {
		return Math.abs((long) size.width * size.height - (long) width * height);
	}
}
