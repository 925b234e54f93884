/*
 * Boots the game and drives each frame on top of libGDX's Game class. create() calls init(), which
 * builds the asset manager, reads saved settings and player progress through DataControl, logs
 * first-open and skin events, and ends by showing the loading screen. init() reads the static
 * flurryCounter, which this class never assigns, so it must be set before create() runs. Each
 * render() first drains tasks queued through postTask, then draws the current screen, then
 * advances the global play timers and ad cooldown flags.
 */
package com.dalvolor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.dalvolor.common.AdsHelper;
import com.dalvolor.common.Assets;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.BaseScreen;
import com.dalvolor.screens.LoadingScreen;

import java.util.concurrent.ArrayBlockingQueue;

public class MyGame extends Game {
    public static MyGame instance = null;

    public static boolean isMyGlobalEnd = false;

    public static AssetManager assetManager = null;

    public static AdsHelper adsHelper = null;
    public static BaseFlurry flurryCounter = null;

    public Screen nextScreen = null;
    public static BaseScreen currentScreen;

    public Assets assets ;
    private ArrayBlockingQueue<Runnable> tasks = new ArrayBlockingQueue<Runnable>(10);

	@Override
	public void create() {
		init();
	}
	
	public void init()
	{
		// Static reference through which other code reaches the running game, for example
		// initGameAssets passes it to MyGlobal.init.
		this.instance = this;

		assetManager = new AssetManager();
		MyGlobal.judgeMode();
		MyGlobal.judgeLittlePhone();

		ScreenAdjust.init();
		DataControl.init();
		DataControl.readSound();

		MyGlobal.getCurrentTime();    // 加载时间
		DataControl.readSkin();
		DataControl.readNewPlayerGuide();
		DataControl.readNewPlayerHelp();
		DataControl.readNewPlayerClearHelp();
		DataControl.readExHelp();
		DataControl.readPlayerLevel();
		// A guide step below 1 means the new-player guide has not started, which is treated as the
		// first launch.
		if(NewPlayerGuide.currentStep < 1)
		{
			MyGame.flurryCounter.flurryLogFirstOpenGame();
		}
		MyGame.flurryCounter.flurryLogSkin(MyGlobal.currentSkin.ordinal());
		// Runs last so the skin, sound and guide state read above are in place before the loading
		// screen starts.
		initScreen();
	}
	
	public void initGameAssets()	// 初始化游戏资源
	{
		// Relies on readSkin having already set currentSkin during init; the skin ordinal picks
		// which asset set is loaded.
		Assets.loadAllBySkin(assetManager,MyGlobal.currentSkin.ordinal());
		Assets.initGame();
		MyGlobal.init(instance);
		MySoundHandle.getInstance();
	}
	
	public void initScreen()		// 初始化第一个界面， 这里是loading界面
	{
		nextScreen = null;
		Assets.initLoading();
		setScreen(new LoadingScreen(instance));
	}

	public void render()
	{
		// Queued tasks run before the screen renders, so their changes show in this same frame.
		executeRunnable();
		super.render();
		addTimeByRender();
	}

	public void addTimeByRender()
	{
		MyGlobal.totalTime += Gdx.graphics.getDeltaTime();

		if(MyGlobal.isAdProtect)
		{
			// Ad protection lifts only after the guide passes step 1 and either more than 120
			// seconds have been played or more than 3 games counted; for example step 2 with
			// totalTime 121 clears it.
			if(NewPlayerGuide.currentStep > 1 && (MyGlobal.totalTime > 120 || MyGlobal.gameCount > 3))
			{
				MyGlobal.isAdProtect = false;
			}
		}

		if(MyGlobal.isAdFOnCD)
		{
			// Grows by a fixed 0.02 per frame rather than by frame time, so the cooldown ends
			// after about 50 frames.
			MyGlobal.adsCDTime += 0.02f;
			if(MyGlobal.adsCDTime > 1)
			{
				MyGlobal.adsCDTime = 0;
				MyGlobal.isAdFOnCD = false;
			}
		}

		if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
		{
			MyGlobal.totalTime_8 += Gdx.graphics.getDeltaTime();
			flurryCounter.checkFlurryTime(MyGlobal.totalTime_8);
		}
		else if(MyGlobal.currentMode == MyGlobal.GameMode.mode_10)
		{
			MyGlobal.totalTime_10 += Gdx.graphics.getDeltaTime();
			flurryCounter.checkFlurryTime(MyGlobal.totalTime_10);
		}
	}

	public void postTask(Runnable runnable){
		// render() runs the queued tasks each frame. When the queue already holds 10 tasks, the
		// task goes to libGDX's own queue and runs on the next frame.
		if(!tasks.offer(runnable)){
			Gdx.app.postRunnable(runnable);
		}
	}

	private void executeRunnable(){
		// take() is only reached after the isEmpty check, so it does not wait on an empty queue; a
		// task that posts another task causes that task to run in the same loop.
		while(!tasks.isEmpty()){
			try {
				Runnable runnable = tasks.take();
				runnable.run();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void setNextScreen(Screen nextScreen)
	{
		this.nextScreen = nextScreen;
	}
	
	public void pause()
	{
		super.pause();
	}
	
	public void resume()
	{
		super.resume();
	}
	
	public void resize(int width, int height)
	{
		super.resize(width, height);
	}

	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
	}

	@Override
	public Screen getScreen() {
		return super.getScreen();
	}

	public void dispose() {
		super.dispose();
		System.out.println("Game.dispose()");
	}

}
