/*
 * Builds and runs the game-over panel: a result score that counts up from zero, the best score
 * beside it, a restart button and skin-dependent effects, all inside mainGroup. The constructor
 * builds the actors, then initNewScore checks for a new record, then the restart listener is
 * attached, and the panel starts hidden. show picks an entrance sequence per skin and sets ishide
 * false, after which each act call advances updateLabels until the count-up ends and the restart
 * button pops in. hide or a restart click fades mainGroup, removes the record effects and calls
 * clear, which nulls the static instance and DialogControl.gameOverDialog.
 */
package com.dalvolor.screens.groups.dialogs;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalvolor.MyGame;
import com.dalvolor.common.Assets;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.Skin;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.effect.MyEffect;
import com.dalvolor.screens.effect.MyParticle;
import com.dalvolor.screens.effect.TotalEffect;
import com.dalvolor.screens.groups.MyBaseGroup;
import com.dalvolor.utils.MyEffectLabel;
import com.dalvolor.utils.MyEffectLabel.Align;

public class GameOverDialog extends MyBaseGroup {
	/**
	 * Static particle shared by every instance; playParticle restarts it in looping mode and hide
	 * turns the looping off on skin0.
	 */
	public static MyParticle caiDai;
	
	/**
	 * Set in init and reset to null in clear, so it only points to a dialog that has not been
	 * cleared.
	 */
	public static GameOverDialog instance;
	
	public MyBaseGroup mainGroup;
	public MyImage diban;
	public MyImage score_kuang;
	public MyImage top_kuang;
	public MyEffectLabel score_effect;
	public MyEffectLabel top_effect;
	public MyImage great_word_Image;
	public MyImage score_word_image;
	public MyImage top_word_image;

	/**
	 * Label centres relative to mainGroup; updataLabelPos lowers the top label from top_pos as it
	 * scales.
	 */
	protected Vector2 score_pos = new Vector2(0,83);
	protected Vector2 top_pos = new Vector2(0,-51);
	
	public MyImage restartButton;
	
	public MyBaseGroup great_group;
	
	public boolean ishide = true;
	float showtime = 0f;
	
	private boolean showLostAD = false;
	private float adDelay = 2f;
	
	
	/**
	 * Starts true, so the count-up begins on the first act call after construction.
	 */
	public boolean scoreIncreasing = true;
	/**
	 * Turns true once the counted score passes shownLastScore; from then on the best-score label
	 * follows the counted score.
	 */
	public boolean top_scoreIncreasing = false;
	public int currentShownScore = 0;
	public int currentShownTopScore = 0;
	
	/**
	 * Grows by a fixed 0.02 per act call, not by frame delta, so a limit of 1.0 takes 50 calls
	 * whatever the frame rate.
	 */
	public float increasingScoreTime = 0;
	/**
	 * Best score before this game, used as the threshold for starting the record animation.
	 */
	public int shownLastScore = 0;

	
	boolean restartButtonShown = false;
	boolean playNumberSound = false;
	MyEffect new_record_after_spine;
	MyEffect new_record_after_spine_light;
	MyEffect new_record_after_spine_light_2;
	
	
	public GameOverDialog() {
		super();
		init();
		
		// Runs after init because it adds effects to mainGroup and reads top_word_image and
		// top_effect.
		initNewScore();
		
		InitButtons();
		
		
		setVisible(false);
		setTouchable(Touchable.disabled);
		
		// The best-score label starts at the earlier best, which initNewScore has just stored in
		// shownLastScore.
		currentShownTopScore = shownLastScore;
	
	}
	
