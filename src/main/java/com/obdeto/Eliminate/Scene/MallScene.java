/*
 * A 480 by 800 scene whose only child is the recharge layout, filling it; the activity is kept
 * here so it can be fetched through getActivity.
 */
package com.obdeto.Eliminate.Scene;

import android.app.Activity;

import com.obdeto.Eliminate.Scene.Layout.ChargeLayout;
import com.obdeto.engine.entity.Entity;

/**
 * 商城: page 1 is the mall's first page, page 2 the recharge screen.
 */
public class MallScene extends Entity {

	private final Activity activity;
	public final ChargeLayout chargeLayout;

	public MallScene(Activity activity) {
		super(0, 0, 480, 800);
		this.activity = activity;
		chargeLayout = new ChargeLayout(0, 0, 480, 800, this);
		attachChild(chargeLayout);
	}

	public Activity getActivity() {
		return activity;
	}

	public void setPage(int page) {
		// Any page other than 2, page 1 included, hides the recharge layout, and the scene has
		// nothing else to show.
		chargeLayout.setVisible(page == 2);
	}
}
