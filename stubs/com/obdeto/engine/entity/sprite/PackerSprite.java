// Stand-in for the maker's engine: a sprite of one texture, sized from its art.
package com.obdeto.engine.entity.sprite;

import com.obdeto.engine.entity.Entity;

public class PackerSprite extends Entity {

	public PackerSprite(float x, float y, String textureName) {
		super(x, y, textureName, 1);
	}
}
