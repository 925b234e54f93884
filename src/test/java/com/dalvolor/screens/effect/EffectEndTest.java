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

	/** Resuming while pause1 still plays shows pause2, and pausing again while pause2 plays shows pause1. */
	@Test
	public void pauseEffectCutShortStillShowsTheNextOne() {
		GameHarness.start();
		GameHarness.run(() -> TotalEffect.instance.playPause());
		GameHarness.frames(10);
		GameHarness.run(() -> TotalEffect.instance.playPauseHide());
		assertTrue(GameHarness.on(() -> TotalEffect.instance.pause.isVisible()));
		GameHarness.frames(10);
		GameHarness.run(() -> TotalEffect.instance.playPause());
		assertTrue(GameHarness.on(() -> TotalEffect.instance.pause.isVisible()));
		GameHarness.frames(90);
	}

	/** On a small screen no Spine or particle is built, and the effects build, act, play and clear without one. */
	@Test
	public void smallScreenEffectsRunWithoutSpineOrParticles() {
		GameHarness.start();
		try {
			GameHarness.run(() -> {
				MyGlobal.isLittleY = true;
				new MyLeafEffect().act(1 / 60f);
				MyLeafEffectUp up = new MyLeafEffectUp();
				for (int i = 0; i < 61 * 60; i++)
					up.act(1 / 60f);
				new MyParticle(MyParticle.filePath_1, MyParticle.pngPath_1).clear();
				MyStoneParticle stone = new MyStoneParticle(0, true);
				stone.play();
				stone.clear();
			});
		} finally {
			GameHarness.run(() -> MyGlobal.isLittleY = false);
		}
	}
}
