/*
 * Runs the startup sequence. It shows a background plus either a static logo or a spine loading
 * animation, then polls the AssetManager and switches to NewGameScreen once queued assets are
 * loaded. anim_end gates this: it is set at once for the static logo, or by the animation's
 * complete callback. After that, act waits max_time seconds and then calls am.update() every
 * frame. When loading is done, game assets are set up, start and loading-animation assets are
 * unloaded, and the next screen is set.
 */
package com.dalvolor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dalvolor.MyGame;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.effect.MyEffect;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

public class LoadingStage extends Stage{
	
	public static LoadingStage instance;
	public MyImage bg;
	public MyImage logo_image;
	public MyEffect logo;
	public float loading_time = 0;//用以计时操作
	/**
	 * Hold time in seconds after the animation ends. init raises it to 2.0 when the static logo is
	 * shown.
	 */
	public float max_time = 0.3f;
	public boolean anim_end = false;
	

	
	/**
	 * It is assigned only after init(), which is why init uses MyGame.assetManager directly.
	 */
	AssetManager am = null;
	
	public LoadingStage(float width, float height, boolean keepAspectRatio, SpriteBatch batch) {
		super(new StretchViewport(width, height), batch);
		instance = this;
		init();
		am = MyGame.assetManager;
		Assets.loadSpines(am);
		
	}
	boolean fakeLoaingShown = true;
	public void init(){
		bg = new MyImage(Assets.logo_bg);
		addActor(bg);
		if(MyGlobal.isLittleY || MyGlobal.isLoadingBug){
			logo_image = new MyImage(Assets.logo);
			addActor(logo_image);
			// 360/1.5 = 240, which centres the logo horizontally.
			logo_image.setPositionByCenter(360/1.5f, 500f);
			this.anim_end = true;
			max_time =2.0f;
		}else{
			Assets.loadLoadingSpines(MyGame.assetManager);
			logo = new MyEffect(Assets.loading_spine);
			addActor(logo);
			logo.setVisible(false);
			
			// The 0.5 s delay runs among bg's actions, so the animation starts on the first act
			// after half a second.
			Action play = Actions.sequence(
					Actions.delay(0.5f),
					Actions.run(new Runnable(){
						public void run(){
							playAnim();
						}
					}));
			bg.addAction(play);//开始载入动画
		}
		
		bg.setSize(ScreenAdjust.adjusetScreenWidth, ScreenAdjust.adjustScreenHeight);
		bg.setPosition(-ScreenAdjust.adjuetOffSetX, -ScreenAdjust.adjuetOffSetY);
		
	}
	public void unloadAnim(){
		// This uses the same condition as init's spine branch, so loading spines are unloaded only
		// when that branch loaded them.
		if(!(MyGlobal.isLittleY || MyGlobal.isLoadingBug)){
			Assets.unLoadLoadingSpines(MyGame.assetManager);
		}
	}
	public void playAnim(){
		logo.skeleton.setPosition(0, 0);
		logo.reset();
		logo.setVisible(true);
		// Track 0, not looping, so complete fires at the end of the single play and releases the
		// wait in act.
		logo.animationState.addAnimation(0, "1", false, 0);
		logo.setIsblend(false);
		logo.animationState.addListener(new AnimationState.AnimationStateAdapter(){
			public void start (AnimationState.TrackEntry entry) {
			}

			public void end (AnimationState.TrackEntry entry) {
			}

			public void complete (AnimationState.TrackEntry entry) {
				anim_end = true;
			}

			public void event (AnimationState.TrackEntry entry, Event event) {
			}
		});
	}
	public void act(){
		super.act();
		//如果没动画，直接加载，跳过加载动画
		if(anim_end){
			// For example, with max_time 0.3 at 60 fps, about 18 frames pass before polling
			// starts.
			if(loading_time<max_time){
				loading_time += Gdx.graphics.getDeltaTime();
			}else{
				// update() loads a step per call and returns true only when every queued asset is
				// loaded, so this block runs once loading has finished.
				if(am.update()) {
					AssetManager manager = MyGame.assetManager;
					int skinNumber = MyGlobal.currentSkin.ordinal();
					Assets.initAllspines(manager,skinNumber);
					if(logo != null){
						logo.setVisible(false);
					}
					MyGame.instance.initGameAssets();
					Assets.unloadStart(manager);
					unloadAnim();
					MyGame.instance.setScreen(new NewGameScreen(MyGame.instance));
					// The first-loading event is logged only while the guide is below step 1.
					if(NewPlayerGuide.currentStep<1)
						MyGame.flurryCounter.flurryLogFirstEndLoading();
					MyGame.adsHelper.showBanner();
				}
			}
		}
	}

	@Override
	public void draw() {
		super.draw();
	}
}
