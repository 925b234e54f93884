/*
 * Main game screen. init reads the game-lost data, builds MyGameStage on the inherited batch with
 * an adjusted-screen camera, wires input, starts either the video guide or the step guide, and
 * sets MyGlobal.isOnGame. It keeps two multiplexers, a full one and one without
 * ScreenTouchControl, and keyBack swaps between them when the pause dialog opens or closes. Back
 * presses come through MyKeyAdpter, which calls keyBack on the static instance, so instance must
 * be set before any key event.
 */
package com.dalvolor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.dalvolor.MyGame;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.newPlayer.VideoControl;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.effect.ClickEffectControl;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.ModeDialog;
import com.dalvolor.screens.groups.dialogs.PauseDialog;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;

public class NewGameScreen extends BaseScreen{
	public static NewGameScreen instance;
	public MyGameStage mainStage;
	public ScreenTouchControl touchAdapter;
	/**
	 * This field shadows BaseScreen.keyAdapter, so the inherited BACK/MENU adapter is never
	 * registered here. It holds a MyKeyAdpter.
	 */
	public InputAdapter keyAdapter;
	
	public NewGameScreen(MyGame game) {
		super(game);
		instance = this;
		MyGame.currentScreen = this;
		MyGlobal.game = game;
		init();
	}
	private void init(){
		DataControl.readGameLost();
		mainStage = new MyGameStage(ScreenAdjust.adjusetScreenWidth, ScreenAdjust.adjustScreenHeight, true,batch);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, ScreenAdjust.adjusetScreenWidth, ScreenAdjust.adjustScreenHeight);
		camera.translate(-ScreenAdjust.adjuetOffSetX, -ScreenAdjust.adjuetOffSetY);
		mainStage.getViewport().setCamera(camera);
		initAdpter();
		
		if(VideoControl.isVideoMethod){
			initVideoGuide();
		}else{
			initNewPlayerGuide();
		}
		
		MyGlobal.isOnGame = true;
	}
	protected void initNewPlayerGuide(){
		// Steps 0 and 1 run with the guide active. Step 2 is shown, then the step advances to 3
		// and is written through DataControl, so step 2 is shown only once. Step 4 only clears the
		// flag and writes. Step 3 and any other value do nothing.
		if(NewPlayerGuide.currentStep==0 || NewPlayerGuide.currentStep==1){
			NewPlayerGuide.isOnGuide = true;
			NewPlayerGuide.showStep(NewPlayerGuide.currentStep);
		}
		else if( NewPlayerGuide.currentStep==2){
			NewPlayerGuide.showStep(NewPlayerGuide.currentStep);
			NewPlayerGuide.isOnGuide = false;
			NewPlayerGuide.currentStep++;
			DataControl.writeNewPlayerGuide();
		}
		else if (NewPlayerGuide.currentStep==4) {
			NewPlayerGuide.isOnGuide = false;
			DataControl.writeNewPlayerGuide();
		}
	}
	protected void initVideoGuide(){
		// Only step 0 of the video guide is started from here.
		if(VideoControl.currentStep == 0){
			VideoControl.showVideoStep(VideoControl.currentStep);
		}
	}
	private void initAdpter(){
		touchAdapter = new ScreenTouchControl();
		keyAdapter = new MyKeyAdpter();
		clickEffect = new ClickEffectControl();
		
		// Catching back makes Android deliver it as a key event that MyKeyAdpter can handle.
		Gdx.input.setCatchBackKey(true);
		multiplexer = new InputMultiplexer();
		// A multiplexer offers each event to processors in this order and stops at the first that
		// returns true. MyKeyAdpter returns false, so keys still reach the stage.
		multiplexer.addProcessor(touchAdapter);
		multiplexer.addProcessor(keyAdapter);
		multiplexer.addProcessor(mainStage);
		multiplexer.addProcessor(clickEffect);
		Gdx.input.setInputProcessor(multiplexer);
		
		// This leaves out ScreenTouchControl and puts the stage first, so while the pause dialog
		// is open, touches go to the stage's actors and not to the screen control.
		multiplexerWithoutControl = new InputMultiplexer();
		multiplexerWithoutControl.addProcessor(mainStage);
		multiplexerWithoutControl.addProcessor(clickEffect);
		multiplexerWithoutControl.addProcessor(keyAdapter);
	}
	@Override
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
		MyLog.log("keyBack");
		//新手引导前两步中不处理返回键
		if(!(NewPlayerGuide.currentStep==0||NewPlayerGuide.currentStep==1)){
			if(DialogControl.rateDialog!=null && !DialogControl.rateDialog.ishide )
			{
				DialogControl.rateDialog.hide(0.3f);
				Gdx.input.setInputProcessor(instance.multiplexer);
			}
			else if(MyGlobal.isOnGame){
				if(ThemeDialog.instance != null && !ThemeDialog.instance.ishide){
					ThemeDialog.instance.hide(0.3f);
					Gdx.input.setInputProcessor(instance.multiplexer);
					DialogControl.hideMengban();
				}
				else if(ModeDialog.instance != null && !ModeDialog.instance.ishide){
					ModeDialog.instance.hide(0.3f);
					Gdx.input.setInputProcessor(instance.multiplexer);
					DialogControl.hideMengban();
				}
				else if(PauseDialog.instance != null){
					if(!PauseDialog.instance.ishide){
						PauseDialog.instance.hide(0.3f);
						Gdx.input.setInputProcessor(instance.multiplexer);
						DialogControl.hideMengban();
					}
					else{
						PauseDialog.instance.show(0.3f);
						Gdx.input.setInputProcessor(instance.multiplexerWithoutControl);
						DialogControl.showMengban();
					}
				}
			}
		}
	}
	@Override
	protected void keyMenu(){
		super.keyMenu();
	}
	@Override
	public void render(float delta) {
		super.render(delta);
		mainStage.act();
		
		// Only the colour buffer is cleared, after the stage has acted and before it draws.
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT);
		mainStage.draw();
		
	}
	
	@Override
	public void dispose(){
		super.dispose();
		System.out.println("startScreen_Dispose-----------------");
		mainStage.dispose();
	}
}
