/*
 * Smoke tests of the headless game: it starts into NewGameScreen with three pieces offered, and
 * every task handed to MyGame.postTask runs within the following frames.
 */
package com.dalvolor.game;

import static org.junit.Assert.*;

import com.dalvolor.GameHarness;
import com.dalvolor.MyGame;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.NewGameScreen;
import org.junit.Test;

public class BootTest {
	@Test
	public void bootsThroughLoadingIntoGameScreen() {
		GameHarness.start();
		assertTrue(GameHarness.on(() -> MyGame.instance.getScreen() instanceof NewGameScreen));
		GameHarness.normalPlay();
		assertEquals(3, (int) GameHarness.on(() -> MyGameStage.instance.currentBlockNum));
	}

	/** Tasks posted to the game run on its next frame, more than its queue holds included. */
	@Test
	public void postedTasksRunOnTheNextFrame() {
		GameHarness.start();
		int[] ran = { 0 };
		GameHarness.run(() -> {
			for (int i = 0; i < 11; i++)
				MyGame.instance.postTask(() -> ran[0]++);
		});
		// Two frames give all eleven tasks posted inside run one whole frame to be run.
		GameHarness.frames(2);
		assertEquals(11, ran[0]);
	}
}
