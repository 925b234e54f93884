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
}
