/* Stand-in for the second offer wall SDK's callback, which no registry serves. */
package com.xiaoerlag;

public interface SMListener {
	void sMS(long amount);

	void sMF(String error);
}
