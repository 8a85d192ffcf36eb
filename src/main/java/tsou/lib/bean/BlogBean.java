/*
 * Blog item; MainContentActivity shows its content instead of des.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class BlogBean extends TsouBean {

	private String content;
	private String regtime;

	public String getContent() {
		return content;
	}

	public String getRegtime() {
		return regtime;
	}
}
