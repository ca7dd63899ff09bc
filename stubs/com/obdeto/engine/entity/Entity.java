// Stand-in for the maker's sprite engine, which is not rebuilt here: a plain tree of entities in
// one coordinate space, drawn and tapped through EngineView.
package com.obdeto.engine.entity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Entity {

	static AssetManager assets;

	private final List<Entity> children = new ArrayList<>();
	private float x, y, width, height;
	private boolean visible = true;
	private Bitmap texture;
	protected int tileIndex;

	public Entity(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Sized from the art assets/textureName.png, which holds tileCount tiles side by side.
	 */
	protected Entity(float x, float y, String textureName, int tileCount) {
		this(x, y, 0, 0);
		try (InputStream in = assets.open(textureName + ".png")) {
			texture = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException(textureName, e);
		}
		width = texture.getWidth() / tileCount;
		height = texture.getHeight();
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public float getRightX() { return x + width; }
	public float getBottomY() { return y + height; }
	public float getCentreX() { return x + width / 2; }
	public float getCentreY() { return y + height / 2; }

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setRightPositionX(float rightX) { x = rightX - width; }

	public void setCentrePosition(float centreX, float centreY) {
		setPosition(centreX - width / 2, centreY - height / 2);
	}

	public void setVisible(boolean visible) { this.visible = visible; }

	public void attachChild(Entity child) { children.add(child); }

	void draw(Canvas canvas) {
		if (!visible) return;
		if (texture != null) {
			int left = (int) width * tileIndex;
			canvas.drawBitmap(texture, new Rect(left, 0, left + (int) width, (int) height),
					new RectF(x, y, getRightX(), getBottomY()), null);
		}
		for (Entity child : children) child.draw(canvas);
	}

	/** Hands a tap in scene coordinates to the topmost visible entity under it that takes it. */
	boolean onTap(float tapX, float tapY) {
		if (!visible) return false;
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i).onTap(tapX, tapY)) return true;
		}
		return tapX >= x && tapX < getRightX() && tapY >= y && tapY < getBottomY()
				&& onClick(tapX - x, tapY - y);
	}

	protected boolean onClick(float localX, float localY) { return false; }
}
