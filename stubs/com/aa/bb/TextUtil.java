/* Stand-in for the first offer wall SDK's text helper, which no registry serves. */
package com.aa.bb;

class TextUtil {
	static boolean isEmpty(String text) {
		return text == null || text.equals("");
	}
}
