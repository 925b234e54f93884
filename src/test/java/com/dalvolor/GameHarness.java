/*
 * Drives MyGame from JUnit tests in one JVM. start builds the game once and waits for its first
 * game screen; frames and waitFor advance time; tap, touchDown, dragTo, touchUp and key turn stage
 * coordinates into calls on the game's input processor. All state is static, so tests share one
 * game and must leave it in a state the next test can use, as normalPlay does.
 */
package com.dalvolor;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.dalvolor.common.AdsHelper;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.NewGameScreen;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/**
 * Runs MyGame as the desktop launcher installs it, on libGDX's headless backend with the GL
 * stand-in, a 480x800 screen, a fixed 1/60 s frame and a pointer that tests move. The harness
 * renders the frames itself, on the test's thread: the game renders only the frames that a test
 * lets pass, so every run sees the same frames between two inputs.
 */
public final class GameHarness implements ApplicationListener {
	/**
	 * Relative folder for the headless preferences; start deletes the myData file in it under the
	 * user's home, so every JVM begins as a first launch.
	 */
	public static final String PREFS_DIR = ".prefs-blockpuzzle-test/";
	public static MyGame game;
	public static int width = 480, height = 800;
	/** Pointer in screen pixels, y down. */
	public static int pointerX, pointerY;
	public static boolean touched;
	private static InputProcessor processor;
	private static HeadlessApplication app;
	private static boolean started;

	/** Starts the game once per JVM, from no saved preferences, and waits for its game screen. */
	public static synchronized void start() {
		if (started)
			return;
		started = true;
		new File(System.getProperty("user.home"), PREFS_DIR + "myData").delete();
		MyGame.adsHelper = new AdsHelper(){};
		MyGame.flurryCounter = new BaseFlurry();
		MyGlobal.isOnDesktop = true;
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		cfg.preferencesDirectory = PREFS_DIR;
		GameHarness harness = new GameHarness();
		// libGDX's loop thread renders nothing: the frames are the harness's.
		app = new HeadlessApplication(harness, cfg) {
			protected void mainLoop() {}
		};
		// Called here on the test thread rather than by the backend, so Gdx.gl, graphics and input
		// are replaced before the game is created.
		harness.create();
		// The loading screen's queue loads at once, as on a machine that loads faster than a frame.
		MyGame.assetManager.finishLoading();
		// Allows up to 3600 frames, or 60 s of game time; if the screen has not appeared by then,
		// an AssertionError is thrown.
		waitFor(() -> game.getScreen() instanceof NewGameScreen, 60 * 60);
	}

	public void create() {
		// These replace what the backend's constructor installed, and they are in place before
		// MyGame is built, so the game sees them from its first call.
		Gdx.gl = Gdx.gl20 = new device.GLStandIn();
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return width; }
			public int getHeight() { return height; }
			// Every frame advances exactly 1/60 s whatever the wall clock does, so timed actions
			// end on the same frame in every run.
			public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = new MockInput() {
			public int getX() { return pointerX; }
			public int getY() { return pointerY; }
			public int getX(int p) { return pointerX; }
			public int getY(int p) { return pointerY; }
			public boolean isTouched() { return touched; }
			public boolean isTouched(int p) { return touched; }
			// Keeps the processor the game installs, so the touch and key helpers can call it
			// directly.
			public void setInputProcessor(InputProcessor p) { processor = p; }
			public InputProcessor getInputProcessor() { return processor; }
		};
		game = new MyGame();
		game.create();
	}

	/**
	 * The backend never reaches this, since its main loop is empty; a direct call renders one
	 * frame.
	 */
	public void render() {
		frames(1);
	}

	public void resize(int w, int h) { game.resize(w, h); }
	public void pause() { game.pause(); }
	public void resume() { game.resume(); }
	public void dispose() { game.dispose(); }

	/** Runs the call between two frames and returns its result. */
	public static <T> T on(Callable<T> call) {
		try {
			return call.call();
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Runs on the calling thread, the same one that renders, so the runnable never overlaps a
	 * frame.
	 */
	public static void run(Runnable r) {
		r.run();
	}

	/** Renders n frames (n/60 s of game time). */
	public static void frames(int n) {
		// Posted runnables run before each frame, as in the libGDX loop, so anything posted now
		// takes effect in the next frame.
		for (int i = 0; i < n; i++) {
			app.executeRunnables();
			game.render();
		}
	}

	/** Renders frames, at most maxFrames, until the condition holds. */
	public static void waitFor(BooleanSupplier condition, int maxFrames) {
		// The condition is checked before each frame, so if it already holds, no frame is
		// rendered; with maxFrames 2, two frames are rendered and a third failed check throws.
		for (int n = 0; !condition.getAsBoolean(); n++) {
			if (n == maxFrames)
				throw new AssertionError("condition not met within " + maxFrames + " frames");
			frames(1);
		}
	}

	/** Leaves the tutorial as a finished one does (step 3 saved) and opens a new game screen. */
	public static void normalPlay() {
		run(() -> {
			// Step 3 lies past the last guide step, and it is saved, so the new screen reads a
			// finished guide.
			NewPlayerGuide.currentStep = 3;
			NewPlayerGuide.isOnGuide = false;
			DataControl.writeNewPlayerGuide();
			MyGame.instance.setScreen(new NewGameScreen(MyGame.instance));
		});
		// Two seconds of game time pass for the new screen before the test acts.
		frames(120);
	}

	/** A touch at stage point (x, y) of the 480x800 design area: down, then up. */
	public static void tap(float x, float y) {
		touchDown(x, y);
		touchUp();
	}

	public static void touchDown(float x, float y) {
		move(x, y);
		// Set before the event, so isTouched is already true while the processor handles it;
		// touchUp clears it before its event in the same way.
		touched = true;
		run(() -> processor.touchDown(pointerX, pointerY, 0, 0));
	}

	public static void dragTo(float x, float y) {
		move(x, y);
		run(() -> processor.touchDragged(pointerX, pointerY, 0));
	}

	public static void touchUp() {
		touched = false;
		run(() -> processor.touchUp(pointerX, pointerY, 0, 0));
	}

	public static void key(int keycode) {
		// Down and up happen in one call, with no frame between them.
		run(() -> { processor.keyDown(keycode); processor.keyUp(keycode); });
	}

	private static void move(float x, float y) {
		// The stage maps the whole screen onto its (possibly wider or taller) design area.
		pointerX = Math.round((x + com.dalvolor.screens.Adpter.ScreenAdjust.adjuetOffSetX) * width / com.dalvolor.screens.Adpter.ScreenAdjust.adjusetScreenWidth);
		pointerY = Math.round(height - (y + com.dalvolor.screens.Adpter.ScreenAdjust.adjuetOffSetY) * height / com.dalvolor.screens.Adpter.ScreenAdjust.adjustScreenHeight);
	}
}
