/*
 * Binds ImageListBean items to list rows whose layout depends on the inherited mTypeID. The
 * layouts are single-item cards, a row with a dial button, or grids that pack two or three items
 * into one row. getCount, isNeedOnItemClick and getView must agree on this mapping, because grid
 * rows index mData by position times the column count. Grid cells and company_2_layout cards carry
 * an Integer item index as their tag and share this adapter's onClick, which looks the bean up and
 * opens the company content screen through Skip. Holders are cached on recycled views; the
 * company_2_layout holder sits under the R.id.ivLogo key because that layout's plain tag holds the
 * position.
 */
package tsou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.meilijiuquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class CompanyAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener {

    public CompanyAdapter(Context context) {
        super(context);
        }


    // 列表格数
    @Override
    public int getCount() {
        // Gives one row per item for ID_1000, ID_1, ID_10, "2501", ID_2, ID_400 and ID_5. ID_3
        // packs three items per row and any other type packs two, rounding up: 7 items give 3 rows
        // under ID_3, and 5 items give 3 rows otherwise.
        return HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, TypeConstant.ID_10, "2501") ? mData.size() :
                HelpClass.isEqual(mTypeID, TypeConstant.ID_2) ? mData.size() :
                TypeConstant.ID_400.equals(mTypeID) ? mData.size() :
                        //3格
                        TypeConstant.ID_3.equals(mTypeID) ? mData.size() % 3 == 0 ? mData.size() / 3 :
                                mData.size() / 3 + 1
                                //5格
                                :TypeConstant.ID_5.equals(mTypeID)?mData.size() :
                                mData.size() % 2 == 0 ? mData.size() / 2 : (mData.size() / 2) + 1;
    }

    // 图文模式 需要有监听器的控件

    @Override
    public boolean isNeedOnItemClick() {
        // True exactly for the types that getCount lays out one item per row. The grid types
        // return false because each cell registers this adapter as its own click listener.
        return HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, TypeConstant.ID_10, "2501") || HelpClass.isEqual(mTypeID, TypeConstant.ID_2)
                || TypeConstant.ID_400.equals(mTypeID) || TypeConstant.ID_5.equals(mTypeID);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ID_1000, ID_1 and "2501" go to getView1000; ID_2 and ID_400 to getView2; ID_3 to
        // getView3; ID_5 to getView5; ID_10 to getView4. Every other type goes to the two-per-row
        // getViewOther, matching the row counts in getCount.
        return HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, "2501") ? getView1000(position, convertView, parent) :
                // 2栏
                HelpClass.isEqual(mTypeID, TypeConstant.ID_2, TypeConstant.ID_400) ? getView2(position, convertView, parent) :
                // 3栏
                TypeConstant.ID_3.equals(mTypeID) ? getView3(position, convertView, parent) :

                        //5栏
                        HelpClass.isEqual(mTypeID, TypeConstant.ID_5) ? getView5(position, convertView, parent) :
                // 4栏
                TypeConstant.ID_10.equals(mTypeID) ? getView4(position, convertView, parent) : getViewOther(position, convertView, parent);

    }

    /**
     * 2栏
     *
     * @param position:内容项编号
     * @param convertView
     * @param parent
     * @return
     */
    private View getView2(final int position, View convertView, ViewGroup parent) {
        HolderView2 holder = null;
        // The holder lives under the R.id.ivLogo key, and a missing key forces a fresh inflate.
        // This matters because getView1000 can hand over a recycled view built from its own
        // layout.
        if (convertView == null || convertView.getTag(R.id.ivLogo) == null) {
            convertView = View.inflate(this.mContext, R.layout.company_2_layout, null);
            holder = new HolderView2();
            holder.content = (LinearLayout) convertView.findViewById(R.id.llContent);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);

            // Logo控件宽高设置
            holder.ivLogo.getLayoutParams().width = StaticConstant.sWidth - holder.content.getLeft() -
                    holder.content.getRight() - ((LinearLayout.MarginLayoutParams) holder.content.getLayoutParams()).leftMargin -
                    ((LinearLayout.MarginLayoutParams) holder.content.getLayoutParams()).rightMargin;
            // The height is three quarters of the width, so a logo 1000 px wide is 750 px tall.
            holder.ivLogo.getLayoutParams().height = holder.ivLogo.getLayoutParams().width * 3 / 4;

            convertView.setTag(R.id.ivLogo, holder);
        } else {
            holder = (HolderView2) convertView.getTag(R.id.ivLogo);
        }

        final ImageListBean bean = this.getItem(position);

        holder.tvTitle.setText(bean.getTitle());
        holder.ivLogo.setImageURL(bean.getLogo());
        holder.tvDes.setText(bean.getDes());

        // The plain tag carries the item index for onClick, which is why the holder cannot also
        // use it.
        convertView.setTag(position);
        convertView.setOnClickListener(this);

        return convertView;
    }

    /**
     * 4栏
     *
     * @param position:内容项编号
     * @param convertView
     * @param parent
     * @return
     */
    private View getView4(final int position, View convertView, ViewGroup parent) {
        HolderView4 holder = null;

        if (convertView == null) {
            holder = new HolderView4();
            convertView = View.inflate(this.mContext, R.layout.company_list_item_2, null);

            holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.address = (TextView) convertView.findViewById(R.id.news_item_address);
            holder.tel = (TextView) convertView.findViewById(R.id.news_item_tel);

            holder.call = (ImageView) convertView.findViewById(R.id.img_call);
            // The dial button is sized to 82 by 81 through UIResize once, when the row is
            // inflated.
            UIResize.setRelativeResizeUINew2(holder.call, 82, 81);


            convertView.setTag(holder);
        } else {
            holder = (HolderView4) convertView.getTag();
        }
        // The listener is set on every bind, so a reused row dials the position it now shows.
        holder.call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing happens when the item has no phone number. Otherwise ACTION_DIAL opens
                // the dialer with the number filled in, without placing the call.
                if (mData.get(position).getTel()!=null && !mData.get(position).getTel().equals("")) {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mData.get(position).getTel()));
                    mContext.startActivity(phoneIntent);

                }
            }
        });

        // With alternating backgrounds on, even positions get LIST_VIEW_EVEN_BG and odd ones
        // LIST_VIEW_ODD_BG, so position 3 gets the odd drawable. The whole row is painted when the
        // background includes the icon; otherwise only llContent is.
        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
            View myView;
            if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
                myView = convertView;
            }
            else {
                myView = holder.llContent;
            }
            int drawableId = position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
                    : TsouRescourse.drawable.LIST_VIEW_ODD_BG;
            myView.setBackgroundResource(drawableId);
        }

        ImageListBean bean = mData.get(position);

        // findViewById returns null when the layout has no such id, so each text view is set only
        // if it was found.
        if (holder.title != null)
            holder.title.setText(bean.getTitle());

        if (holder.address != null)
            holder.address.setText(HelpClass.isEmpty(bean.getAddress()) ? "　" : bean.getAddress());

        if (holder.tel != null)
            holder.tel.setText(HelpClass.isEmpty(bean.getTel()) ? "　" : bean.getTel());
        return convertView;
    }

    /**
     * 默认适配器(2格)
     *
     * @param position:内容项编号
     * @param convertView
     * @param parent
     * @return
     */
    private View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.image_list_item1, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.bglist = (XImageView) convertView.findViewById(R.id.bglist);
            holder.bglist1 = (XImageView) convertView.findViewById(R.id.bglist1);
            // The two list images are sized to 290 by 217 and the bglist frames to 292 by 280
            // through UIResize, once per inflate.
            UIResize.setRelativeResizeUINew2(holder.imageViewList, 290, 217);
            UIResize.setRelativeResizeUINew2(holder.imageViewList1, 290, 217);
            UIResize.setRelativeResizeUINew2(holder.bglist, 292, 280);
            UIResize.setRelativeResizeUINew2(holder.bglist1, 292, 280);

            holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);

            holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holder.price =(TextView)convertView.findViewById(R.id.price);
            holder.price1=(TextView)convertView.findViewById(R.id.price1);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // Row p shows items 2p and 2p+1, so row 2 shows items 4 and 5.
        int count = position * 2;
        // Both cells are made visible first, because an earlier bind of this recycled row may have
        // hidden them.
        try {
            ((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // Any exception in this block, such as an index past the end of mData, hides the cell's
        // parent with INVISIBLE, so the cell still keeps its space.
        try {
            holder.textViewList.setText(mData.get(count).getTitle());
            String image_url = mData.get(count).getLogo();
            String price =mData.get(count).getPrice2();
            // A null price hides the price view. "0.0" shows the no-quote text, and any other
            // value is prefixed with ￥.
            if(price!=null) {
                holder.price.setVisibility(View.VISIBLE);
                // 当报价为0时显示暂无报价
                if ("0.0".equals(price)){
                    holder.price.setText("暂无报价");
                }else{
                    holder.price.setText("￥"+price);
                }

            } else {
                holder.price.setVisibility(View.INVISIBLE);
            }
            holder.imageViewList.setImageURL8(image_url);
            // The image's tag is the index into mData that onClick reads back.
            holder.imageViewList.setTag(count);
            holder.imageViewList.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
            }
        }
        // Item 2p+1 is missing on the last row when the count is odd: 5 items leave row 2 with
        // only item 4, and the second cell is then hidden.
        try {
            holder.textViewList1.setText(mData.get(count + 1).getTitle());
            String price1 = mData.get(count+1).getPrice2();
            if(price1!=null) {
                holder.price1.setVisibility(View.VISIBLE);
                // 当报价为0时显示暂无报价
                if ("0.0".equals(price1)){
                    holder.price1.setText("暂无报价");
                }else{
                    holder.price1.setText("￥"+price1);
                }

            } else {
                holder.price1.setVisibility(View.INVISIBLE);
            }
            String image_url1 = mData.get(count + 1).getLogo();
            holder.imageViewList1.setImageURL8(image_url1);

            holder.imageViewList1.setTag(count + 1);
            holder.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
            }
        }

        if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {

            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * 3栏
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private View getView3(int position, View convertView, ViewGroup parent) {
        HolderView3 holder = null;
        if (convertView == null) {
            holder = new HolderView3();
            convertView = View.inflate(this.mContext, R.layout.image_company_list_item1, null);

            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);

            //imageviewlist的宽高设置为屏幕宽度/3
            ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
            lp.width = StaticConstant.sWidth / 3;
            lp.height = StaticConstant.sWidth / 3;
            holder.imageViewList.setLayoutParams(lp);
            holder.imageViewList1.setLayoutParams(lp);
            holder.imageViewList2.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (HolderView3) convertView.getTag();
        }

        // Row p shows items 3p to 3p+2. Item 3p is read without a guard because getCount rounds
        // up, so every row has at least its first item.
        int count = position * 3;
        String image_url = mData.get(count).getLogo();
        holder.imageViewList.setVisibility(View.VISIBLE);
        holder.imageViewList.setImageURL(image_url);
        holder.imageViewList.setTag(count);
        holder.imageViewList.setOnClickListener(this);
        // Missing second or third items leave those cells INVISIBLE. With 7 items, for example,
        // row 2 holds only item 6.
        try {
            String image_url2 = mData.get(count + 1).getLogo();
            holder.imageViewList1.setVisibility(View.VISIBLE);
            holder.imageViewList1.setImageURL(image_url2);
            holder.imageViewList1.setTag(count + 1);
            holder.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
            holder.imageViewList1.setVisibility(View.INVISIBLE);
        }
        try {
            String image_url3 = mData.get(count + 2).getLogo();
            holder.imageViewList2.setVisibility(View.VISIBLE);
            holder.imageViewList2.setImageURL(image_url3);
            holder.imageViewList2.setTag(count + 2);
            holder.imageViewList2.setOnClickListener(this);
        } catch (Exception e) {
            holder.imageViewList2.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * 5栏
     * @param position
     * @param convertView
     * @param parent
     * @return
     */

    private View getView5(int position, View convertView, ViewGroup parent) {

        HolderView5 holder = null;
        if (convertView == null) {
            holder = new HolderView5();
            convertView = View.inflate(this.mContext, R.layout.company_5_layout, null);
            holder.image = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.des = (TextView) convertView.findViewById(R.id.item_des);
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // The height is three quarters of a quarter of the screen width: 1080 gives 202.5,
            // truncated to 202. The width is left as the layout sets it.
            params.height = (int) (StaticConstant.sWidth / 4f * 3 / 4f);
            holder.image.invalidate();
            convertView.setTag(holder);
        } else {
            holder = (HolderView5) convertView.getTag();
        }

        final ImageListBean bean = mData.get(position);

        holder.image.setImageURL(bean.getLogo());
        holder.title.setText(bean.getTitle());
        holder.des.setText(bean.getDes());

        return convertView;
    }

    /**
     * 1:1格版
     *
     * @param position:内容项编号
     * @param convertView
     * @param parent
     * @return
     */
    private View getView1000(int position, View convertView, ViewGroup parent) {
        // Items whose chid is "55726" are drawn with the company_2_layout card instead, even
        // inside this layout type.
        String etid = mData.get(position).getChid();

        if (HelpClass.isEqual(etid, "55726")) {
            return getView2(position, convertView, parent);
        }

        HolderView1 holder = null;

        // The instanceof check forces a fresh inflate when the recycled view came from getView2,
        // whose plain tag is an Integer rather than a holder.
        if (convertView == null || !(convertView.getTag() instanceof HolderView1)) {
            holder = new HolderView1();
            convertView = View.inflate(this.mContext, R.layout.company_list_item_1, null);

            holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            holder.image = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.address = (TextView) convertView.findViewById(R.id.item_address);
            holder.tel = (TextView) convertView.findViewById(R.id.item_tel);
            holder.des = (TextView) convertView.findViewById(R.id.item_describe);

            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // Same height rule as getView5: three quarters of a quarter of the screen width.
            params.height = (int) (StaticConstant.sWidth / 4f * 3 / 4f);
            holder.image.invalidate();
            convertView.setTag(holder);
        } else {
            holder = (HolderView1) convertView.getTag();
        }

        // Same alternating-background rule as getView4, chosen by the row position.
        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
            View myView;
            if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
                myView = convertView;
            }
            else {
                myView = holder.llContent;
            }
            int drawableId = position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
                    : TsouRescourse.drawable.LIST_VIEW_ODD_BG;
            myView.setBackgroundResource(drawableId);
        }

        final ImageListBean bean = mData.get(position);

        holder.image.setImageURL(bean.getLogo());

        if (holder.des != null)
            holder.des.setText(bean.getDes());

        if (holder.title != null)
            holder.title.setText(bean.getTitle());

        if (holder.address != null)
            holder.address.setText(HelpClass.isEmpty(bean.getAddress()) ? "　" : bean.getAddress());

        if (holder.tel != null)
            holder.tel.setText(HelpClass.isEmpty(bean.getTel()) ? "　" : bean.getTel());
        return convertView;
    }

    /**
     * 图片监听器
     */
    @Override
    public void onClick(View view) {
        // The tag is the item index set by the binders, not always the list position: grid cells
        // carry 2p+k or 3p+k.
        int position = (Integer) view.getTag();

        final ImageListBean bean = mData.get(position);
        // The item's iid is what gets passed in the chid argument.
        String chid = bean.getIid();
        // An empty string fills the fourth argument, and the same bean fills both object slots.
        new Skip(this.mContext).skipToCompanyContentActivity(chid, mType, mTypeID, "", bean,
                bean);

    }

    /**
     * Holder for company_2_layout cards, stored under the R.id.ivLogo tag key rather than the
     * plain tag.
     */
    class HolderView2 {
        LinearLayout content;
        TextView tvTitle;
        XImageView ivLogo;
        TextView tvDes;
    }

    /**
     * The three cells of a getView3 row, holding items 3p, 3p+1 and 3p+2 in that order.
     */
    class HolderView3 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public XImageView imageViewList2;
    }

    /**
     * Cached on the plain tag; getView1000 tests for this type before reusing a view.
     */
    class HolderView1 {
        LinearLayout llContent;
        XImageView image;
        TextView title;
        TextView address;
        TextView tel;
        TextView des;
    }

    /**
     * call is the dial button, whose listener is replaced on every bind.
     */
    class HolderView4 {
        LinearLayout llContent;
        TextView title;
        TextView address;
        TextView tel;
        ImageView call;
    }

    /**
     * Widgets of the ID_5 row, cached on the plain tag.
     */
    class HolderView5 {
        XImageView image;
        TextView title;
        TextView des;
    }
    /**
     * Fields without a suffix belong to item 2p of the row, and those ending in 1 belong to item
     * 2p+1.
     */
    class HolderView {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public XImageView bglist;
        public XImageView bglist1;
        public TextView textViewList;
        public TextView textViewList1;
        public TextView price;
        public TextView price1;
    }
}
