/*
 * Plain holder; BaseView fills only list, leaving msg null.
 */
package tsou.lib.bean;

import java.util.List;

/**
 * What a load hands to the screen: the items and the server's message.
 */
public class AsyncResult<T> {

	public List<T> list;
	public String msg;
}
