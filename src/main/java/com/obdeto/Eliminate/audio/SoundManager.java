/*
 * One shared SoundPool player. init finds each listed sound in res/raw by its name without the
 * extension, so "button_bo.ogg" is looked up as "button_bo", and stores the pool's sample id under
 * the full file name. playerSound plays that id once, at full volume and normal rate.
 */
package com.obdeto.Eliminate.audio;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 音效: plays the game's sounds, res/raw/NAME.ogg, by file name.
 */
public class SoundManager {

	private static final String[] SOUNDS = { "button.ogg", "button_bo.ogg", "button_click.ogg" };
	private static final SoundManager sound = new SoundManager();

	private final Map<String, Integer> ids = new HashMap<>();
	private SoundPool pool;

	public static SoundManager getSound() {
		return sound;
	}

	/** Loads every sound ahead of its first play. */
	public void init(Context context) {
		// Calling init again releases the old pool and its samples; the new loads overwrite the
		// stored ids.
		if (pool != null) pool.release();
		pool = new SoundPool.Builder().setMaxStreams(4).build();
		for (String name : SOUNDS) {
			int resId = context.getResources().getIdentifier(name.substring(0, name.lastIndexOf('.')),
					"raw", context.getPackageName());
			ids.put(name, pool.load(context, resId, 1));
		}
	}

	public void playerSound(String name) {
		// init must run first, or pool is null; a name that is not listed, or lacks the .ogg
		// ending, gets null from the map, and unboxing it throws.
		pool.play(ids.get(name), 1, 1, 1, 0, 1);
	}
}
