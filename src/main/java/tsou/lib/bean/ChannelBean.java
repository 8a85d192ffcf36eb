/*
 * Channel from Channel_List; son nests the same type, so one Gson parse reads the whole channel
 * tree.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

/**
 * A channel: its type and type id choose how its list shows, and son holds its sub-channels.
 */
public class ChannelBean extends TsouBean {

	private String chid;
	private String type;
	private String typeid;
	/**
	 * A leaf channel has null or empty son; MainListActivity checks both.
	 */
	private List<ChannelBean> son;

	public String getChid() {
		return chid;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}

	public List<ChannelBean> getSon() {
		return son;
	}
}
