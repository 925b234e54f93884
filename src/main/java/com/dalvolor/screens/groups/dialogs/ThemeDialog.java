/*
 * Builds a modal theme picker: a board with one preview button per skin, a highlight frame on the
 * active skin, a skin-dependent title and an exit button, all inside mainGroup placed by centre at
 * (240, 400). The constructor creates the actors first and attaches listeners second, then hides
 * the dialog and publishes it through the static instance. show briefly drops mainGroup's alpha to
 * zero and then fades it in; hide fades it out over 0.3 s and then hides the mask and sets ishide.
 * Tapping a skin logs a per-theme event and, when Assets.changeSkin returns true, shows the theme
 * dialog again through DialogControl; exit hides the dialog and restores NewGameScreen's full
 * input multiplexer.
 */
package com.dalvolor.screens.groups.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dalvolor.MyGame;
import com.dalvolor.common.Assets;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.Skin;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.button.MyButton;
import com.dalvolor.screens.button.MyButtonExit;
import com.dalvolor.screens.effect.TotalEffect;
import com.dalvolor.screens.groups.MyBaseGroup;

public class ThemeDialog extends MyBaseGroup{
	
	/**
	 * Set at the end of the constructor and reset to null by clear(); show's deferred visibility
	 * step checks it before use.
	 */
	public static ThemeDialog instance;
	
	public static boolean isChangeSkin = false;
	/**
	 * Sizes every per-skin array and bounds the loops in init and InitButtons; each index is
	 * compared with MyGlobal.currentSkin.ordinal(), and previews exist only for indices 0 to 2.
	 */
	public static int skin_num = 3;
	/**
	 * init reassigns this to 110 before positioning the buttons, so the layout uses 110.
	 */
	public static float gap = 92f;
	
	//蒙版、背景板
	public MyImage mengban;
	public MyImage diban;
	
	//主标题
	public MyLabel mainLabel;
	public MyImage mainLabelImage;
	
	//按钮
	public MyButton exit;
	
	//皮肤按钮
	public MyBaseGroup[] skinButton;
	public MyImage[] skinPreview;
	public MyImage[] skin_word_di;
	public MyLabel[] skin_word;
	public MyImage[] skin_kuang;
	public MyImage[] skin_kuang_xuanzhong;
	
	public MyBaseGroup mainGroup;

	/**
	 * True while hidden: show clears it at once, but hide sets it only after its 0.3 s fade ends.
	 */
	public boolean ishide = true;
	
	/**
	 * init must run before InitButtons because the listeners attach to exit and skinButton, which
	 * init creates; the dialog then stays invisible until show runs.
	 */
	public ThemeDialog() {
		super();
		init();
		InitButtons();
		this.setVisible(false);
		instance = this;
	}
	
	private void init() {
		MyLog.log("theme_init()");
		mainGroup = new MyBaseGroup();
		mengban = new MyImage(Assets.mengban);
		diban = new MyImage(Assets.dialog_board2);
		skinButton = new MyBaseGroup[skin_num];
		skinPreview = new MyImage[skin_num];
		skin_word_di = new MyImage[skin_num];
		skin_word = new MyLabel[skin_num];
		skin_kuang = new MyImage[skin_num];
		skin_kuang_xuanzhong = new MyImage[skin_num];
		
		
		mainGroup.addActor(diban);
		
		for (int i = 0; i < skin_num; i++) {
			
			skinButton[i] = new MyBaseGroup();
			skin_kuang[i] = new MyImage(Assets.pause_skin_weixuan);
			skin_kuang_xuanzhong[i] = new MyImage(Assets.pause_skin_xuanzhiong);
			// Only the active skin's button shows the selected frame, which draws over the plain
			// frame because it is added after it.
			if (i == MyGlobal.currentSkin.ordinal()) {
				skin_kuang_xuanzhong[i].setVisible(true);
			}else {
				skin_kuang_xuanzhong[i].setVisible(false);
			}
			if (i == 0) {
				skinPreview[i] = new MyImage(Assets.pause_skin1);
			}else if (i == 1) {
				skinPreview[i] = new MyImage(Assets.pause_skin2);
			}else if (i == 2) {
				skinPreview[i] = new MyImage(Assets.pause_skin3);
			}
			skin_word_di[i] = new MyImage(Assets.pause_di);
			skin_word[i] = new MyLabel("TAP TO CHANGE THEMES", MyGlobal.labelStyle);
			
			skinButton[i].addActor(skinPreview[i]);
			skinPreview[i].setPositionByCenter(0, 0);
			skin_kuang[i].setPositionByCenter(0, 0);
			skin_kuang_xuanzhong[i].setPositionByCenter(0, 0);
			skin_word_di[i].setPositionByCenter(0, 0);
			skin_word[i].setAlignment(Align.center);
			skin_word[i].setPositionByCenter(0, 0);
			skin_word[i].setFontScale(0.3F);
			
			gap = 110f;
			// Centres button i at y = 118 - 110*i inside mainGroup, so indices 0, 1 and 2 land at
			// 118, 8 and -102.
			skinButton[i].setPositionByCenter(0, 63f-i*gap+55f);
			
			mainGroup.addActor(skinButton[i]);
			skinButton[i].addActor(skin_kuang[i]);
			skinButton[i].addActor(skin_kuang_xuanzhong[i]);
		}
		diban.setPositionByCenter(0, 32);
		
		this.addActor(mainGroup);
		mainGroup.setPositionByCenter(240, 400);
		mainGroup.toFront();
		initExit();
		// the title setup also scales the exit button, so it runs once the button exists
		initWords();
		
	}
	
