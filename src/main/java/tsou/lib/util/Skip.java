/*
 * Starts screens from any Context. Every public method goes through skip, which sends the bean
 * under Extra, its title under ExtraTitle and ExtraHasBack as true, so TsouActivity titles the new
 * screen and gives it an up button.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.MainContentActivity;
import tsou.lib.activity.MainListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;

/**
 * Opens the list of a channel and the content of an item.
 */
public class Skip {

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/**
	 * Lists open in MainListActivity; every content method, whatever the type, opens
	 * MainContentActivity with the bean.
	 */
	public void skipToListActivity(ChannelBean bean) {
		skip(MainListActivity.class, bean);
	}

	public void skipToContentActivity(String type, String typeId, TsouBean bean) {
		skip(MainContentActivity.class, bean);
	}

	public void skipToNewsContentActivity(String chid, String type, String typeId, String title,
			TsouBean bean) {
		skip(MainContentActivity.class, bean);
	}

	public void skipToGroupContentActivity(String chid, String type, String typeId, String title,
			TsouBean bean, ImageListBean item) {
		skip(MainContentActivity.class, bean);
	}

	public void skipToCompanyContentActivity(String chid, String type, String typeId,
			String title, TsouBean bean, ImageListBean item) {
		skip(MainContentActivity.class, bean);
	}

	public void skipToProductContentActivity(String chid, String type, String typeId,
			String title, TsouBean bean, ImageListBean item) {
		skip(MainContentActivity.class, bean);
	}

	private void skip(Class<?> screen, TsouBean bean) {
		// The bean must be non-null, since its title is read here.
		mContext.startActivity(new Intent(mContext, screen).putExtra("Extra", bean)
				.putExtra("ExtraTitle", bean.getTitle()).putExtra("ExtraHasBack", true));
	}
}
