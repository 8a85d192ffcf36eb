/*
 * Binds ChannelBean lists in two modes chosen by mTypeID. For ID_2 each list row is a grid row of
 * three cells, or four when TsouConfig.APP_CID is "1032"; otherwise each row shows one channel
 * with its logo, title and an optional English subtitle. getCount turns the item count into a row
 * count, and getView sends each row to getView1 or getView2. getView2 tags every cell image with
 * its absolute index in mData, so onClick can fetch the matching bean and open the next screen
 * through Skip. calc2 sizes the grid cells from the screen width and replaces the list divider
 * with a blank gap.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import tsou.activity.meilijiuquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * 列表页适配器
 */
public class ListColumnAdapter extends TsouAdapter<ChannelBean> implements View.OnClickListener {

    private String mChid;
    /**
     * Read once from TsouConfig when the adapter is created; in grid mode it decides whether each
     * cell shows its title text under the image.
     */
    private boolean isNeedTitle = TsouConfig.LIST_HAS_COLUMN_TITLE;
    /**
     * Cell size computed by calc2 from the screen width; no other method here assigns them.
     */
    private int width, height;
    private ListView father;
    /**
     * Holds the chid of the row most recently bound by getView1; it is overwritten on every bind.
     */
    private String mChid1;

    public ListColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Default of one list row per item; only the grid mode ID_2 divides it.
        int count = mData.size();
        // Rows are the item count divided by the column count, rounded up, so a partial last row
        // still appears: 7 items give 7 / 3 + 1 = 3 rows, or 7 / 4 + 1 = 2 rows for APP_CID
        // "1032". An empty list gives 0 rows.
        if (TypeConstant.ID_2.equals(mTypeID)) {
            if (mData.size() % 3 == 0)
                count = mData.size() / 3;
            else
                count = mData.size() / 3 + 1;

            // This replaces the three-column count computed just above.
            if (TsouConfig.APP_CID.equals("1032")) {
                if (mData.size() % 4 == 0)
                    count = mData.size() / 4;
                else
                    count = mData.size() / 4 + 1;
            }
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            count = mData.size();
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any mTypeID other than ID_2 falls back to the single-channel row.
        return TypeConstant.ID_2.equals(mTypeID) ? getView2(position, convertView, parent) : getView1(position, convertView, parent);
    }

