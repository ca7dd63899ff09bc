// Stand-in for the maker's engine: a group of entities with the given bounds.
package com.obdeto.engine.entity.view;

import com.obdeto.engine.entity.Entity;

public class ViewGroupEntity extends Entity {

	public ViewGroupEntity(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
