/*
 * Resizes a bitmap by building a scale matrix and drawing the whole source through it into a new,
 * filtered bitmap.
 */
package com.teldavo.cymerchant.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtils {

	/** Scales the bitmap to the given width and height. */
	public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
		Matrix matrix = new Matrix();
		// Each axis scales on its own, so a 200x100 bitmap asked for 100x100 gets factors 0.5 and
		// 1.0 and loses its aspect ratio.
		matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
