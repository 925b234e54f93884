/*
 * Startup screen that holds a LoadingStage. The constructor records the screen in the static
 * globals. init then builds the stage on the inherited batch and swaps in a camera sized to the
 * adjusted screen. render acts and draws the stage each frame, and the stage decides when to move
 * on.
 */
package com.dalvolor.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.dalvolor.MyGame;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.screens.Adpter.ScreenAdjust;

/**
 * 游戏开始画面
 * @ClassName: LoadingScreen
 * @Description: 游戏加载，logo画面或者加载动画
 */
public class LoadingScreen extends BaseScreen {
	public static LoadingScreen instance;
	
	
	public LoadingStage loadingStage;
	public LoadingScreen(MyGame game) {
		super(game);
		instance = this;
		MyGame.currentScreen = this;
		MyGlobal.game = game;
		init();
	}
	public void init(){
		loadingStage = new LoadingStage(ScreenAdjust.adjusetScreenWidth, ScreenAdjust.adjustScreenHeight, true,batch);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, ScreenAdjust.adjusetScreenWidth, ScreenAdjust.adjustScreenHeight);
		// Shifting by the negative offsets shows world x from -adjuetOffSetX to
		// width-adjuetOffSetX, which is where LoadingStage places its background.
		camera.translate(-ScreenAdjust.adjuetOffSetX, -ScreenAdjust.adjuetOffSetY);
		loadingStage.getViewport().setCamera(camera);
	}
	
	public void show(){
		super.show();
	}
	
	@Override
	public void handleInput() {}

	@Override
	public void update(float dt) {
	}

	@Override
	protected void keyBack(){
		super.keyBack();
	}
	@Override
	protected void keyMenu(){
		super.keyMenu();
	}
	@Override
	public void render(float delta) {
		super.render(delta);
		loadingStage.act();
		loadingStage.draw();
	}
	
	@Override
	public void dispose(){
		super.dispose();
		System.out.println("startScreen_Dispose-----------------");
		// The stage is disposed after super.dispose() has already freed the batch it was given.
		loadingStage.dispose();
	}
}
