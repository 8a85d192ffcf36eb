/*
 * One bean for every picture-style list: MainListActivity parses product, company, group and image
 * answers into it, and iid identifies the item.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * A company, group buy, product or picture.
 */
public class ImageListBean extends TsouBean {

	private String iid;
	private String chid;
	private String price2;
	private String des1;
	private String tel;
	private String address;

	public String getIid() {
		return iid;
	}

	public String getChid() {
		return chid;
	}

	public String getPrice2() {
		return price2;
	}

	public String getDes1() {
		return des1;
	}

	public String getTel() {
		return tel;
	}

	public String getAddress() {
		return address;
	}
}
