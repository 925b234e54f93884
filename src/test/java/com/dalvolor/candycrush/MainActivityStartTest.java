/*
 * Boots MainActivity under Robolectric and renders frames by hand until MyGame shows
 * NewGameScreen. It then checks that the libGDX globals are the Android backend's and that the
 * game wrote its preferences. The steps run in a fixed order: surface created, GL20 set, surface
 * sized, asset queue finished, then frames. After each frame the main looper idles FRAME_MILLIS.
 * Screen changes are recorded as they happen, so the test can assert the exact sequence of
 * screens.
 */
package com.dalvolor.candycrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.dalvolor.MyGame;
import com.dalvolor.screens.LoadingScreen;
import com.dalvolor.screens.NewGameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

import device.GLStandIn;

/**
 * The Android start: MainActivity under Robolectric, with the device's part (EGL and GL, in stubs/) played by stand-ins.
 * The run builds the activity, then drives AndroidGraphics' renderer callbacks on this thread, as the GL thread would,
 * until MyGame has gone from its LoadingScreen to the NewGameScreen. The host's clock moves one frame per frame drawn,
 * so every run draws the same frames.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, AndroidGraphics times its frames on the host's clock.
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityStartTest {
	/** Frames are drawn this far apart on the host's clock, which times the loading screen (its logo animation). */
	private static final long FRAME_MILLIS = 16;
	/**
	 * A cap of 3,600 frames, 57.6 s of host clock at 16 ms each; a load that never finishes ends
	 * the loop and fails the screen assertions instead of hanging the test.
	 */
	private static final int MAX_FRAMES = 3600;

	@Test
	public void startReachesTheGameScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The host's package has no signing certificate; MainActivity prints the key hash of each one. Its bytes only
		// feed that digest.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("MainActivityStartTest certificate".getBytes(StandardCharsets.US_ASCII))};

		// visible() shows the activity's window, as the device does after onResume; AndroidGraphics reads its insets.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		// The Android backend's graphics, whose renderer callbacks the test drives in place of a
		// GL thread.
		AndroidGraphics graphics = (AndroidGraphics)activity.getGraphics();

		// The device's part: a GLES 2 configuration from EGL, a GL10 reporting OpenGL ES 2.0, the GL20 stand-in.
		final GLStandIn gl20 = new GLStandIn();
		// Only glGetString is answered, from gl20; any other GL10 call on the proxy does nothing
		// and returns null.
		GL10 gl10 = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString") ? gl20.glGetString((Integer)args[0]) : null);
		EGL10 egl = (EGL10)EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		egl.eglInitialize(display, new int[2]);
		EGLConfig[] configs = new EGLConfig[1];
		// Asks for one config renderable with GLES 2 (value 4); EGL_NONE ends the attribute list,
		// and configs[0] feeds onSurfaceCreated.
		egl.eglChooseConfig(display, new int[] {EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE}, configs, 1, new int[1]);

		graphics.onSurfaceCreated(gl10, configs[0]);
		graphics.setGL20(gl20);
		// A 480×800 portrait surface.
		graphics.onSurfaceChanged(gl10, 480, 800);
		// The loading screen's queue loads at once, as on a device that loads faster than a frame.
		MyGame.assetManager.finishLoading();

		MyGame game = MyGame.instance;
		List<String> screens = new ArrayList<String>();
		Screen shown = null;
		int frames = 0;
		while (!(game.getScreen() instanceof NewGameScreen) && frames < MAX_FRAMES) {
			graphics.onDrawFrame(gl10);
			frames++;
			// Logs a screen only when it changes, so the list holds each screen once, in the order
			// reached.
			if (game.getScreen() != shown) {
				shown = game.getScreen();
				screens.add(shown.getClass().getSimpleName());
				System.out.println("Screen reached: " + shown.getClass().getSimpleName() + " (frame " + frames + ")");
			}
			// Posted runnables and ad callbacks run on the main looper between frames.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		}
		// A second of play on the game screen.
		for (int i = 0; i < 60; i++, frames++) {
			// 60 frames at 16 ms, close to a second of host time.
			graphics.onDrawFrame(gl10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		}
		System.out.println("Android start: " + screens + " in " + frames + " frames");

		// Exactly two screens, with nothing shown between loading and the game.
		assertEquals(Arrays.asList(LoadingScreen.class.getSimpleName(), NewGameScreen.class.getSimpleName()), screens);
		assertTrue(game.getScreen() instanceof NewGameScreen);
		assertEquals(ApplicationType.Android, Gdx.app.getType());
		assertTrue(Gdx.files instanceof AndroidFiles);
		assertTrue(Gdx.app.getPreferences("myData") instanceof AndroidPreferences);
		// The "mode" key in the "myData" SharedPreferences shows that game preferences reach
		// Android storage.
		assertTrue(activity.getSharedPreferences("myData", Context.MODE_PRIVATE).contains("mode"));
	}
}
