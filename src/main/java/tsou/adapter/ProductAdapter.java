/*
 * Binds ImageListBean products in three layouts chosen by mTypeID: ID_2 gives one full-width image
 * card per row, ID_1 one compact product row, and any other value a grid of two products per row.
 * getCount turns the item count into rows for the grid, and getView dispatches to getView2,
 * getView1 or getView0. onClick reads a stored position back and opens the product's content
 * screen through Skip with the bean, mType and mTypeID.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.meilijiuquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class ProductAdapter extends TsouAdapter<ImageListBean> {

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // One row per item in the ID_1 and ID_2 modes. The two-column grid rounds up, so 5 items
        // give 5 / 2 + 1 = 3 rows and an empty list gives 0.
        int count;
        if (TypeConstant.ID_2.equals(mTypeID))
            count = mData.size();
        else if (TypeConstant.ID_1.equals(mTypeID))
            count = mData.size();
        else {
            if (mData.size() % 2 == 0)
                count = mData.size() / 2;
            else
                count = mData.size() / 2 + 1;
        }
        return count;
    }

    @Override
    public boolean isNeedOnItemClick() {
        // True only in the one-per-row modes; the grid mode instead attaches onClick to each cell
        // image in getView0.
        return TypeConstant.ID_2.equals(mTypeID) || TypeConstant.ID_1.equals(mTypeID);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return TypeConstant.ID_2.equals(mTypeID) ? getView2(position, convertView, parent) : TypeConstant.ID_1
                .equals(mTypeID) ? getView1(position, convertView, parent)
                : getView0(position, convertView, parent);
    }

    private View getView0(int position, View convertView, ViewGroup parent) {
        HolderView0 holderView0 = null;
        // Cell sizes and margins are set once at inflation, because recycled rows keep their
        // layout params.
        if (convertView == null) {
            holderView0 = new HolderView0();
            convertView = View.inflate(mContext, R.layout.pro_0_item, null);

            holderView0.linear1 = (LinearLayout) convertView
                    .findViewById(R.id.linear1);
            holderView0.linear2 = (LinearLayout) convertView
                    .findViewById(R.id.linear2);
            UIResize.setLinearResizeUINew2(holderView0.linear1, 292, 434);
            UIResize.setLinearResizeUINew2(holderView0.linear2, 292, 434);

            holderView0.imagelist1 = (XImageView) convertView
                    .findViewById(R.id.imagelist1);
            UIResize.setRelativeResizeUINew2(holderView0.imagelist1, 292, 280);
            holderView0.imagelist2 = (XImageView) convertView
                    .findViewById(R.id.imagelist2);
            UIResize.setRelativeResizeUINew2(holderView0.imagelist2, 292, 280);

            holderView0.name1 = (TextView) convertView.findViewById(R.id.name1);
            holderView0.name2 = (TextView) convertView.findViewById(R.id.name2);
            UIResize.setRelativeUIMargin(holderView0.name1, 0, 22, 10, 0);
            UIResize.setRelativeUIMargin(holderView0.name2, 0, 22, 10, 0);
            holderView0.newprice1 = (TextView) convertView
                    .findViewById(R.id.newprice1);
            holderView0.newprice2 = (TextView) convertView
                    .findViewById(R.id.newprice2);
            UIResize.setRelativeUIMargin(holderView0.newprice1, 0, 15, 10, 0);
            UIResize.setRelativeUIMargin(holderView0.newprice2, 0, 15, 10, 0);

            convertView.setTag(holderView0);
        } else {
            holderView0 = (HolderView0) convertView.getTag();
        }
        // First item index of this row: row 2 covers items 4 and 5.
        int id = position * 2;
        // Both cells are made visible first, because a reused row may have had one hidden.
        ((View) holderView0.name1.getParent()).setVisibility(View.VISIBLE);
        ((View) holderView0.name2.getParent()).setVisibility(View.VISIBLE);
        // Each cell binds in its own try block. When id or id + 1 is past the end of mData, get
        // throws and the catch hides that cell's container, leaving an empty slot so a short last
        // row keeps its shape.
        try {
            holderView0.name1.setText(mData.get(id).getTitle());
            String logo = mData.get(id).getLogo();
            String price = mData.get(id).getPrice2();
            // A null price hides the price text, and "0.0" shows the no_quotation string. Any
            // other value gets the yuan sign in front, so "12.5" shows as "￥12.5".
            if (price != null) {
                holderView0.newprice1.setVisibility(View.VISIBLE);
                if ("0.0".equals(price)) {
                    holderView0.newprice1.setText(R.string.no_quotation);
                } else
                    holderView0.newprice1.setText("￥" + price);
            } else {
                holderView0.newprice1.setVisibility(View.INVISIBLE);
            }
            holderView0.imagelist1.setImageURL(logo, false);
            // onClick reads this absolute item index in grid mode.
            holderView0.imagelist1.setTag(id);
            holderView0.imagelist1.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holderView0.name1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {

            }

        }
        try {

            // Same price rule as the first cell, applied to item id + 1.
            holderView0.name2.setText(mData.get(id + 1).getTitle());
            String price = mData.get(id + 1).getPrice2();
            if (price != null) {
                holderView0.newprice2.setVisibility(View.VISIBLE);
                if ("0.0".equals(price)) {
                    holderView0.newprice2.setText(R.string.no_quotation);
                } else {
                    holderView0.newprice2.setText("￥" + price);
                }
            } else {
                holderView0.newprice2.setVisibility(View.INVISIBLE);
            }
            String image2 = mData.get(id + 1).getLogo();
            holderView0.imagelist2.setImageURL(image2, false);
            holderView0.imagelist2.setTag(id + 1);
            holderView0.imagelist2.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holderView0.name2.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {

            }

        }

        return convertView;
    }

    public View getView1(int position, View convertView, ViewGroup parent) {
        HolderView1 holderView = null;
        if (convertView == null) {
            holderView = new HolderView1();
            convertView = View.inflate(mContext, R.layout.product_item, null);
            holderView.proLogo = (XImageView) convertView
                    .findViewById(R.id.proLogo);
            holderView.proTitle = (TextView) convertView
                    .findViewById(R.id.proTitle);
            holderView.proPrice = (TextView) convertView
                    .findViewById(R.id.proPrice);
            convertView.setTag(holderView);

        } else {
            holderView = (HolderView1) convertView.getTag();
        }
        // The position goes under the R.id.proLogo key so it does not replace the holder kept in
        // the plain tag; onClick reads this key when mTypeID is ID_1.
        convertView.setTag(R.id.proLogo, position);
        ImageListBean plb = mData.get(position);

        holderView.proLogo.setImageURL(plb.getLogo(), true);
        holderView.proTitle.setText(plb.getTitle());

        // For APP_CID "886" the price text is cleared; otherwise it shows "￥:" followed by price2.
        if (TsouConfig.APP_CID.equals("886")) {
            holderView.proPrice.setText("");
        } else {
            holderView.proPrice.setText("￥:" + plb.getPrice2());
        }

        return convertView;

    }

    /**
     * 图文列表view
     */
    public View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 holderView = null;
        if (convertView == null) {
            holderView = new HolderView2();
            convertView = View.inflate(mContext, R.layout.pro_2_item, null);
            holderView.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            // Stretches the image to the screen width minus its side margins, keeping the layout's
            // height-to-width ratio: a 300 x 150 layout with 10 px margins on a 720 px screen
            // becomes 700 x 350.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holderView.proLogo.getLayoutParams();
            float scale = (float) p.height / p.width;
            p.width = StaticConstant.sWidth - p.leftMargin - p.rightMargin;
            p.height = (int) (p.width * scale);
            holderView.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holderView.proPrice = (TextView) convertView.findViewById(R.id.tvPrice);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView2) convertView.getTag();
        }
        // Stored under the R.id.proLogo key as in getView1, which leaves the holder in the plain
        // tag.
        convertView.setTag(R.id.proLogo, position);

        ImageListBean tnb = mData.get(position);
        holderView.proLogo.setImageURL(tnb.getLogo());
        holderView.proTitle.setText(tnb.getTitle());
        // The price string is shown as is, without a currency sign.
        holderView.proPrice.setText(tnb.getPrice2());// 价格
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position;
        // ID_1 rows keep the position under the R.id.proLogo key. Other modes read the plain
        // Integer tag of the clicked view, which getView0 sets to the item index.
        if (TypeConstant.ID_1.equals(mTypeID))
            position = (Integer) v.getTag(R.id.proLogo);
        else
            position = (Integer) v.getTag();
        ImageListBean b = mData.get(position);
        // The item's iid is passed on as the id of the product to open.
        String chId = b.getIid();
        new Skip(mContext).skipToProductContentActivity(chId, mType, mTypeID, "", b, b);
    }

    /**
     * Cached child views of a two-cell grid row.
     */
    class HolderView0 {
        public RelativeLayout relat1;
        public RelativeLayout relat2;
        public LinearLayout linear1;
        public LinearLayout linear2;
        public XImageView imagelist1;
        public XImageView imagelist2;
        public TextView name1;
        public TextView name2;
        public TextView newprice1;
        public TextView newprice2;
        public LinearLayout llFather;
    }

    class HolderView1 {
        public XImageView proLogo;
        public TextView proTitle;
        public TextView proPrice;
        public ImageView proArrow;
    }

    class HolderView2 {

        public XImageView proLogo;
        public TextView proTitle;
        public TextView proPrice;
    }


}