	public void initExit() {
		exit = new MyButtonExit(Assets.pause_x) {};
		exit.setPositionByCenter(190, 159);
		mainGroup.addActor(exit);
	}
	
	public void initWords() {
		// Skins 0 and 2 get a text title at 0.4 scale and a full-size exit; skin 1 gets a title
		// image and a half-size exit, re-centred at (190, 159) after scaling; any other skin gets
		// no title.
		if (MyGlobal.currentSkin == Skin.skin0 || MyGlobal.currentSkin == Skin.skin2) {
			mainLabel = new MyLabel("THEMES", MyGlobal.labelStyle);
			mainGroup.addActor(mainLabel);
			mainLabel.setAlignment(Align.center);
			mainLabel.setPositionByCenter(0, 158);
			mainLabel.setFontScale(0.4f);
			exit.setMyScale(1f);
		}else if (MyGlobal.currentSkin == Skin.skin1) {
			mainLabelImage = new MyImage(Assets.pause_theme);
			mainGroup.addActor(mainLabelImage);
			mainLabelImage.setMyScale(0.5f);
			mainLabelImage.setPositionByCenter(0, 157);
			exit.setMyScale(0.5f);
			exit.setPositionByCenter(190, 159);
		}
	}
	
	private void InitButtons() {
		MyLog.log("InitButtons");
		// 根据事件，做出响应
		exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide(0.43f);
				Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexer);
				super.clicked(event, x, y);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// btDown and btUp give press feedback; returning super's result keeps this
				// listener receiving the matching touchUp.
				exit.btDown();
				System.out.println("touchDown-------exit");
				MySoundHandle.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				exit.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		for (int i = 0; i < skin_num; i++) {
			final int index = i;
			skinButton[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					
					// Logs a per-theme event through flurryCounter; an index outside 0 to 2 logs
					// nothing.
					switch (index) {
						case 0:
							MyGame.flurryCounter.flurryLogUI(BaseFlurry.theme_flat);
							break;
						case 1:
							MyGame.flurryCounter.flurryLogUI(BaseFlurry.theme_wood);
							break;
						case 2:
							MyGame.flurryCounter.flurryLogUI(BaseFlurry.theme_jewel);
							break;
						default:
							break;
					}
					
					// Only when changeSkin returns true is the theme dialog shown again, with the
					// mask and NewGameScreen's multiplexerWithoutControl as input processor.
					if (Assets.changeSkin(MyGame.assetManager, index)) {
						
						//弹框
						DialogControl.getThemeDialog().show(0.43f);
						DialogControl.showMengban();
						Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexerWithoutControl);
						
					}
					
					super.clicked(event, x, y);
				}
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					skinButton[index].btDown();
					MySoundHandle.getInstance().playButtonSound();
					return super.touchDown(event, x, y, pointer, button);
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					skinButton[index].btUp();
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}

	}
	
	float showtime = 0;
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
		//////////////////////////////////////////////////////////////////////////////////////////////////
		  /**************************************************
		  * 
		  * 								
		  *								显示、隐藏
		  * 
		  **************************************************/
		//////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 弹出框显示
	 */
	public void show(float time){
		MyLog.log("theme_dialog_show");
		this.setTouchable(Touchable.enabled);
		mainGroup.setVisible(true);
		// Alpha drops to zero in 0.01 s before the dialog becomes visible, so the fade-in starts
		// from transparent rather than at full opacity.
		Action before = Actions.sequence(Actions.fadeOut(0.01f),
				Actions.run(new Runnable() {
			@Override
			public void run() {
				if (instance != null) {
					instance.setVisible(true);
				}
				
			}
		}));
		Action showAction1 = Actions.fadeIn(time, Interpolation.linear);
		// Clearing first cancels any running hide, so its delayed callback cannot hide the mask or
		// set ishide after this show.
		mainGroup.clearActions();
		mainGroup.addAction(Actions.sequence(before, showAction1));
		TotalEffect.instance.playTheme();
		ishide = false;
		showtime = 0;
	}
	
	/**
	 * 弹出框隐藏
	 */
	
	public void hide(float time){
		MyLog.log("theme_dialog_hide");
		mainGroup.setVisible(true);
		Runnable r = new Runnable() {
			@Override
			public void run() {
				DialogControl.hideMengban();
				ishide = true;
			}
		};
		
		// Both branches last 0.3 s, so the callback that hides the mask and sets ishide runs as
		// the fade ends.
		Action fadeOutAction = Actions.sequence(Actions.delay(0f),Actions.fadeOut(0.3f, Interpolation.linear));
		Action finishAction = Actions.sequence(Actions.delay(0.3f), Actions.run(r));
		mainGroup.clearActions();
		mainGroup.addAction(Actions.parallel(fadeOutAction, finishAction));
		TotalEffect.instance.playThemeBack();
		// Taps are blocked at once, while the fade is still running.
		this.setTouchable(Touchable.disabled);
	}
	
	@Override
	public void clear() {
		MyLog.log("pause_clear");
		super.clear();
		// Dropping instance stops show's deferred step from touching this dialog.
		instance = null;
	}
	
}
