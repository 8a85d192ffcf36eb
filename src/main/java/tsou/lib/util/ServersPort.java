/*
 * Builds the server's list URLs by appending an endpoint name and query to the base from
 * NetworkConstant. For example, chid 95208 and size 20 give the base plus
 * News_List?chid=95208&size=20.
 */
package tsou.lib.util;

import tsou.lib.config.NetworkConstant;

/**
 * The request URLs of the server's lists.
 */
public class ServersPort {

	private static final ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	/** The home channels, each with its sub-channels. */
	public String Channel_List() {
		return NetworkConstant.sPortServe() + "Channel_List";
	}

	public String News_List(String chid, int size) {
		return list("News_List", chid, size);
	}

	public String Blog_List(String chid, int size) {
		return list("Blog_List", chid, size);
	}

	public String Product_List(String chid, int size) {
		return list("Product_List", chid, size);
	}

	public String Company_List(String chid, int size) {
		return list("Company_List", chid, size);
	}

	public String Image_List(String chid, int size) {
		return list("Image_List", chid, size);
	}

	public String Group_List(String chid, int size) {
		return list("Group_List", chid, size);
	}

	/** The first size items of channel chid. */
	private String list(String name, String chid, int size) {
		// chid is inserted as given, without URL encoding, so it must already be URL-safe.
		return NetworkConstant.sPortServe() + name + "?chid=" + chid + "&size=" + size;
	}
}
