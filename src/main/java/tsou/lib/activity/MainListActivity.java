/*
 * Shows one channel's list. onCreate picks an adapter by the channel's sub-channels or type, show
 * attaches it to the ListView, and load fetches up to PAGE_SIZE items in the background and fills
 * the adapter. Sub-channel lists come from the channel itself and make no request.
 */
package tsou.lib.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import luki.base.AppException;
import tsou.activity.meilijiuquan.R;
import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.ListColumnAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.lib.base.TsouActivity;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * The list of the channel in Extra "Extra": its sub-channels when it has any, else its items from
 * the server, in the adapter of the channel's type.
 */
public class MainListActivity extends TsouActivity {

	/**
	 * Item count asked of the server; ServersPort passes it as the size parameter.
	 */
	private static final int PAGE_SIZE = 20;

	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list);
		mListView = (ListView) findViewById(R.id.list);
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra("Extra");
		String type = channel.getType();
		String chid = channel.getChid();
		ServersPort port = ServersPort.getInstance();
		// Sub-channels win over type: a non-empty son list is shown as columns whatever the type,
		// while a null or empty son falls through to the type branches.
		if (channel.getSon() != null && !channel.getSon().isEmpty()) {
			ListColumnAdapter adapter = new ListColumnAdapter(this);
			adapter.setData(channel.getSon());
			show(adapter, channel);
			if (TypeConstant.ID_2.equals(channel.getTypeid())) {
				adapter.calc2(mListView);
			}
		} else if (TypeConstant.NEWS.equals(type)) {
			load(show(new NewsListAdapter(this), channel), port.News_List(chid, PAGE_SIZE),
					NewsListBean.class);
		} else if (TypeConstant.BLOG.equals(type)) {
			load(show(new BlogAdapter(this), channel), port.Blog_List(chid, PAGE_SIZE),
					BlogBean.class);
		} else if (TypeConstant.PRODUCT.equals(type)) {
			load(show(new ProductAdapter(this), channel), port.Product_List(chid, PAGE_SIZE),
					ImageListBean.class);
		} else {
			// Group and image channels have their own URLs but share CompanyAdapter and
			// ImageListBean with companies; any unknown type is read as a company list.
			String url = TypeConstant.GROUP.equals(type) ? port.Group_List(chid, PAGE_SIZE)
					: TypeConstant.IMAGE.equals(type) ? port.Image_List(chid, PAGE_SIZE)
							: port.Company_List(chid, PAGE_SIZE);
			load(show(new CompanyAdapter(this), channel), url, ImageListBean.class);
		}
	}

	/**
	 * Sets the type before attaching, so rows use the channel's layout from the first draw, and
	 * returns the adapter so load can fill it in one expression.
	 */
	private <T extends TsouBean> TsouAdapter<T> show(TsouAdapter<T> adapter, ChannelBean channel) {
		adapter.setType(channel.getType(), channel.getTypeid());
		mListView.setAdapter(adapter);
		if (adapter.isNeedOnItemClick()) {
			mListView.setOnItemClickListener(adapter);
		}
		return adapter;
	}

	/** Fills the adapter with the items at url, off the UI thread. */
	private <T extends TsouBean> void load(final TsouAdapter<T> adapter, final String url,
			final Class<T> beanClass) {
		// The request and parsing run in doInBackground; setData runs in onPostExecute on the UI
		// thread, where adapter changes belong.
		new AsyncTask<Void, Void, List<T>>() {

			@Override
			protected List<T> doInBackground(Void... params) {
				try {
					String json = Protocol.getInstance(MainListActivity.this).getJsonData(url);
					// getParameterized builds List of beanClass at run time because T is erased;
					// an empty body makes Gson return null, which leaves the list unchanged.
					return new Gson().fromJson(json,
							TypeToken.getParameterized(List.class, beanClass).getType());
				} catch (AppException e) {
					// A failed request becomes null, so onPostExecute skips the update and the
					// list stays empty.
					Log.w("MainListActivity", "items not loaded", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<T> items) {
				if (items != null) {
					adapter.setData(items);
				}
			}
		}.execute();
	}
}
