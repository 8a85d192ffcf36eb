/*
 * Common item fields, filled by Gson by field name, and Serializable so items can travel in Intent
 * extras.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * An item from the server. Every item has a title and a picture.
 */
public class TsouBean implements Serializable {

	private String title;
	private String logo;
	private String des;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getDes() {
		return des;
	}
}
