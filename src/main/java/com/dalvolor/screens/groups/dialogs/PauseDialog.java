/*
 * Builds the pause menu as a scene2d group whose children all live in mainGroup, centred at
 * (240,400): a board image, restart, resume, mode, sound and skin buttons, and an exit button.
 * init() creates and places the actors, and InitButtons() then attaches their listeners, so it
 * depends on those fields already being set. Each button that leaves the menu calls hide(0.43f)
 * and then queues its follow-up on mainGroup after a delay: opening another dialog, resetting the
 * game, or hiding the mengban through DialogControl. The static instance field exposes the live
 * dialog, and clear() resets it.
 */
package com.dalvolor.screens.groups.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalvolor.MyGame;
import com.dalvolor.common.Assets;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.common.NewPlayerHelp;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.button.MyButton;
import com.dalvolor.screens.button.MyButtonExit;
import com.dalvolor.screens.effect.TotalEffect;
import com.dalvolor.screens.groups.MyBaseGroup;

public class PauseDialog extends MyBaseGroup{
	/**
	 * Set to the most recently constructed PauseDialog; clear() sets it back to null.
	 */
	public static PauseDialog instance;
	
	public MyImage mengban;
	
	/**
	 * False from show() until the runnable inside hide() runs, which happens 0.33 s after hide()
	 * is called.
	 */
	public boolean ishide=true;
	/**
	 * Reset to 0 by show(); nothing in this class advances it.
	 */
	public float showtime=0;
	
	public MyBaseGroup mainGroup;
	public MyButton resumeButton, restartButton, modeButton, optionButton;
	public MyLabel titleImagelabel, modeLabel, restartLabel, optiontLabel, resumeLabel;
	public MyImage diban,modeLabelImage,restartLabelImage,optiontLabelImage,resumeLabelImage;	
	public MyImage cutLine;
	
	public MyImage exit;
	public MyBaseGroup skinButton;
	public MyImage skin_word_di;
	
	/**
	 * Order matters here: init() creates the buttons and InitButtons() dereferences them. The
	 * dialog stays invisible until show() is called.
	 */
	public PauseDialog() {
		init();
		InitButtons();
		this.setVisible(false);	

		instance=this;
		
		
	}
	public void init()
	{
		MyLog.log("pause_init()");
		mainGroup=new MyBaseGroup();
		
		mengban=new MyImage(Assets.mengban);
		
		diban=new MyImage(Assets.dialog_board);
		
		restartButton=new MyButton(Assets.pause_restart);
		
		resumeButton=new MyButton(Assets.pause_continue);
		
		
		
		
		// The icon is chosen from the mode at build time, and changeModeButton() repeats the same
		// test to refresh it later.
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
			modeButton=new MyButton(Assets.pause_mode_1);
		else
			modeButton=new MyButton(Assets.pause_mode_2);
		

		// Only a soundVolume of exactly 1 selects pause_sound; any other value shows pause_sound2.
		// The toggle below writes only 0 or 1.
		if(MyGlobal.soundVolume==1)
		{
			optionButton=new MyButton(Assets.pause_sound);
		}
		else{
			optionButton=new MyButton(Assets.pause_sound2);
		}

		cutLine=new MyImage(Assets.cut_line);
		
		
		
		// initSkin() must run before skinButton is added to mainGroup, because initSkin() is what
		// creates skinButton.
		initSkin();
		
		mainGroup.addActor(diban);
		
		mainGroup.addActor(restartButton);
		
		mainGroup.addActor(optionButton);
		
		mainGroup.addActor(resumeButton);
		
		mainGroup.addActor(modeButton);
		
		mainGroup.addActor(skinButton);
		
		
		
		
		// Positions inside mainGroup are relative to that group, which is itself centred on
		// (240,400) further down.
		diban.setPositionByCenter(0, 30);

		
		// Added after the other children, so the exit button is drawn above the board.
		initExit();
		
		
		
		
		initWords();
		
		
		
		addActor(mainGroup);
		mainGroup.setPositionByCenter(240,400);
		mainGroup.toFront();
		
		
	}

	public void initExit()
	{
		exit=new MyButtonExit(Assets.pause_x);
	
		mainGroup.addActor(exit);
		
	}
	
