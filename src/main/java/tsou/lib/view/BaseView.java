/*
 * Base for screen content held outside an Activity. The constructor calls initView, which must set
 * mContainer, then starts ChannelTask, which fetches Channel_List, parses it into ChannelBeans and
 * passes them to onDataAttached on the UI thread. initView runs from this constructor, before a
 * subclass's own field initializers.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import luki.base.AppException;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * A screen's content, built in initView into mContainer, which the activity shows. Once built, it
 * loads the home channels from the server and hands them to onDataAttached.
 */
public abstract class BaseView {

	protected Context mContext;
	protected View mContainer;

	public BaseView(Context context) {
		mContext = context;
		// Order matters: findViewById and getContainer use mContainer, so initView must build it
		// before the task can deliver data.
		initView();
		new ChannelTask().execute();
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception;

	public View getContainer() {
		return mContainer;
	}

	public Context getContext() {
		return mContext;
	}

	protected View inflate(int layout, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(layout, root);
	}

	protected View findViewById(int id) {
		return mContainer.findViewById(id);
	}

	protected void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	/**
	 * mContext must be an Activity, or the cast fails.
	 */
	protected void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	class ChannelTask extends AsyncTask<Void, Void, AsyncResult<ChannelBean>> {

		@Override
		protected AsyncResult<ChannelBean> doInBackground(Void... params) {
			try {
				String json = Protocol.getInstance(mContext).getJsonData(
						ServersPort.getInstance().Channel_List());
				AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
				result.list = new Gson().fromJson(json, new TypeToken<List<ChannelBean>>() {
				}.getType());
				return result;
			} catch (AppException e) {
				Log.w("BaseView", "channels not loaded", e);
				// A failed request gives null, which onPostExecute treats as no data, so
				// onDataAttached is not called.
				return null;
			}
		}

		@Override
		protected void onPostExecute(AsyncResult<ChannelBean> result) {
			if (result == null) {
				return;
			}
			// Exceptions thrown while showing the data are logged, so a bad answer cannot crash
			// the screen.
			try {
				onDataAttached(result);
			} catch (Exception e) {
				Log.w("BaseView", "channels not shown", e);
			}
		}
	}
}
