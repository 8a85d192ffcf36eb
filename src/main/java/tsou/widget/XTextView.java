/*
 * TextView subclass for layouts, adding nothing beyond the XML constructor.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class XTextView extends TextView {

	public XTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
