/*
 * News item, the bean that MainListActivity parses news channel answers into.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {

	private String iid;
	private String regtime;

	public String getIid() {
		return iid;
	}

	public String getRegtime() {
		return regtime;
	}
}
