/*
 * Small string helpers; isEqual calls equals on each candidate, so a null value matches nothing
 * and a null candidate throws.
 */
package tsou.lib.util;

public class HelpClass {

	/** Whether value equals one of the candidates. */
	public static boolean isEqual(String value, String... candidates) {
		for (String candidate : candidates) {
			if (candidate.equals(value)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
