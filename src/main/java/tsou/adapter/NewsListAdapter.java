/*
 * Binds NewsListBean items into news rows with a title, an optional image and a date or
 * description line, reusing views through a cached holder. What each row shows depends on mType
 * and mTypeID from the TsouAdapter base and on TsouConfig flags. The item's own logo decides last
 * whether the image stays visible.
 */
package tsou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.meilijiuquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class NewsListAdapter extends TsouAdapter<NewsListBean> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            // The layout is chosen only when a row is first inflated; for these three app ids the
            // alternate item layout is used.
            if (HelpClass.isEqual(TsouConfig.APP_CID, "2362", "2375", "2438")) {
                convertView = View.inflate(mContext,
                        R.layout.news_list_item1, null);
            } else {
                convertView = View.inflate(mContext, R.layout.news_list_item, null);
            }
            holderView.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            holderView.title = (TextView) convertView
                    .findViewById(R.id.news_item_title);
            holderView.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
            holderView.date = (TextView) convertView.findViewById(R.id.news_item_time);
            holderView.titleicon = (ImageView) convertView.findViewById(R.id.news_item_time_icon);//时间图标
            if (TsouConfig.APP_CID.equals(""))
                holderView.titleicon.setVisibility(View.GONE);
            else
                UIResize.setLinearResizeUINew2(holderView.titleicon, 24, 24);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // For types in this config array, the icon comes from ICON_ARRAY indexed by mTypeID.
        // mTypeID must therefore parse as an integer within the array, and an entry of -1 hides
        // the image.
        if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)) {
            int res = TsouRescourse.drawable.ICON_ARRAY[Integer.parseInt(mTypeID)];
            if (res == -1) {
                holderView.imageView.setVisibility(View.GONE);
            } else {
                holderView.imageView.setVisibility(View.VISIBLE);
                holderView.imageView.setImageResource(res);
            }
        }

        // Runs after the icon step and overrides it: an empty or "0.gif" logo hides the image and
        // zeroes its width so the title takes the space.
        if (mData.get(position).getLogo().equals("")
                || mData.get(position).getLogo().equals("0.gif")) {
            holderView.imageView.setVisibility(View.GONE);
            holderView.imageView.getLayoutParams().width = 0;
        } else {
            holderView.imageView.setVisibility(View.VISIBLE);
            // News with type id ID_1 shows a fixed local drawable at 120 x 120 instead of the
            // item's logo URL.
            if (mType.equals(TypeConstant.NEWS) && mTypeID.equals(TypeConstant.ID_1)) {
                holderView.imageView
                        .setBackgroundResource(R.drawable.classify91);
                UIResize.setLinearResizeUINew3(holderView.imageView, 120, 120);
            } else {
                holderView.imageView.setImageURL(mData.get(position).getLogo());
                UIResize.setLinearResizeUINew3(holderView.imageView, 160, 120);
            }
        }
        // Backgrounds alternate by position parity, starting with the even background on row 0.
        // They go on the whole row or only on the content area, depending on the config flag.
        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
            View myView = TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON ? convertView
                    : holderView.llContent;
            int bg_id = (position % 2 == 0) ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
                    : TsouRescourse.drawable.LIST_VIEW_ODD_BG;
            myView.setBackgroundResource(bg_id);
        }

        // An empty title is set to "" explicitly so a recycled row does not keep the previous
        // item's title.
        if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
            holderView.title.setText(mData.get(position).getTitle());

        } else {
            holderView.title.setText("");
        }


        // Type id ID_10 shows the description with the time icon. ID_1 and ID_2 show the first 19
        // characters of regtime, which must be at least that long. Every other case shows the
        // description without the icon.
        if (mType.equals(TypeConstant.NEWS) && mTypeID.equals(TypeConstant.ID_10)) {
            holderView.date.setText(mData.get(position).getDes());
            holderView.titleicon.setVisibility(View.VISIBLE);
        } else if (mType.equals(TypeConstant.NEWS) && HelpClass.isEqual(mTypeID, TypeConstant.ID_1, TypeConstant.ID_2))
        {
            holderView.date.setText(mData.get(position).getRegtime()
                    .substring(0, 19));
            holderView.titleicon.setVisibility(View.GONE);
        } else {
            holderView.date.setText(mData.get(position).getDes());
            holderView.titleicon.setVisibility(View.GONE);

        }

        return convertView;
    }

    /**
     * 控件集合
     */
    class HolderView {
        LinearLayout llContent;
        TextView title;
        XImageView imageView;
        TextView date;
        ImageView titleicon;
    }

}
