// Stand-in for the maker's engine: a button whose art holds two tiles, normal then selected, and
// which is one tile in size.
package com.obdeto.engine.entity.view.widget;

import com.obdeto.engine.entity.Entity;

public class ButtonEntity extends Entity {

	public interface OnClickListener {
		void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private OnClickListener listener;

	public ButtonEntity(float x, float y, String textureName) {
		super(x, y, textureName, 2);
	}

	public void setOnClickListener(OnClickListener listener) { this.listener = listener; }

	public void setCurrentTileIndex(int index) { tileIndex = index; }

	@Override
	protected boolean onClick(float localX, float localY) {
		if (listener == null) return false;
		listener.onClick(this, localX, localY);
		return true;
	}
}
