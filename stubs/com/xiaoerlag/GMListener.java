/* Stand-in for the second offer wall SDK's callback, which no registry serves. */
package com.xiaoerlag;

public interface GMListener {
	void gMS(long amount);

	void gMF(String error);
}
