/*
 * install(true) makes every buy succeed at once, on the calling thread; install(false) clears
 * instance, so getInstance builds the default again.
 */
package com.obdeto.Eliminate.mm;

/** For the tests alone: a billing service that pays every purchase. */
public class PaidMMSDK extends MMSDK {

	/** Paid, or back to the shipped stand-in that answers unpaid. */
	public static void install(boolean paid) {
		instance = paid ? new PaidMMSDK() : null;
	}

	@Override
	public void buy(String code, MMSDKCallBack callBack) {
		callBack.paySuccess(code);
	}
}