	public void initSkin()
	{
		skinButton=new MyBaseGroup();
		
		
		MyImage skin_kuang=new MyImage(Assets.pause_skin_weixuan);
		MyImage skin=null;
		
		
		
		// skin0 and skin2 share the pause_skin1 artwork, and only these two skins resize the frame
		// to 372x93. The centre set in either branch is replaced by the (0,0) centring at the end
		// of this method.
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin0||MyGlobal.currentSkin==MyGlobal.Skin.skin2)
		{
			skin_kuang.setPositionByCenter(0, 0);
			skin_kuang.setSize(372, 93);
			skin=new MyImage(Assets.pause_skin1);
		}
		
		else if(MyGlobal.currentSkin==MyGlobal.Skin.skin1){
			skin_kuang.setPositionByCenter(0, -2);
			skin=new MyImage(Assets.pause_skin2);
		}
			
		skin_word_di=new MyImage(Assets.pause_di);
		
		
		// Adding order sets draw order: the skin picture is at the back, the frame over it, and
		// skin_word_di on top.
		skinButton.addActor(skin);
		skinButton.addActor(skin_kuang);
		skinButton.addActor(skin_word_di);
		
		
		skin.setPositionByCenter(0, 0);
		skin_kuang.setPositionByCenter(0, 0);
		skin_word_di.setPositionByCenter(0, 0);
		
	}
	
	public void initWords()
	{
	}
	private void InitButtons()
	{

		MyLog.log("InitButtons");
		
		// Fades this menu out, then 0.43 s later fetches the mode dialog from DialogControl and
		// fades it in over 0.43 s.
		modeButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				MyLog.log("modeButton");
				MyGame.flurryCounter.flurryLogUI(BaseFlurry.mode_button);
				hide(0.43f);
				Runnable r=new Runnable(){
					@Override
					public void run()
					{
						DialogControl.produceModeDialog().show(0.43f);
					}
				};
				// This must be queued after hide(), because hide() calls clearActions on mainGroup
				// and would drop any action added before it.
				mainGroup.addAction(Actions.sequence(Actions.delay(0.43f)
						,Actions.run(r)));
				
				super.clicked(event, x, y);
			}
			// On press the button switches to its pressed look and plays the click sound; touchUp
			// restores its normal look. Every listener below follows the same pattern.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				modeButton.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				modeButton.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		
		restartButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				MyLog.log("restart");
				MyGame.flurryCounter.flurryLogUI(BaseFlurry.restart_button);
				hide(0.43f);
				Runnable r=new Runnable(){

				
					@Override
					public void run()
					{
					
						// Runs 0.43 s after the click, while mainGroup is still fading: it hides
						// the mengban, resets the game and then requests a full-screen ad.
						DialogControl.hideMengban();
	
						MyGameStage.instance.resetGame();
						MyGame.adsHelper.showFullScreenAds();
						
					}
				};
				mainGroup.addAction(Actions.sequence(Actions.delay(0.43f)
						,Actions.run(r)));
				
				// These two calls run at click time, before the delayed resetGame().
				MyGame.flurryCounter.checkFlurryScore(ScoreControl.currentScore);
				NewPlayerHelp.endHelp();
				super.clicked(event, x, y);
				}
			
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				restartButton.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				restartButton.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		
		resumeButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
					
				MyGame.flurryCounter.flurryLogUI(BaseFlurry.continue_button);
					hide(0.43f);
					
				
				Runnable r=new Runnable(){

					
					@Override
					public void run()
					{
					
					
						DialogControl.hideMengban();
						
					}
				};
				mainGroup.addAction(Actions.sequence(Actions.delay(0.43f)
						,Actions.run(r)));
					
					
					// Input returns to the game screen's multiplexer right away rather than after
					// the fade. The mode, restart and skin buttons do not do this.
					Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexer);
					super.clicked(event, x, y);
				}
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				resumeButton.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				resumeButton.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
				
			});
		
	
		
		optionButton.addListener(new ClickListener(){
						
			public void clicked(InputEvent event, float x, float y) {
				MyLog.log("optionButton");
				// A value of 0 turns sound on, and any other value turns it off. Each branch logs
				// an event chosen by the current skin, stores the new volume, persists it with
				// DataControl.writeSound() and swaps the icon. For example, with soundVolume 0 and
				// skin1 this logs sound_wood_on, sets the volume to 1, saves it and shows
				// pause_sound.
				if(MyGlobal.soundVolume==0)
			{
					
				
				switch(MyGlobal.currentSkin)
				{
				case skin0:
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.sound_flat_on);
					break;
				case skin1:
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.sound_wood_on);

					break;
				case skin2:
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.sound_jewel_on);

					break;
				}
				
				
				MyLog.log("optionButton_open");
				MyGlobal.soundVolume=1;
				DataControl.writeSound();
				optionButton.setDrawable(Assets.pause_sound);	
			}
			else
			{
				switch(MyGlobal.currentSkin)
				{
				case skin0:
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.sound_flat_off);
					break;
				case skin1:
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.sound_wood_off);
					break;
				case skin2:
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.sound_jewel_off);
					break;
				}
				
				
				
				
				MyLog.log("optionButton_close");
				MyGlobal.soundVolume=0;
				optionButton.setDrawable(Assets.pause_sound2);
				DataControl.writeSound();
					}
					// Runs after either branch, so every click updates the button's state once.
					optionButton.changeState();
					super.clicked(event, x, y);
				}

				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					optionButton.btDown();
					MySoundHandle.getInstance().playButtonSound();
					return super.touchDown(event, x, y, pointer, button);
				}
				
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					optionButton.btUp();
					super.touchUp(event, x, y, pointer, button);
				}
				
			});
		
		skinButton.addListener(new ClickListener(){

			public void clicked(InputEvent event, float x, float y) {
				MyGame.flurryCounter.flurryLogUI(BaseFlurry.theme_button);
				hide(0.43f);
				Runnable r=new Runnable(){

					@Override
					public void run()
					{
					
						DialogControl.getThemeDialog().show(0.63f);
						
					}
				};
				
				
				// This delay is 0.53 s rather than 0.43 s, and the theme dialog fades in over 0.63
				// s.
				mainGroup.addAction(Actions.sequence(Actions.delay(0.53f)
						,Actions.run(r)));
				super.clicked(event, x, y);
				
				
			}
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				skinButton.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				skinButton.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
			
			
		});
	
		// Behaves like resume: it hides the menu, clears the mengban after 0.43 s and restores the
		// game input at once, but logs pause_off instead.
		exit.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
			
				MyGame.flurryCounter.flurryLogUI(BaseFlurry.pause_off);

				hide(0.43f);
				
				Runnable r=new Runnable(){

					
					
					@Override
					public void run()
					{
					
				
						DialogControl.hideMengban();
						
					}
				};
				mainGroup.addAction(Actions.sequence(Actions.delay(0.43f)
						,Actions.run(r)));
					
					
				Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexer);
					super.clicked(event, x, y);
				}
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exit.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				exit.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
				
			});
		
	
	}
	
	/**
	 * Refreshes the mode icon using the same test as init(), for when currentMode changes while
	 * the dialog exists.
	 */
	public void changeModeButton()
	{
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
			modeButton.setDrawable(Assets.pause_mode_1);
		else
			modeButton.setDrawable(Assets.pause_mode_2);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

	}
		
	/**
	 * mainGroup's alpha is set to 0 at once and then faded to 1 over time seconds. clearActions
	 * runs first, so a pending hide fade or queued follow-up from an earlier hide() cannot act on
	 * the newly shown menu. It also re-enables touch and shows the mengban.
	 */
	public void show(float time){

		MyLog.log("dialog_show");
		mainGroup.setVisible(true);
		setTouchable(Touchable.enabled);
		Action before=Actions.fadeOut(0);
		Action showAction1=Actions.fadeIn(time, Interpolation.linear);
		mainGroup.clearActions();
		
		mainGroup.addAction(Actions.sequence(before
				,showAction1));
		TotalEffect.instance.playPause();

		ishide=false;
		this.setVisible(true);
		
	
		mengban.setVisible(true);
		
		showtime=0;
	}
	
	/**
	 * Touch is disabled and the mengban hidden at once. After 0.33 s ishide becomes true and
	 * mainGroup fades out over 0.3 s, so the fade ends 0.63 s after the call whatever time is
	 * passed.
	 */
	public void hide(float time){
		MyLog.log("pause_hide");
		TotalEffect.instance.playPauseHide();
		Runnable r=new Runnable(){

			
			
			@Override
			public void run()
			{
			
				
				mainGroup.setVisible(true);
				ishide=true;
			}
		};
		Action hideAction=Actions.sequence(
				Actions.delay(0.33f)
				,Actions.run(r),
				Actions.fadeOut(0.3f, Interpolation.linear));
		mainGroup.clearActions();
		mainGroup.addAction(hideAction);
		
		setTouchable(Touchable.disabled);
		mengban.setVisible(false);
	}

	/**
	 * Besides removing all children through super.clear(), this drops the static reference so
	 * later lookups find no pause menu.
	 */
	@Override
	public void clear(){
  	
	  	MyLog.log("pause_clear");
		super.clear();
		
		
		instance=null;
		
		
	}
}
