/*
 * Base for the game's screens. The constructor registers the screen as MyGlobal.currentScreen and
 * creates a SpriteBatch and a y-up 480x800 camera, which subclasses may replace. A key adapter
 * maps BACK and MENU to the overridable keyBack and keyMenu hooks. Static helpers lay a
 * non-touchable MyShade over a stage for fades. dispose frees the batch, so subclasses call
 * super.dispose() and then free their own stages.
 */
package com.dalvolor.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.MyGame;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyShade;
import com.dalvolor.screens.effect.ClickEffectControl;

public abstract class BaseScreen extends ScreenAdapter{
	protected static float ViewPort_Width = 480f;
	protected static float ViewPort_Height = 800f;
	
	public MyGame game;
	protected SpriteBatch batch;
	protected OrthographicCamera camera;
	
	public int lastCount;
	public InputMultiplexer multiplexer;
	public InputMultiplexer multiplexerWithoutControl;
	protected float leftButtonX = 0;
	protected float leftButtonY = 0;
	/**
	 * It returns InputAdapter's default result, so a multiplexer still passes the key on to later
	 * processors. This adapter only receives input if a subclass registers it.
	 */
	protected InputAdapter keyAdapter = new InputAdapter(){
		public boolean keyUp(int keycode)
			{
			if(keycode == Keys.BACK)
			{
				keyBack();
			}
			else if(keycode == Keys.MENU)
			{
				keyMenu();
						}
				return super.keyUp(keycode);
			}
		};
	public ClickEffectControl clickEffect;
	public BaseScreen(MyGame game){
		MyGlobal.currentScreen = this;
		this.game = game;
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		
		camera.setToOrtho(false, ViewPort_Width, ViewPort_Height);
	}
	
	public abstract void handleInput();
	public abstract void update(float dt);
	public SpriteBatch getBatch(){
		return batch;
	}
	@Override
	public void hide(){
		super.hide();
	}
	@Override
	public void show(){
		super.show();
	}
	protected void keyBack(){
		System.out.println("baseScreen.keyBack()");
	}
	protected void keyMenu(){
		
	}
	@Override
	public void dispose(){
		super.dispose();
		this.batch.dispose();
		System.out.println("===========baseScreen_dispose============"+this.getClass().getName());
	}
	protected void adjustLeftButton(){
		// With the default camera centred at (240, 400), this gives leftButtonX = 240-360+120 = 0
		// and leftButtonY = 400-400 = 0, the bottom-left corner. Moving the camera moves the point
		// with it.
		leftButtonX = camera.position.x-360f+120f;
		leftButtonY = camera.position.y-400f;
	}
	//===============获得淡入/淡出操作===================
	public static void addFadeInAction(Stage stage, float time){
		MyShade imgShade = new MyShade();
		imgShade.fadeInRemove(time);
		// With touch disabled, taps pass through the shade to the actors beneath it while it
		// fades.
		imgShade.setTouchable(Touchable.disabled);
		stage.addActor(imgShade);
	}
	public static void addFadeOutAction(Stage stage, float time){
		MyShade imgShade = new MyShade();
		imgShade.fadeOutRemove(time);
		imgShade.setTouchable(Touchable.disabled);
		stage.addActor(imgShade);
		Runnable run = new Runnable(){
			public void run(){
			}
		};
		stage.getRoot().addAction(Actions.sequence(Actions.delay(time+0.05f), Actions.run(run)));
	}
	@Override
	public void render (float delta) {
		super.render(delta);
	}
	
	/**
	 * time is unboxed for the delay, so a null time throws. The extra 0.05 s lets the fade end
	 * before MyGlobal.currentScreen is set on the game.
	 */
	public void shadeOut(Stage localStage, Float time, final String nextScreenName){
		MyShade imgShade = new MyShade();
		imgShade.fadeOutRemove(time);
		imgShade.setTouchable(Touchable.disabled);
		localStage.addActor(imgShade);
		Runnable run = new Runnable(){
			public void run(){
				System.out.println("screen~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				MyGlobal.game.setScreen(MyGlobal.currentScreen);
			}
		};
		localStage.getRoot().addAction(Actions.sequence(Actions.delay(time+0.05f), Actions.run(run)));
	}

	
}
