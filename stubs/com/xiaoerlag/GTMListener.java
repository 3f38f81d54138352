/* Stand-in for the second offer wall SDK's callback, which no registry serves. */
package com.xiaoerlag;

public interface GTMListener {
	void gTMS(String currencyName, long amount);

	void gTMF(String error);
}
