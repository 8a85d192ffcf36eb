/*
 * Binds BlogBean items to list rows in one of two layouts chosen by the inherited mTypeID: a
 * large-logo card with a detail button for ID_1000, and a title-and-time row for every other type.
 * Each layout keeps its widgets in a holder stored as the row's tag, so recycled rows skip the
 * findViewById lookups. mType and mTypeID also steer choices inside the default layout. Both
 * values are passed on when the detail button opens the content screen.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.meilijiuquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class BlogAdapter extends TsouAdapter<BlogBean> {

	public BlogAdapter(Context context) {
        super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Only an mTypeID equal to ID_1000 gets the card layout; every other value, including
        // null, falls through to getViewOther.
        return TypeConstant.ID_1000.equals(mTypeID) ? getView1000(position, convertView, parent) : getViewOther(position, convertView, parent);
    }

	@SuppressLint("WrongViewCast")
	private View getView1000(int position, View convertView, ViewGroup parent) {
		HolderView1000 holder;
		if (convertView == null) {
			holder = new HolderView1000();
			convertView = View.inflate(this.mContext, R.layout.blog_1000_item, null);
			holder.logo = (XImageView) convertView.findViewById(R.id.logo);
            // The title id is taken from the um.tsou.share.lib R class, not from the app's own R.
            holder.title = (TextView) convertView.findViewById(um.tsou.share.lib.R.id.title);
            // The logo height is half of six sevenths of the screen width: with sWidth 1080 that
            // is 1080*6/7/2 ≈ 462.8, truncated to 462.
            holder.logo.getLayoutParams().height = (int) (StaticConstant.sWidth * 6.0f / 7.0f / 2.0f);
            holder.tvDes = (TimeView) convertView.findViewById(R.id.tvDes);
            holder.btnDetail = (Button) convertView.findViewById(R.id.btnDetail);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1000) convertView.getTag();
		}

        // The position goes under the R.id.logo key, so it does not replace the holder stored as
        // the plain tag.
        convertView.setTag(R.id.logo,position);

		final BlogBean bean = this.mData.get(position);
        // The listener reads the bean back from the button's tag rather than holding it, so a
        // recycled row opens the item it currently shows.
        holder.btnDetail.setTag(bean);
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TsouBean tag = (TsouBean) v.getTag();
                new Skip(mContext).skipToContentActivity(mType,mTypeID,tag);
            }
        });
        holder.logo.setBlogBackgroundURL(bean.getLogo());
        holder.title.setText(bean.getTitle());
		return convertView;
	}

    /**
     * 默认适配器图片适配
     */
    public View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.blog_list_item, null);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            holder.img = (XImageView) convertView.findViewById(R.id.news_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.news_item_time);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        String url = getItem(position).getLogo();
        // Only a non-empty logo other than "0.gif" counts as an image. Such an image is shown only
        // under BLOG type ID_1; under any other type its visibility stays as the recycled row left
        // it.
        if (!TextUtils.isEmpty(url) && !url.equals("0.gif")) {
            if (mType.equals(TypeConstant.BLOG) && mTypeID.equals(TypeConstant.ID_1)) {
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBlogBackgroundURL(getItem(position).getLogo());
                UIResize.setRelativeResizeUINew2(holder.img, 120, 120);

            }
        } else {
            holder.img.setVisibility(View.GONE);
            holder.img.getLayoutParams().width = 0;
        }
        // BLOG type ID_2 rows always show the fixed classify90 drawable and put the item's
        // content, not a date, in the time field.
        if (mType.equals(TypeConstant.BLOG) && mTypeID.equals(TypeConstant.ID_2)) {
            holder.title.setText(getItem(position).getTitle());

            String newDate = getItem(position).getContent();
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setBackgroundResource(R.drawable.classify90);
            UIResize.setRelativeResizeUINew3(holder.img, 120, 120);
            holder.time.setText(newDate);
            holder.time.setSingleLine();
            holder.time.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.title.setText(getItem(position).getTitle());
            // Keeps the first 19 characters of regtime. A null regtime, or one shorter than 19
            // characters, makes this line throw.
            String newDate = getItem(position).getRegtime().substring(0, 19);
            holder.time.setText(newDate);
            holder.time.setSingleLine();
            holder.time.setEllipsize(TextUtils.TruncateAt.END);

        }
        return convertView;
    }

    /**
     * Widgets of the ID_1000 card layout, cached on the row's plain tag.
     */
    class HolderView1000 {
        public XImageView logo;
        public TextView title;
        public TimeView tvDes;
        public Button btnDetail;
    }
    class HolderView {
        LinearLayout llContent;
        XImageView img;
        TextView title;
        TextView time;
    }
}
