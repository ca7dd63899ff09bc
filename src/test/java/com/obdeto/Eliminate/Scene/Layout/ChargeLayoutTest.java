/*
 * Robolectric tests that start MainActivity, reach its recharge layout, and drive it with real
 * touch events mapped from the 480 by 800 scene to the view's pixel size. Each test then checks
 * positions, drawn colours, the chosen price type, the gold saved in preferences, toasts and
 * sounds played. Native graphics mode makes the view render for real, so its pixels can be read.
 * buyType and isBuy are static, so they are reset before every test along with the billing
 * service, or one test's state would carry into the next.
 */
package com.obdeto.Eliminate.Scene.Layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import com.obdeto.Eliminate.MainActivity;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.mm.PaidMMSDK;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.Entity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The recharge screen, tried by tapping the screen of the started launcher Activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeLayoutTest {

	/**
	 * The pixel colours a price button's art is expected to show when unselected and when
	 * selected.
	 */
	private static final int NORMAL = 0xFF1565C0, SELECTED = 0xFFFFB300;

	private MainActivity activity;
	private ChargeLayout layout;
	private ButtonEntity[] prices;
	private View view;

	@Before
	public void start() {
		ChargeLayout.buyType = 1;
		ChargeLayout.isBuy = false;
		// Unpaid by default; tests that need a paid purchase install the paying service themselves
		// after this runs.
		PaidMMSDK.install(false);
		activity = Robolectric.setupActivity(MainActivity.class);
		layout = activity.scene.chargeLayout;
		prices = new ButtonEntity[] { layout.yuan1, layout.yuan2, layout.yuan3, layout.yuan4, layout.yuan5,
				layout.yuan6, layout.yuan7, layout.yuan8, layout.yuan9 };
		view = activity.findViewById(android.R.id.content);
	}

	private void tap(Entity entity) {
		// Scene coordinates are scaled by the view size over 480 and 800; a centre at 240, 400 in
		// a 960 by 1600 view is tapped at 480, 800.
		float x = entity.getCentreX() * view.getWidth() / 480, y = entity.getCentreY() * view.getHeight() / 800;
		// Down, then up, as a real gesture sends them; the engine view acts only on ACTION_UP.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The colour shown just inside the entity's top left corner. */
	private int colourAt(Entity entity) {
		// The whole view is drawn into a fresh bitmap on each call, so the colour reflects the
		// state after the last tap.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// Offset 3 scene units into the entity so the sample falls inside the art and not on its
		// edge.
		return screen.getPixel((int) ((entity.getX() + 3) * view.getWidth() / 480),
				(int) ((entity.getY() + 3) * view.getHeight() / 800));
	}

	private boolean played(String sound) throws ReflectiveOperationException {
		// The pool is private, so reflection fetches it for Robolectric's shadow, which records
		// the raw resources played.
		java.lang.reflect.Field pool = SoundManager.class.getDeclaredField("pool");
		pool.setAccessible(true);
		// Resources are named without the extension, so callers pass "button_bo" and not
		// "button_bo.ogg".
		int resId = activity.getResources().getIdentifier(sound, "raw", activity.getPackageName());
		return shadowOf((SoundPool) pool.get(SoundManager.getSound())).wasResourcePlayed(resId);
	}

	private int gold() {
		return Share.getMyGold(activity);
	}

	@Test
	public void opensWithNinePriceButtonsBackAndBuy() {
		Entity[] labels = { layout.ps_yuan1, layout.ps_yuan2, layout.ps_yuan3, layout.ps_yuan4, layout.ps_yuan5,
				layout.ps_yuan6, layout.ps_yuan7, layout.ps_yuan8, layout.ps_yuan9 };
		// The buttons are expected in a two-column grid: each odd index sits 5 units right of its
		// left neighbour on the same row, and each button sits 15 units below the one two places
		// before it.
		for (int i = 0; i < 9; i++) {
			ButtonEntity button = prices[i];
			if (i % 2 == 1) {
				assertEquals(prices[i - 1].getRightX() + 5, button.getX(), 0);
				assertEquals(prices[i - 1].getY(), button.getY(), 0);
			}
			if (i >= 2) {
				assertEquals(prices[i - 2].getX(), button.getX(), 0);
				assertEquals(prices[i - 2].getBottomY() + 15, button.getY(), 0);
			}
			// Each price label is centred on its own button.
			assertEquals(button.getCentreX(), labels[i].getCentreX(), 0);
			assertEquals(button.getCentreY(), labels[i].getCentreY(), 0);
			assertEquals(NORMAL, colourAt(button));
		}
		// Back is expected to end at x 220 and buy to start at 260, on one row below the last
		// price button and inside the 480-wide scene.
		assertEquals(220, layout.back.getRightX(), 0);
		assertEquals(260, layout.buy.getX(), 0);
		assertEquals(layout.back.getY(), layout.buy.getY(), 0);
		assertTrue(layout.yuan9.getBottomY() < layout.back.getY() && layout.buy.getRightX() <= 480);
	}

	@Test
	public void eachPriceButtonSelectsItsTypeAndAddsItsGold() throws Exception {
		PaidMMSDK.install(true);
		// The gold that types 1 to 9 should add. Each check is taken as a difference, so gold from
		// earlier taps doesn't matter.
		int[] golds = { 1000, 2000, 4000, 5000, 6000, 8000, 10000, 15000, 20000 };
		for (int type = 1; type <= 9; type++) {
			int before = gold();
			tap(prices[type - 1]);
			assertEquals(type, ChargeLayout.buyType);
			assertEquals(golds[type - 1], gold() - before);
			// Only the button tapped last shows the selected colour.
			for (int i = 0; i < 9; i++) assertEquals(i == type - 1 ? SELECTED : NORMAL, colourAt(prices[i]));
		}
		assertTrue(ChargeLayout.isBuy);
		assertTrue(played("button_bo"));
	}

	@Test
	public void buyBuysTheSelectedTypeAgain() throws Exception {
		PaidMMSDK.install(true);
		// With no price tapped, buy uses type 1, set in start, so 1000 gold is added.
		tap(layout.buy);
		assertEquals(1000, gold());
		tap(layout.yuan8);
		tap(layout.buy);
		// Tapping yuan8 buys type 8 once, 15000, and buy repeats it: 1000 + 15000 + 15000 = 31000.
		assertEquals(1000 + 15000 + 15000, gold());
		assertTrue(played("button_click"));
	}

	@Test
	public void unpaidPurchaseShowsToastAndKeepsGold() {
		// start left the default service in place, whose buy always calls payFailed, so the type
		// changes but gold stays at 0 and a failure toast is shown.
		tap(layout.yuan3);
		assertEquals(3, ChargeLayout.buyType);
		assertEquals("购买未成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, gold());
		assertFalse(ChargeLayout.isBuy);
	}

	@Test
	public void backResetsAndLeavesForMallFirstPage() throws Exception {
		tap(layout.yuan6);
		// Set by hand because the unpaid tap left it false, so the test can see back clear it.
		ChargeLayout.isBuy = true;
		// Clears the toast from the unpaid tap, so the null check below sees only toasts raised
		// after back.
		ShadowToast.reset();
		tap(layout.back);
		assertEquals(1, ChargeLayout.buyType);
		assertFalse(ChargeLayout.isBuy);
		assertTrue(played("button"));
		// Once back hides the layout, nothing is drawn at yuan1, so the pixel reads 0, fully
		// transparent.
		assertEquals(0, colourAt(layout.yuan1));
		// A hidden entity takes no tap, so tapping where yuan6 was leaves the type at 1 and raises
		// no toast.
		tap(layout.yuan6);
		assertEquals(1, ChargeLayout.buyType);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