	/**
	 * Decides whether this game beat the stored best; if so it prepares the record effect (hidden
	 * until showAnimalabel) and, when the record flag is set, saves the new best and adds the new
	 * marker image.
	 */
	public void initNewScore(){
		
		// Tying the best does not count as a record, so nothing is set up.
		if(ScoreControl.currentScore<= ScoreControl.last_topScore){//低于历史最高分
			shownLastScore = ScoreControl.last_topScore;
			return;
		}
		
		System.out.println("ScoreControl.new_record_after_spine_flag: "+ScoreControl.new_record_after_spine_flag);
		
		if(!MyGlobal.isLittleY){
			top_word_image.setVisible(false);
			new_record_after_spine = new MyEffect(Assets.new_record_after_spine);
			mainGroup.addActor(new_record_after_spine);
			new_record_after_spine.setVisible(false);
			new_record_after_spine.reset();
			// Offsets the skeleton by the negative of the point (240, 400) where init centres
			// mainGroup.
			new_record_after_spine.skeleton.setPosition(-240, -400);
			new_record_after_spine.animationState.setAnimation(0, "animation", true);
		}
		
		// Read before last_topScore is overwritten below, so the count-up compares against the
		// earlier best, not the new one.
		shownLastScore = ScoreControl.last_topScore;
		
		// The flag is cleared after use, so the best score is written and the marker added at most
		// once per raised flag.
		if(ScoreControl.new_record_after_spine_flag){
			ScoreControl.last_topScore = ScoreControl.topScore;
			ScoreControl.new_record_after_spine_flag = false;
			DataControl.writelastTopScores();
			
			addNewImg();
		}
		
		// skin0 fades the marker in at once; other skins wait 0.3 seconds.
		if(MyGlobal.currentSkin==Skin.skin0){
			showNewLabel();
		}
		else {
			addAction(Actions.sequence(
							Actions.delay(0.3f, Actions.run(new Runnable() {
								
								@Override
								public void run() {
									showNewLabel();
								}
							}))));
		}
		
		top_effect.toFront();
		
	}
	
	MyImage new_img;
	/**
	 * Centre x is -top_word_image width/2 + new_img width/2 - 4 (skin2 subtracts 6 more), so the
	 * marker's left edge sits 4 units (10 on skin2) left of -top_word_image width/2; with widths
	 * 100 and 40 the centre is -34 and the left edge -54.
	 */
	public void addNewImg(){
		new_img = new MyImage(Assets.over_cup_new);
		mainGroup.addActor(new_img);
		new_img.setPositionByCenter(0 - top_word_image.getWidth()/2 + new_img.getWidth()/2 - 2 - 2,10);
		if(MyGlobal.currentSkin == Skin.skin2){
			new_img.setPositionByCenter(0 - top_word_image.getWidth()/2 + new_img.getWidth()/2 - 2 - 2 - 6,10);
		}
		new_img.setVisible(false);
	}
	
