/*
 * Checks PreviewSizes.chooseSize against hand-built camera sizes: the nearest aspect ratio is
 * chosen first, and size only decides among sizes of that ratio. A portrait width and height still
 * match a landscape size of the same shape.
 */
package com.evneria.app.lasersword.util;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreviewSizesTest {

	/**
	 * Camera.Size is an inner class, so an open camera is needed only to construct the candidate
	 * sizes.
	 */
	private final Camera camera = Camera.open();

	private String choose(int width, int height, Camera.Size... sizes) {
		Camera.Size size = PreviewSizes.chooseSize(Arrays.asList(sizes), width, height);
		return size.width + "x" + size.height;
	}

	@Test
	public void nearestAspectRatioWinsThenNearestSize() {
		Camera.Size wide = camera.new Size(1280, 720);
		Camera.Size wideSmall = camera.new Size(640, 360);
		Camera.Size square = camera.new Size(720, 720);
		Camera.Size fourThree = camera.new Size(800, 600);
		// A portrait 16:9 surface takes the 16:9 size nearest its own area, not a closer-sized 4:3.
		assertEquals("640x360", choose(360, 640, square, wide, fourThree, wideSmall));
		// 700x1250 is close to 16:9, and 1280x720 is nearer that size than 640x360 is.
		assertEquals("1280x720", choose(700, 1250, wideSmall, fourThree, wide));
		assertEquals("800x600", choose(480, 640, wide, fourThree, square));
		// With a single candidate, that candidate is returned.
		assertEquals("720x720", choose(500, 500, square));
	}
}
