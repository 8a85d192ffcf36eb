/*
 * Base for the list adapters. It holds the rows' data in one list that setData refills in place
 * and carries the channel's type for layout choices. When a row or a tagged child view is tapped,
 * it opens MainContentActivity through Skip.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.util.Skip;

/**
 * A list's adapter over mData. mType and mTypeID are the channel's type and type id, which choose
 * the rows' layout. As the list's row click listener it opens the row's item.
 */
public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	protected Context mContext;
	/**
	 * The list passed in is kept, not copied, and setData clears it, so a list given to the
	 * constructor is emptied by the first setData.
	 */
	protected List<T> mData;
	protected String mType = "";
	protected String mTypeID = "";

	public TsouAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	public TsouAdapter(Context context, List<T> data) {
		mContext = context;
		mData = data;
	}

	public void setType(String type, String typeId) {
		mType = type;
		mTypeID = typeId;
	}

	/**
	 * Clearing and refilling the same list keeps mData the same object for subclasses, and
	 * notifyDataSetChanged redraws the rows.
	 */
	public void setData(List<T> data) {
		mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Whether the list opens the item of a tapped row: so when each row shows one item. */
	public boolean isNeedOnItemClick() {
		// A subclass whose getCount packs several items into one row makes this false, leaving
		// taps to the rows' own views.
		return getCount() == mData.size();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new Skip(mContext).skipToContentActivity(mType, mTypeID, getItem(position));
	}

	/** Opens the item whose index the tapped view's tag holds. */
	@Override
	public void onClick(View v) {
		// The tag must be the Integer item index set when the view was bound; any other tag fails
		// the cast.
		new Skip(mContext).skipToContentActivity(mType, mTypeID, getItem((Integer) v.getTag()));
	}
}
