/*
 * TextView subclass for layouts that adds nothing beyond its XML constructor.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimeView extends TextView {

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
