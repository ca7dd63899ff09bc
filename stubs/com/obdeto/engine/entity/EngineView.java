// Stand-in for the maker's engine surface: a plain View that draws one scene of entities, scaled
// from the scene's size to the view's, and hands each tap to it in scene coordinates.
package com.obdeto.engine.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class EngineView extends View {

	private Entity scene;

	public EngineView(Context context) {
		super(context);
		Entity.assets = context.getAssets();
	}

	/** The scene lies at 0, 0. */
	public void setScene(Entity scene) {
		this.scene = scene;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.scale(getWidth() / scene.getRightX(), getHeight() / scene.getBottomY());
		scene.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scene.onTap(event.getX() * scene.getRightX() / getWidth(),
					event.getY() * scene.getBottomY() / getHeight());
			invalidate();
		}
		return true;
	}
}
