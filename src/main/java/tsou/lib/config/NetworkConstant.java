/*
 * Supplies the server base URL, reading the property on every call, so a change applies to the
 * very next request.
 */
package tsou.lib.config;

public class NetworkConstant {

	/**
	 * The server's base URL, ending in "/". The setting tsou.server (a system property) points it
	 * at another server.
	 */
	public static String sPortServe() {
		return System.getProperty("tsou.server", "http://localhost:8080/");
	}
}
