/*
 * Renders one item that arrives as a serialized TsouBean under the Extra key: its title, its
 * picture loaded by XImageView, and its body text.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.widget.TextView;

import tsou.activity.meilijiuquan.R;
import tsou.lib.base.TsouActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.widget.XImageView;

/**
 * Shows the item of Extra "Extra": its title, picture and text.
 */
public class MainContentActivity extends TsouActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_content);
		// The bean must be present, since getTitle is called on it at once; Skip always puts it.
		// BlogBean items show their full content, all others their des.
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra("Extra");
		((TextView) findViewById(R.id.content_title)).setText(bean.getTitle());
		((XImageView) findViewById(R.id.content_pic)).setImageURL(bean.getLogo());
		((TextView) findViewById(R.id.content_text)).setText(
				bean instanceof BlogBean ? ((BlogBean) bean).getContent() : bean.getDes());
	}
}
