// Stand-in for the game's way into the MM billing service, which is not rebuilt here. It answers
// unpaid: every purchase ends in payFailed.
package com.obdeto.Eliminate.mm;

public class MMSDK {

	/** The billing points of the price types 1 to 9, in order. */
	public static final String[] APP_CODE = {
			"30000000000001", "30000000000002", "30000000000003", "30000000000004", "30000000000005",
			"30000000000006", "30000000000007", "30000000000008", "30000000000009" };

	protected static MMSDK instance;

	public static MMSDK getInstance() {
		if (instance == null) instance = new MMSDK();
		return instance;
	}

	public void buy(String code, MMSDKCallBack callBack) {
		callBack.payFailed(code);
	}

	public interface MMSDKCallBack {
		void paySuccess(String code);

		void payFailed(String code);
	}
}