    /**
     * Takes the ListView this adapter feeds. Its paddings and current divider height are read
     * before the divider is replaced, so call this after the list's padding and divider are set.
     */
    public void calc2(ListView father) {
        if (TsouConfig.APP_CID.equals("1032")) {
            int horizontal_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_horizontal_spacing);
            int vertical_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_vertical_spacing);
            // Four columns share the width left after list padding and three gaps: with sWidth
            // 720, no padding and 10 px spacing, (720 - 30) / 4 = 172 px per cell.
            width = (StaticConstant.sWidth - father.getPaddingLeft() - father.getPaddingRight()
                    - horizontal_spacing * 3) / 4;
            // Cell height follows TsouConfig.BIAN_MIN_SCALE, plus the vertical gap and the divider
            // height the list had before this call.
            height = (int) (width * TsouConfig.BIAN_MIN_SCALE) + vertical_spacing + father.getDividerHeight();
            // An empty BitmapDrawable draws nothing, so the divider becomes a transparent gap of
            // vertical_spacing pixels between grid rows.
            father.setDivider(new BitmapDrawable());
            father.setDividerHeight(vertical_spacing);
        } else if (TsouConfig.APP_CID.equals("1561")) {
            int horizontal_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_horizontal_spacing);
            int vertical_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_vertical_spacing);
            // Here the cell size ignores padding and spacing: with sWidth 721, width is 720 / 3 =
            // 240 and height is 720 / 3 * 221 / 213 = 249 after integer division.
            width = (StaticConstant.sWidth - 1) / 3;
            height = (StaticConstant.sWidth - 1) / 3 * 221 / 213;
            father.setDivider(new BitmapDrawable());
            father.setDividerHeight(vertical_spacing);

        } else {
            int horizontal_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_horizontal_spacing);
            int vertical_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_vertical_spacing);
            // Three columns share the width left after padding and two gaps: with sWidth 720, no
            // padding and 10 px spacing, (720 - 20) / 3 = 233 px.
            width = (StaticConstant.sWidth - father.getPaddingLeft() - father.getPaddingRight()
                    - horizontal_spacing * 2) / 3;
            height = (int) (width * TsouConfig.BIAN_MIN_SCALE) + vertical_spacing + father.getDividerHeight();
            father.setDivider(new BitmapDrawable());
            father.setDividerHeight(vertical_spacing);
        }
    }

    private View getView1(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // View holder pattern: child views are looked up once per inflated row and cached in the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(mContext, R.layout.column_classification_item, null);
            holderView.logo = (XImageView) convertView.findViewById(R.id.logo);
            holderView.title = (TextView) convertView.findViewById(R.id.list_item_title);
            holderView.title1 = (TextView) convertView.findViewById(R.id.english);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        String logo = mData.get(position).getLogo();
        // A logo equal to "0.gif" hides the image instead of loading it; any other value is handed
        // to XImageView to load.
        if (!HelpClass.isEqual(logo, "0.gif")) {
            holderView.logo.setVisibility(View.VISIBLE);
            holderView.logo.setImageURL(logo,true);
        } else {
            holderView.logo.setVisibility(View.GONE);
        }

        mChid1 = mData.get(position).getChid();
        // Only channels with one of these six chids get the English subtitle line; all others hide
        // it.
        if (HelpClass.isEqual(mChid1, "96066", "96067", "96068", "96069", "96070", "96071")) {
            holderView.title1.setVisibility(View.VISIBLE);
            // The subtitle text is picked by row position, not by chid: position 2 shows "Best
            // travel time". For positions 6 and above the text is not set here and the line stays
            // visible.
            if (position < 6) {
                switch (position) {
                    case 0:
                        holderView.title1.setText("Weather");
                        break;
                    case 1:
                        holderView.title1.setText("Tips");
                        break;
                    case 2:
                        holderView.title1.setText("Best travel time");
                        break;
                    case 3:
                        holderView.title1.setText("Featured Activities");
                        break;
                    case 4:
                        holderView.title1.setText("City Guides");
                        break;
                    case 5:
                        holderView.title1.setText("Service Phone");
                        break;
                }
            }

        } else {
            holderView.title1.setVisibility(View.GONE);//英语
        }
        holderView.title.setText(mData.get(position).getTitle());
        // Per-app logo sizes. APP_CID holds a single value, so at most one of these resize calls
        // runs for a row.
        if (TsouConfig.APP_CID.equals("1032")) {
            UIResize.setRelativeResizeUINew(holderView.logo, 95);
        }
        if (TsouConfig.APP_CID.equals("1042")){
            UIResize.setRelativeResizeUINew(holderView.logo, 80);
        }
        if (TsouConfig.APP_CID.equals("1092")){
                UIResize.setLinearResizeUINew2(holderView.logo, 124, 79);
        }if (TsouConfig.APP_CID.equals("1010")){
            UIResize.setLinearResizeUINew2(holderView.logo, 70, 40);
        }if (TsouConfig.APP_CID.equals("1008")){
            UIResize.setRelativeResizeUINew2(holderView.logo, 124, 79);
        }if (TsouConfig.APP_CID.equals("1145")){
            UIResize.setLinearResizeUINew2(holderView.logo, 124, 79);
        }
        return convertView;
    }

    private View getView2(int position, View convertView,
                          ViewGroup parent) {
        HolderView2 holderView2 = null;
        // Grid rows use the four-cell layout for APP_CID "1032" and the three-cell layout
        // otherwise; the fourth cell's views are looked up only in the four-cell case.
        if (convertView == null) {
            holderView2 = new HolderView2();
            if (TsouConfig.APP_CID.equals("1032")) {
                convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);
            } else
                convertView = View.inflate(mContext, R.layout.image_company_list_item, null);
            holderView2.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holderView2.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holderView2.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holderView2.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holderView2.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
            holderView2.textViewList2 = (TextView) convertView.findViewById(R.id.textViewList2);
            if (TsouConfig.APP_CID.equals("1032")) {
                holderView2.imageViewList3 = (XImageView) convertView.findViewById(R.id.imageViewList3);
                holderView2.textViewList3 = (TextView) convertView.findViewById(R.id.textViewList3);
            }
            convertView.setTag(holderView2);
        } else {
            holderView2 = (HolderView2) convertView.getTag();

        }
        // First item index of this row: row 2 of a three-column grid starts at item 6 and covers
        // items 6, 7 and 8.
        int id = position * 3;
        if (TsouConfig.APP_CID.equals("1032"))
            id = position * 4;

        String mChid = mData.get(position).getChid();
        if (HelpClass.isEqual(mChid, "99331", "99332", "99333", "99334", "99335", "99336", "99337", "99338", "99339")) {
            UIResize.setLinearResizeUINew2(holderView2.imageViewList, 194, 203);
            UIResize.setLinearResizeUINew2(holderView2.imageViewList1, 194, 203);
            UIResize.setLinearResizeUINew2(holderView2.imageViewList2, 194, 203);
        } else {
            UIResize.setLinearResizeUINew2(holderView2.imageViewList, 194, 203);
            UIResize.setLinearResizeUINew2(holderView2.imageViewList1, 194, 203);
            UIResize.setLinearResizeUINew2(holderView2.imageViewList2, 194, 203);
        }

        // Each cell is filled inside its own try block. Past the end of mData, get throws and the
        // catch handles that cell alone, so a short last row still binds its leading cells.
        try {
            String imageURL = mData.get(id).getLogo();
            // Made visible again because a recycled row may have hidden this cell in an earlier
            // bind.
            holderView2.imageViewList.setVisibility(View.VISIBLE);
            holderView2.imageViewList.setImageURL(imageURL,true);
            // The absolute index in mData is stored as the tag; onClick reads it back to fetch the
            // bean.
            holderView2.imageViewList.setTag(id);
            holderView2.imageViewList.setOnClickListener(this);
            if (isNeedTitle) {
                holderView2.textViewList.setVisibility(View.VISIBLE);
                holderView2.textViewList.setText(mData.get(id).getTitle());
            } else
                holderView2.textViewList.setVisibility(View.GONE);
        } catch (Exception e) {
            // The first cell only logs the failure; with getCount's row count, every row's first
            // index is below the list size.
            e.printStackTrace();
        }

        try {
            String image2 = mData.get(id + 1).getLogo();
            holderView2.imageViewList1.setVisibility(View.VISIBLE);
            holderView2.imageViewList1.setImageURL(image2,true);
            holderView2.imageViewList1.setTag(id + 1);
            holderView2.imageViewList1.setOnClickListener(this);
            if (isNeedTitle) {
                holderView2.textViewList1.setVisibility(View.VISIBLE);
                holderView2.textViewList1.setText(mData.get(id + 1).getTitle());
            } else
                holderView2.textViewList1.setVisibility(View.GONE);

        } catch (Exception e) {
            // A missing second or third item leaves an INVISIBLE cell, which keeps its space so
            // the other cells stay in their columns.
            holderView2.imageViewList1.setVisibility(View.INVISIBLE);
        }
        try {
            String image3 = mData.get(id + 2).getLogo();
            holderView2.imageViewList2.setVisibility(View.VISIBLE);
            holderView2.imageViewList2.setImageURL(image3,true);
            holderView2.imageViewList2.setTag(id + 2);
            holderView2.imageViewList2.setOnClickListener(this);
            if (isNeedTitle) {
                holderView2.textViewList2.setVisibility(View.VISIBLE);
                holderView2.textViewList2.setText(mData.get(id + 2).getTitle());
            } else
                holderView2.textViewList2.setVisibility(View.GONE);

        } catch (Exception e) {
            holderView2.imageViewList2.setVisibility(View.INVISIBLE);
        }
        // Only the four-column layout has a fourth cell to fill.
        if (TsouConfig.APP_CID.equals("1032")) {
            try {
                String image4 = mData.get(id + 3).getLogo();
                holderView2.imageViewList3.setVisibility(View.VISIBLE);
                holderView2.imageViewList3.setImageURL(image4,true);
                holderView2.imageViewList3.setTag(id + 3);
                holderView2.imageViewList3.setOnClickListener(this);
                if (isNeedTitle) {
                    holderView2.textViewList3.setVisibility(View.VISIBLE);
                    holderView2.textViewList3.setText(mData.get(id + 3).getTitle());
                } else
                    holderView2.textViewList3.setVisibility(View.GONE);

            } catch (Exception e) {
                holderView2.imageViewList3.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in getView2; only views with that tag reach this
        // listener here.
        int tag = (Integer) v.getTag();
        ChannelBean b = mData.get(tag);
        Skip skip = new Skip(mContext);
        // Grid cells open the channel's list screen, and single rows open its content screen with
        // the current type and type id; other type ids do nothing.
        if (TypeConstant.ID_2.equals(mTypeID)) {
            skip.skipToListActivity(b);
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            skip.skipToContentActivity(mType, mTypeID, b);
        }
    }

    /**
     * Cached child views for a single-channel row.
     */
    class HolderView {
        XImageView logo;
        TextView title;

        TextView title1;
    }

    /**
     * Cached child views for a grid row; the fourth pair is set only for APP_CID "1032".
     */
    class HolderView2 {
        public TextView textViewList;
        public TextView textViewList1;
        public TextView textViewList2;
        public TextView textViewList3;
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public XImageView imageViewList2;
        public XImageView imageViewList3;

    }

}
