/*
 * Shows a rating prompt: a board holding a rate button and an exit button inside mainGroup,
 * centred at (240,400). show() fades mainGroup in, and only once the fade finishes does it switch
 * input to the screen's multiplexerWithoutControl and enable touch. Both buttons call hide(),
 * which fades out over 0.3 s, disables touch and hides the mengban through DialogControl, and then
 * restore the screen's normal multiplexer. The rate button also calls the ads helper's rate().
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
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.button.MyButtonExit;
import com.dalvolor.screens.groups.MyBaseGroup;

public class RateDialog extends MyBaseGroup{
	public static RateDialog instance;
	
	public MyBaseGroup mainGroup;
	public MyImage diban;
	public MyImage[] stars;
	public MyLabel mainLabel;
	public MyImage mainLabelImage;
	public MyImage rate;
	public MyImage exit;
	public MyLabel tipLabel;
	public MyLabel tipLabel2;
	public MyImage mainTipImage;
	
	
	/**
	 * Static, so the flag is shared by all instances and survives clear(). It changes only through
	 * setRateFlag().
	 */
	public static boolean rateFlag=false;

	public boolean ishide=true;
	
	/**
	 * Reset to 0 by show(); nothing in this class advances it.
	 */
	float showtime=0;
	
	/**
	 * init() must build rate and exit before InitButtons() attaches listeners to them. The dialog
	 * stays hidden until show().
	 */
	public RateDialog() {
		init();
		InitButtons();
		this.setVisible(false);	

		instance=this;
		
		
	}

	
	private void init()
	{
		MyLog.log("rate_init_wood");
		mainGroup=new MyBaseGroup();

		diban=new MyImage(Assets.dialog_board);
		rate=new MyImage(Assets.rate_OK);
		// Offsets are relative to mainGroup's origin, as is the exit button's (190,159) below.
		rate.setPositionByCenter(0, -72);
		

		mainGroup.addActor(diban);
		
		initExit();
	
		initdialogs();
	
		
		mainGroup.addActor(rate);
		
		addActor(mainGroup);
		mainGroup.setPositionByCenter(240,400);
		mainGroup.toFront();
		
		
	}

	public void initExit()
	{
		exit=
		new MyButtonExit(Assets.pause_x){
			
		};
		
		exit.setPositionByCenter(190, 159);
		mainGroup.addActor(exit);
		
		
	}
	
	
	public void initdialogs()
	{
	}
	
	public void playStar(){
	}
	
	/**
	 * Pops one image in: its scale snaps to 0, waits del seconds, grows to 0.8 over 0.15 s with
	 * pow2In easing, then settles to 0.5 over 0.1 s. For example, with del 0.2 the image reaches
	 * its final size 0.45 s after the call.
	 */
	public void starAddAnimation(MyImage st,float del)
	{
		Action ac1=Actions.scaleTo(0, 0, 0);
		Action ac2=Actions.scaleTo(0.8f, 0.8f, 0.15f,Interpolation.pow2In);
		Action ac3=Actions.scaleTo(0.5f, 0.5f, 0.1f);
		st.addAction(Actions.sequence(ac1,  Actions.delay(del),ac2,ac3));
		
	}

	public void InitButtons(){
	
		MyLog.log("InitButtons");
		
		
	
	
	rate.addListener(new ClickListener(){
		public void clicked(InputEvent event, float x, float y) {
			
			MyLog.log("rate");
			// The dialog is hidden before rate() runs, and game input is restored immediately
			// afterwards.
			hide(0.30f);
			
			rate();
		
			Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexer);

			
			super.clicked(event, x, y);
		}
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			rate.btDown();
			MySoundHandle.getInstance().playButtonSound();
			return super.touchDown(event, x, y, pointer, button);
		}
		
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
			rate.btUp();
			super.touchUp(event, x, y, pointer, button);
		}
		
	});
	
	exit.addListener(new ClickListener(){
		public void clicked(InputEvent event, float x, float y) {
			System.out.println("rate_exit");
			
			hide(0.43f);
			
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

	
	public void show(float time){
		
		MyLog.log("wood_dialog_show");
		MySoundHandle.getInstance().playRateSound();
		this.setVisible(true);
		mainGroup.setVisible(true);
		// Alpha starts at 0 and reaches 1 after time seconds; touch stays off until the runnable
		// at the end of the sequence.
		Action before=Actions.fadeOut(0);
		Action showAction1=Actions.fadeIn(time, Interpolation.linear);
		Runnable r=new Runnable(){

			
			@Override
			public void run()
			{
				// Uses the static instance, so this enables touch on the most recently constructed
				// RateDialog.
				Gdx.input.setInputProcessor(
						NewGameScreen.instance.multiplexerWithoutControl);
				RateDialog.instance.
				setTouchable(Touchable.enabled);
			}};
		mainGroup.addAction(Actions.sequence(before			
		,showAction1,Actions.run(r)
				));
		ishide=false;
	
		
		playStar();
		
		showtime=0;
	}

	/**
	 * The time argument does not affect the fixed 0.3 s fade. ishide is set immediately, not after
	 * a delay as in PauseDialog.
	 */
	public void hide(float time){
		MyLog.log("rate_dialog_hide_child");
		Action hideAction=Actions.sequence(
				Actions.delay(0),
				
				Actions.fadeOut(0.3f, Interpolation.linear));
		mainGroup.clearActions();
		mainGroup.addAction(hideAction);
		
		
		ishide=true;
		setTouchable(Touchable.disabled);
		DialogControl.hideMengban();
		

		
		
	}
	


	public void rate()
	{
		
		
		MyGame.adsHelper.rate();
	
	}

	public static void setRateFlag(boolean b)
	{
		rateFlag=b;
	}
	
	/**
	 * Unlike PauseDialog, this leaves the static instance set.
	 */
	@Override
	public void clear(){
		super.clear();
	}

	
}
