/*
 * Shows a yes/no confirmation for switching the game mode, built in mainGroup centred at (240,
 * 400). Each of the three buttons logs an analytics event that depends on the current mode before
 * acting. Yes hides the dialog and, 0.3 s later, switches the mode, resets the game and updates
 * the pause dialog's mode button; no and the exit button only hide the dialog and hand input back
 * to the screen's multiplexer. show fades mainGroup in, hide fades it out and hides the overlay.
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
import com.dalvolor.screens.groups.MyBaseGroup;

public class ModeDialog extends MyBaseGroup {
	public static ModeDialog instance;
	public MyBaseGroup mainGroup;
	public MyImage diban;
	/**
	 * Set true whenever a mode switch is confirmed; nothing in this class sets it back to false.
	 */
	public static boolean isChangeMode = false;

	public MyButton exit;
	public MyButton yes;
	public MyButton no;
	
	public MyImage mainLabelImage;
	public MyLabel mainLabel;
	public MyLabel tipLabel;
	public MyLabel tipLabel2;
	public MyImage tipImage;
	
	public boolean ishide = true;
	float showtime = 0f;
	

	
	/**
	 * instance is assigned after the buttons exist, so a reader of it gets a fully built dialog.
	 */
	public ModeDialog() {
		super();
		init();
		InitButtons();
		setVisible(false);
		
		instance = this;

	}

	

	/**
	 * Lays out the board, exit button and yes/no buttons as offsets from mainGroup's position
	 * (240, 400).
	 */
	public void init() {
		MyLog.log("warning_init_wood");
		mainGroup = new MyBaseGroup();
		addActor(mainGroup);
		mainGroup.setPosition(240, 400);
		diban = new MyImage(Assets.dialog_board);
		exit = new MyButtonExit(Assets.pause_x);
		yes = new MyButton(Assets.dialog_yes);
		no = new MyButton(Assets.dialog_no);
		
		

		mainGroup.addActor(diban);
		mainGroup.addActor(exit);
		mainGroup.addActor(yes);
		mainGroup.addActor(no);
		
		diban.setPositionByCenter(0, 30);
		exit.setPositionByCenter(190, 159);
		yes.setPositionByCenter(-100, -60);
		no.setPositionByCenter(100, -60);
		
		
		
		initDialog();
	}

	public void initDialog() {
		
	}
	
	public void setTip(){
		
	}

	public void InitButtons() {
		MyLog.log("InitButtons");
		yes.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyLog.log("rate");

				// Event name depends on the mode in force before the switch.
				if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8){
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.mode_yes_8);
				}
				else {
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.mode_yes_10);
				}
				
				
				
				// hide runs first because it calls mainGroup.clearActions; the delayed switch
				// added afterwards survives that clearing.
				ModeDialog.this.hide(0.3f);
				
				Runnable r = new Runnable() {
					
					@Override
					public void run() {
						isChangeMode = true;
						
						MyGlobal.changeMode();
						
						DialogControl.hideMengban();
						
						MyGameStage.instance.resetGame();
						PauseDialog.instance.changeModeButton();
					}
				};
				
				// Waits the same 0.3 s as the fade-out before the mode changes and the game
				// resets.
				mainGroup.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(r)));
				
				MyGame.flurryCounter.checkFlurryScore(ScoreControl.currentScore);
				
				NewPlayerHelp.endHelp();
				
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ModeDialog.this.yes.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				ModeDialog.this.yes.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
		});

		no.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8){
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.mode_no_8);
				}
				else {
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.mode_no_10);
				}
				
				ModeDialog.this.hide(0.3f);
				
				// Unlike yes, declining puts input back on the screen's multiplexer right away.
				Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexer);
				
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ModeDialog.this.no.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				ModeDialog.this.no.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8){
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.mode_no_8);
				}
				else {
					MyGame.flurryCounter.flurryLogUI(BaseFlurry.mode_no_10);
				}
				
				// Same handling as no; the 0.43 passed here does not change the fade length, which
				// hide fixes at 0.3 s.
				ModeDialog.this.hide(0.43f);
				
				Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexer);
				
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ModeDialog.this.exit.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				ModeDialog.this.exit.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * fadeOut(0) before fadeIn(time) makes each showing start from full transparency.
	 */
	public void show(float time) {
		MyLog.log("mode_dialog_show");

		setTip();
		
		setTouchable(Touchable.enabled);
		setVisible(true);
		mainGroup.setVisible(true);

		Action before = Actions.fadeOut(0);
		Action showAction1 = Actions.fadeIn(time, Interpolation.linear);

		
		mainGroup.addAction(Actions.sequence(before, showAction1));
		ishide = false;
		showtime = 0;
		
	}

	public void hide(float time) {
		MyLog.log("rate_dialog_hide_child");

		// The time argument is not read; every caller gets a 0.3 s fade.
		Action hideAction = Actions.sequence(Actions.delay(0), Actions.fadeOut(
				0.3f, Interpolation.linear));

		// Drops a fade-in that may still be running so it cannot fight the fade-out.
		mainGroup.clearActions();
		mainGroup.addAction(hideAction);

		ishide = true;
		
		setTouchable(Touchable.disabled);
		DialogControl.hideMengban();

	}

	
	

	@Override
	public void clear() {
		// Clears the static reference so later code does not reach a cleared dialog.
		super.clear();
		instance = null;
	}
}
