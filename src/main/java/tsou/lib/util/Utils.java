/*
 * Decodes a drawable resource into a BitmapDrawable tied to the context's resources, so it draws
 * at the screen density.
 */
package tsou.lib.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class Utils {

	/** The picture resource resId as a drawable. */
	public static BitmapDrawable getOptionsDrawable(Context context, int resId) {
		return new BitmapDrawable(context.getResources(),
				BitmapFactory.decodeResource(context.getResources(), resId));
	}
}
