/*
 * Process-wide static state for the signed-in user, set by LoadOrRegister's sign-in.
 */
package tsou.lib.base;

public class AppShareData {

	/** The signed-in user's id, "" when signed out. */
	public static String userId = "";
}