	/**
	 * Does nothing unless addNewImg ran; fadeOut(0) first gives the 0.4 s fade-in a start from
	 * full transparency.
	 */
	public void showNewLabel(){
		if(new_img !=null){
			new_img.toFront();
			new_img.setVisible(true);
			new_img.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.4f)));
		}
	}
	public void hideNewLabel(){
		
	}
	
	public void showAnimalabel(){
		if(new_record_after_spine!=null)
			new_record_after_spine.setVisible(true);
	}
	
	/**
	 * Detaches both record effects from mainGroup; both are only created when isLittleY is false,
	 * and the null checks cover the case of no record.
	 */
	public void clearNewScore(){
		if(!MyGlobal.isLittleY){
			if(new_record_after_spine!=null){
				new_record_after_spine.remove();
				new_record_after_spine.clear();
			}
			
			if(new_record_after_spine_light!=null){
				new_record_after_spine_light.remove();
				new_record_after_spine_light.clear();
			}
			
		}
	}

	/**
	 * Builds mainGroup and its children; great_group is added first so it is drawn beneath the
	 * score boards and button.
	 */
	private void init() {
		instance = this;
		
		mainGroup = new MyBaseGroup();
		diban = new MyImage(Assets.mengban);
		score_kuang = new MyImage(Assets.over_score_board);
		top_kuang = new MyImage(Assets.over_score_board);
		
		restartButton = new MyImage(Assets.over_play);
		
		great_group = new MyBaseGroup();
		mainGroup.addActor(great_group);
		
		mainGroup.addActor(score_kuang);
		mainGroup.addActor(top_kuang);
		mainGroup.addActor(restartButton);
		
		initDialog();
		
		
		diban.setPositionByCenter(0, -7f);
		
		restartButton.setPositionByCenter(0, -220);
		restartButton.setVisible(false);
		// Starts at scale 0 and cannot be touched until showRestartButton pops it in.
		restartButton.setMyScale(0);
		

		restartButton.setTouchable(Touchable.disabled);
		
		addActor(mainGroup);
		mainGroup.setPositionByCenter(240, 400);
		mainGroup.toFront();
		
	}

	public void initDialog() {
		
	}
	
	/**
	 * Scales the button from its current scale to 1.3 in 0.3 s, settles at 1.0 in 0.05 s, and only
	 * then turns on touch, so it cannot be tapped mid-animation.
	 */
	public void showRestartButton(){
		if(!restartButtonShown)
			restartButtonShown = true;
		
		restartButton.setVisible(true);
		
		Runnable r = new Runnable() {
			
			@Override
			public void run() {
				GameOverDialog.this.restartButton.setTouchable(Touchable.enabled);
			}
		};
		
		restartButton.addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.3f, Interpolation.pow2),Actions.scaleTo(1f, 1f,0.05f, Interpolation.pow2), Actions.run(r)));
		
	}

	/**
	 * The touch handlers give press feedback and the click sound; the click itself resets the game
	 * and takes down this dialog.
	 */
	private void InitButtons() {
		MyLog.log("InitButtons");
		restartButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyLog.log("restart");
				
				// The game is reset before the dialog fades and clears itself.
				MyGameStage.instance.resetGame();
				GameOverDialog.this.hide(0.3f);
				GameOverDialog.this.clear();
				
				super.clicked(event, x, y);
			}
			
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameOverDialog.this.restartButton.btDown();
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GameOverDialog.this.restartButton.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}


	@Override
	public void act(float delta) {
		super.act(delta);
		
		updateLabels();
	}
	
	
	
	/**
	 * Runs every frame but only changes labels while scoreIncreasing; the position update at the
	 * end always runs so scale changes on the best-score label keep it placed.
	 */
	public void updateLabels(){
		if(scoreIncreasing){
			
			if(!playNumberSound){
				playNumberSound = true;
				MySoundHandle.getInstance().playNumberSound();
			}
			
			
			// Count-up limit is currentScore/250 clamped to [1, 2]: 100 gives 1, 375 gives 1.5,
			// 1000 gives 2.
			float SCORECHANGETIME = Math.max(Math.min((ScoreControl.currentScore + 0 )/ 250f, 2f),1f);
				
			
			if(increasingScoreTime<SCORECHANGETIME){
				increasingScoreTime += 0.02f;
				// Linear share of the final score: with score 375 and limit 1.5, after 30 calls
				// time is 0.6 and 150 is shown.
				currentShownScore = (int) (0 +(increasingScoreTime*(ScoreControl.currentScore + 0 ))/SCORECHANGETIME);
				// The flag makes the light effect, sound and scale action happen only once, at the
				// first frame the count passes the earlier best.
				if(currentShownScore > shownLastScore && !top_scoreIncreasing){
					top_scoreIncreasing = true;
					
					if(!MyGlobal.isLittleY){
						if(MyGlobal.currentSkin==Skin.skin0){
							new_record_after_spine_light = new MyEffect(Assets.new_record_after_spine_light);
						}
						else {
							new_record_after_spine_light = new MyEffect(Assets.new_record_after_spine_light_2);
						}
						
						mainGroup.addActor(new_record_after_spine_light);
						new_record_after_spine_light.setVisible(true);
						new_record_after_spine_light.reset();
						new_record_after_spine_light.skeleton.setPosition(-240, -397);
						new_record_after_spine_light.animationState.setAnimation(0, "1", true);
						MySoundHandle.getInstance().playArrowSound();
					}
					
					
					System.out.println("scale");
					
					// Lasts for the rest of the count-up, so the best-score label reaches 1.5x as
					// the counting ends, then waits 0.2 s, shrinks back and plays a sound.
					Action scale =Actions.parallel(Actions.scaleTo(1.5f, 1.5f, SCORECHANGETIME-increasingScoreTime, Interpolation.linear));
					
					Action delay = Actions.delay(0.2f);
					
					
					Runnable playSoundDuang = new Runnable() {
						
						@Override
						public void run() {
							MySoundHandle.getInstance().playDuangSound();
						}
					};
					
					Action scaleBack = Actions.parallel(Actions.scaleTo(1f, 1f, 0.15f, Interpolation.pow2));
					
					top_effect.addAction(Actions.sequence(scale,delay,scaleBack,Actions.run(playSoundDuang)));
					top_effect.toFront();
					
					
				}

			
			}			
			else {
				// Reached once: scoreIncreasing is cleared below, so later frames skip this block
				// and the button pops only one time.
				showRestartButton();

				if(playNumberSound){
					playNumberSound = false;
					MySoundHandle.getInstance().stopNumberSound();
				}
				// Snaps to the exact score, since the stepped value can end below it.
				currentShownScore = ScoreControl.currentScore;
				scoreIncreasing = false;
			}
			
			if(top_scoreIncreasing){
				currentShownTopScore = currentShownScore;
			}
			
			
			score_effect.setNormalNum(currentShownScore);
			top_effect.setNormalNum(currentShownTopScore);
		}
		
		updataLabelPos();
		
	}
	
	public void updataLabelPos(){
		score_effect.setPosition(score_pos.x, score_pos.y, Align.center);
		// Shifts the label down by half its added height: at scale 1.5 with height 40 it is drawn
		// 10 units below top_pos.y.
		top_effect.setPosition(top_pos.x, top_pos.y - (top_effect.getScaleY() - 1) * top_effect.getHeight()/2, Align.center);

	}
	
	/**
	 * The particle is started only on the three listed skins and only when isLittleY is false.
	 */
	public void playParticle() {
		
		if((MyGlobal.currentSkin==Skin.skin0)
				||(MyGlobal.currentSkin==Skin.skin1)
				||(MyGlobal.currentSkin==Skin.skin2)
				
			){
			
			if(!MyGlobal.isLittleY){
				caiDai.setVisible(true);
				caiDai.reset();
				caiDai.particleEffect.start();
				caiDai.isCycle = true;
			}
			
		}
		
	}

	
	/**
	 * Enables touch, picks an entrance per skin and marks the dialog as shown; the restart button
	 * stays disabled until the delayed touch runnable runs.
	 */
	public void show(float time){
		MyLog.log("over_show");
		MySoundHandle.getInstance().playSettleSound();
		setTouchable(Touchable.enabled);
		
		Action before = Actions.fadeOut(0);
		Action showAction1 = Actions.fadeIn(time, Interpolation.linear);
		
		
		Runnable showAn = new Runnable() {
			
			@Override
			public void run() {
				showAnimalabel();
			}
		};
		
		Runnable ads = new Runnable() {
			
			@Override
			public void run() {
				MyGame.adsHelper.showFullScreenAds();
			}
		};
		
		
		restartButton.setTouchable(Touchable.disabled);
		Runnable touch = new Runnable() {
			
			@Override
			public void run() {
				GameOverDialog.this.restartButton.setTouchable(Touchable.enabled);
			}
		};
		
		Runnable setVisible = new Runnable() {
			
			@Override
			public void run() {
				GameOverDialog.instance.setVisible(true);
				GameOverDialog.this.mainGroup.setVisible(true);
			}
		};
		
		
		// skin0 with isLittleY false: mainGroup fades in over time while the dialog becomes
		// visible and the record effect appears halfway through.
		if(MyGlobal.currentSkin==Skin.skin0){
			if(!MyGlobal.isLittleY){
				Action total = Actions.parallel(
						Actions.sequence(before,showAction1)
						,Actions.sequence(Actions.delay(time/2), Actions.run(setVisible))
						,Actions.sequence(Actions.delay(time/2), Actions.run(showAn))
						,Actions.sequence(Actions.delay(0.3f), Actions.run(touch)));
				
				
				mainGroup.addAction(total);
				TotalEffect.instance.playGameOver();
				playParticle();
				
			}
			else {
				Action total = Actions.parallel(
						Actions.sequence(showAction1)
						,Actions.sequence(Actions.delay(time/2), Actions.run(showAn)
								, Actions.sequence(Actions.delay(0.3f), Actions.run(touch))));
				
				
				mainGroup.addAction(total);
				setVisible(true);
				TotalEffect.instance.playGameOver();
				playParticle();
			}
		}
		else if(MyGlobal.currentSkin==Skin.skin1||MyGlobal.currentSkin==Skin.skin2){
			
			DialogControl.showMengban();
			

			{
				Action ac = Actions.parallel(Actions.sequence(Actions.delay(0.4f),Actions.run(touch)),
						Actions.sequence(Actions.delay(0.3f),Actions.run(ads)));
				
				mainGroup.addAction(ac);
				
				if(MyGlobal.currentSkin==Skin.skin1)
					TotalEffect.instance.playGameOver_Wood();//Wood
				else {
					TotalEffect.instance.playGameOver_Stone();
				}
				
				
				
				setVisible(true);
				
				this.toFront();
				
				great_group.setVisible(false);
				score_word_image.setVisible(false);
				top_word_image.setVisible(false);
				
				score_effect.setVisible(true);
				top_effect.setVisible(true);
				
				score_effect.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.delay(0.2f),Actions.fadeIn(0.1f)));
				top_effect.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.delay(0.2f),Actions.fadeIn(0.1f)));
				
				
				score_kuang.setVisible(true);
				top_kuang.setVisible(true);
				score_kuang.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.fadeIn(0.5f)));
				top_kuang.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.fadeIn(0.5f)));
			}
			
		}
		
		ishide = false;
		showtime = 0;
		
	}
	
	
	
	/**
	 * Stops sounds and skin effects, fades mainGroup and disables touch, then shows the rating
	 * dialog or hides the overlay, and finally removes the record effects and clears this dialog.
	 */
	public void hide(float time){
		MyLog.log("over_hide");
		
		MySoundHandle.getInstance().stopArrowSound();
		
		if(!MyGlobal.isLittleY){
			if(MyGlobal.currentSkin==Skin.skin0){
				caiDai.isCycle = false;
			}
		}
		
		
		
		if(MyGlobal.currentSkin==Skin.skin1){
			TotalEffect.instance.hideGameOver_Wood();
		}
		
		if(MyGlobal.currentSkin==Skin.skin2){
			TotalEffect.instance.hideGameOver_Stone();
		}
		
		// Stays visible so the mainGroup fade-out can be seen.
		setVisible(true);
		
		
		Action before = Actions.fadeOut(0);
		Action hideAction = Actions.fadeOut(time, Interpolation.linear);
		
		mainGroup.addAction(Actions.sequence(before, hideAction));
		
		setTouchable(Touchable.disabled);
		
		
		MyGlobal.judgeTimeFor10min();
		
		System.out.print(MyGame.adsHelper.isItTimeToShowRate());
		
		
		// The rating dialog is shown instead of hiding the overlay; the rate flag and the day are
		// marked as used.
		if(MyGame.adsHelper.isItTimeToShowRate()){
			DialogControl.produceRateDialog().show(0.3f);
			RateDialog.setRateFlag(false);
			MyGlobal.setThisDayRated();
		}
		else {
			DialogControl.hideMengban();
		}

		ishide = true;
		
		// Stops a number sound that may still be playing if hide comes before the count-up
		// finished.
		if(playNumberSound){
			playNumberSound = false;
			MySoundHandle.getInstance().stopNumberSound();
		}
		
		clearNewScore();
		clear();
	
	}
	
	/**
	 * Besides the base clear, drops both static references to this dialog.
	 */
	@Override
	public void clear() {
		MyLog.log("over_clear");
		
		super.clear();
		instance = null;
		if(DialogControl.gameOverDialog!=null){
			DialogControl.gameOverDialog = null;
		}
	}
	
}
