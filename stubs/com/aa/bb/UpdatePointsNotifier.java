/* Stand-in for the first offer wall SDK's points callback, which no registry serves. */
package com.aa.bb;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
