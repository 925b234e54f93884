package com.dalvolor.screens.effect;

import static org.junit.Assert.*;

import com.dalvolor.GameHarness;
import com.dalvolor.common.MyGlobal;
import org.junit.Test;

public class EffectEndTest {
	/** A finished non-looping Spine effect with nothing queued ends its track, so its end listener hides it. */
	@Test
	public void finishedEffectEndsAndHides() {
		GameHarness.start();
		GameHarness.normalPlay();
		assertEquals(MyGlobal.Skin.skin0, GameHarness.on(() -> MyGlobal.currentSkin));
		GameHarness.run(() -> TotalEffect.instance.playPause());
		assertTrue(GameHarness.on(() -> TotalEffect.instance.pause.isVisible()));
		GameHarness.frames(90);
		assertFalse(GameHarness.on(() -> TotalEffect.instance.pause.isVisible()));
	}
}
