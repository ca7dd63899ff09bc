/*
 * Launcher screen: an EngineView becomes the content, the shared sounds are loaded, and the mall
 * scene is attached and opened on page 2, the recharge screen.
 */
package com.obdeto.Eliminate;

import android.app.Activity;
import android.os.Bundle;

import com.obdeto.Eliminate.Scene.MallScene;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.engine.entity.EngineView;

public class MainActivity extends Activity {

	public MallScene scene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EngineView view = new EngineView(this);
		setContentView(view);
		SoundManager.getSound().init(this);
		scene = new MallScene(this);
		view.setScene(scene);
		scene.setPage(2);
	}
}
