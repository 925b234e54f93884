/*
 * Plays the board's Spine effects. The constructor builds MyEffect actors for the current skin,
 * and each play method resets one, shows it, queues an animation on track 0 and adds a listener
 * that hides it again. Nothing is built when MyGlobal.isLittleY is set, and every play and reset
 * method and both hideGameOver methods then return without work. The skin checks in those methods
 * match which effects the constructor built for that skin. Per-cell clear and destroy effects sit
 * in two LINECOUNT by LINECOUNT grids placed over MyPlayground's block backgrounds and parented to
 * MyGameStage's desAnimGroup, while the rest are children of this group.
 */
package com.dalvolor.screens.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.common.Values;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.utils.MyPlayground;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import java.util.ArrayList;
import java.util.Random;

public class TotalEffect extends Group {
	/**
	 * Assigned in the constructor, so it holds the most recently built TotalEffect and stays null
	 * until one is built.
	 */
	public static TotalEffect instance;

	public static ArrayList clickEffects = new ArrayList();
	/**
	 * Per-row effects read by playLineDestory, indexed by the i it is given.
	 */
	MyEffect[] line_destory;
	/**
	 * Per-column effects read by playColumeDestory, indexed by the i it is given.
	 */
	MyEffect[] culume_destory;
	MyEffect main_s;
	MyEffect main_z;
	MyEffect main_x;
	MyEffect pause;
	MyEffect theme;
	MyEffect gameover;
	MyEffect new_record;
	MyEffect new_record_after_spine;

	MyEffect bling;
	/**
	 * Indexed [i][j] like MyPlayground's blockBg grid and played by playCubeClear, one effect per
	 * cell.
	 */
	MyEffect[][] clearPAll;
	/**
	 * Indexed [i][j] like blockBg and played by playCubeDestory, one effect per cell.
	 */
	MyEffect[][] cube_destory;

	public TotalEffect() {
		instance = this;

		// With isLittleY set every effect field stays null, which is why each method below checks
		// the same flag before touching them.
		if (!MyGlobal.isLittleY) {
			// Only skin0 builds the full set, including both cell grids and bling.
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
			main_s = new MyEffect(Assets.main_spine_s);
			main_z = new MyEffect(Assets.main_spine_z);
			main_x = new MyEffect(Assets.main_spine_x);

			pause = new MyEffect(Assets.pause_spine);
			theme = new MyEffect(Assets.theme_spine);
			gameover = new MyEffect(Assets.gameover_spine);
			new_record = new MyEffect(Assets.new_record_spine);

			addActor(main_s);
			addActor(main_x);
			addActor(main_z);
			addActor(pause);
			addActor(theme);
			addActor(gameover);
			addActor(new_record);
			bling = new MyEffect(Assets.destory_spine_3);
			bling.setVisible(false);
			main_s.setVisible(false);
			main_z.setVisible(false);
			main_x.setVisible(false);
			pause.setVisible(false);
			theme.setVisible(false);
			gameover.setVisible(false);
			new_record.setVisible(false);
			// bling is placed once here at (0, 3) and never moved afterwards.
			bling.skeleton.setPosition(0, 3);
			instance.addActor(bling);

			// Reads MyPlayground.instance.blockBg and MyGameStage.instance.desAnimGroup, so both
			// singletons must already exist before a skin0 TotalEffect is constructed.
			clearPAll = new MyEffect[MyGlobal.LINECOUNT][];
			for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
				clearPAll[i] = new MyEffect[MyGlobal.LINECOUNT];
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					clearPAll[i][j] = new MyEffect(Assets.clear_spine);
					clearPAll[i][j].reset();
					Vector2 pos = new Vector2(MyPlayground.instance.blockBg[i][j].getX(), MyPlayground.instance.blockBg[i][j].getY());
					// Each skeleton is placed 26.5 units right of and above its background cell's
					// x and y.
					clearPAll[i][j].skeleton.setPosition(pos.x + 26.5f, pos.y + 26.5f);
					// Added to desAnimGroup rather than to this group, so these effects are drawn
					// and acted by that group.
					MyGameStage.instance.desAnimGroup.addActor(clearPAll[i][j]);
					clearPAll[i][j].setVisible(false);
				}
			}
			cube_destory = new MyEffect[MyGlobal.LINECOUNT][];
			for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
				cube_destory[i] = new MyEffect[MyGlobal.LINECOUNT];
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					cube_destory[i][j] = new MyEffect(Assets.destory_spine_2);
					cube_destory[i][j].reset();
					Vector2 pos = new Vector2(MyPlayground.instance.blockBg[i][j].getX(), MyPlayground.instance.blockBg[i][j].getY());
					cube_destory[i][j].skeleton.setPosition(pos.x + 26.5f, pos.y + 26.5f);
					MyGameStage.instance.desAnimGroup.addActor(cube_destory[i][j]);
					cube_destory[i][j].setVisible(false);
				}
			}
			// Only skin0's new_record turns blending on; skin1 switches it off for both of its
			// effects.
			new_record.setIsblend(true);
			}
			else if(MyGlobal.currentSkin==MyGlobal.Skin.skin1)
			{
				// skin1 builds only new_record and gameover, leaving every other field null, so
				// the skin0-only methods must not run under this skin.
				new_record = new MyEffect(Assets.wood_record_spine);
				addActor(new_record);
				new_record.setVisible(false);

				gameover = new MyEffect(Assets.wood_jiesuan_spine);
				addActor(gameover);
				gameover.setVisible(false);

				new_record.setIsblend(false);
				gameover.setIsblend(false);
			}
			else if(MyGlobal.currentSkin==MyGlobal.Skin.skin2)
			{
				// skin2 builds only gameover.
				gameover = new MyEffect(Assets.stone_jiesuan_spine);
				addActor(gameover);
				gameover.setVisible(false);

				gameover.setIsblend(false);
			}
		}

	}

	/**
	 * Resets the skin0 screen effects only; new_record, bling and the two cell grids are left as
	 * they are.
	 */
	public void resetAll()
	{
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				main_s.reset();
				main_x.reset();
				main_z.reset();

				pause.reset();
				theme.reset();
				gameover.reset();
			}
		}
	}
	public void update() {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	/**
	 * Schedules one delayed playCubeClear per cell as actions on this group, so the delays advance
	 * only while this group is acted; each cell still plays only if playCubeClear's mode check
	 * passes.
	 */
	public void clearPlayGround() {
		if (!MyGlobal.isLittleY) {
			MyLog.log("clearPlayGround");
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
					// The delay reduces to 0.1 + (i − j + LINECOUNT) × base_time_gap. Cell (0,
					// LINECOUNT−1) fires first at about 0.133 s, and cells with equal i − j start
					// together. If LINECOUNT were 8, cell (7, 0) would wait 0.1 + 15 × 0.0333 ≈
					// 0.6 s.
					float base_time_gap = 0.033333335f;
					for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
						// cells are cleared diagonal by diagonal, delayed by their position
						float gap = 0.1f + (i + MyGlobal.LINECOUNT * 2 - j - MyGlobal.LINECOUNT) * base_time_gap;
						// Copies are needed because i and j change across iterations and are not
						// effectively final, so the anonymous Runnable cannot capture them.
						int x = i;
						int y = j;
						Runnable r = new Runnable() {
							@Override
							public void run() {
								TotalEffect.this.playCubeClear(x, y);
							}
						};
						addAction(Actions.sequence(Actions.delay(gap), Actions.run(r)));
					}
				}
			}
		}
	}

	/**
	 * Besides skin0, this also needs mode_8, so under other modes the clear cascade scheduled by
	 * clearPlayGround shows nothing.
	 */
	public void playCubeClear(int i, int j) {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0&&MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
			{

				clearPAll[i][j].reset();
				clearPAll[i][j].setVisible(true);
				// addAnimation with delay 0 queues after whatever entry is already on track 0, and
				// it starts right away when the track is empty.
				clearPAll[i][j].animationState.addAnimation(0, "animation", false, 0.0f);
				final MyEffect myEffect = clearPAll[i][j];
				// Each call adds one more listener to this cell's animation state, and every one
				// of them hides the same effect when an entry ends.
				myEffect.animationState.addListener(new AnimationState.AnimationStateAdapter() {
					public void event(AnimationState.TrackEntry entry, Event event) {
					}

					public void complete(AnimationState.TrackEntry entry) {
					}

					public void start(AnimationState.TrackEntry entry) {

					}

					public void end(AnimationState.TrackEntry entry) {
						myEffect.setVisible(false);
					}
				});
			}
		}
	}

	/**
	 * setAnimation replaces any running entry, and this listener hides bling on complete, so it
	 * disappears as soon as the single pass finishes.
	 */
	public void blingbling() {
		if (!MyGlobal.isLittleY) {
			MyLog.log("blingbling");
			bling.setVisible(true);
			bling.reset();
			bling.animationState.setAnimation(0, "animation", false);
			bling.animationState.addListener(new AnimationState.AnimationStateAdapter() {
				public void event(AnimationState.TrackEntry entry, Event event) {
				}

				public void complete(AnimationState.TrackEntry entry) {
					MyLog.log("single_anim_complete");
					bling.setVisible(false);
				}

				public void start(AnimationState.TrackEntry entry) {

				}

				public void end(AnimationState.TrackEntry entry) {
				}
			});
		}
	}

	public void playCubeDestory(int i, int j) {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				cube_destory[i][j].reset();
				cube_destory[i][j].setVisible(true);
				Random r = new Random();
				// nextInt(4) × 90 picks one of 0, 90, 180 or 270 degrees, so repeated destroys of
				// a cell can face different ways.
				cube_destory[i][j].skeleton.findBone("root").setRotation(r.nextInt(4) * 90);
				cube_destory[i][j].animationState.addAnimation(0, "animation", false, 0.0f);
				final MyEffect myEffect = cube_destory[i][j];
				myEffect.animationState.addListener(new AnimationState.AnimationStateAdapter() {
					public void event(AnimationState.TrackEntry entry, Event event) {
					}

					public void complete(AnimationState.TrackEntry entry) {
					}

					public void start(AnimationState.TrackEntry entry) {

					}

					public void end(AnimationState.TrackEntry entry) {
						myEffect.setVisible(false);
					}
				});
			}
		}
	}

	public void playLineDestory(int i) {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				line_destory[i].reset();
				line_destory[i].setVisible(true);
				line_destory[i].animationState.addAnimation(0, "animation", false, 0.0f);
				final MyEffect myEffect = line_destory[i];
				myEffect.animationState.addListener(new AnimationState.AnimationStateAdapter() {
					public void event(AnimationState.TrackEntry entry, Event event) {
					}

					public void complete(AnimationState.TrackEntry entry) {
					}

					public void start(AnimationState.TrackEntry entry) {

					}

					public void end(AnimationState.TrackEntry entry) {
						myEffect.setVisible(false);
					}
				});
			}
		}
	}

	public void playColumeDestory(int i) {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				culume_destory[i].reset();
				// The root bone is turned to 270 degrees here, while playLineDestory leaves its
				// effect's rotation alone.
				culume_destory[i].skeleton.findBone("root").setRotation(270);
				culume_destory[i].setVisible(true);
				culume_destory[i].animationState.addAnimation(0, "animation", false, 0.0f);
				final MyEffect myEffect = culume_destory[i];
				myEffect.animationState.addListener(new AnimationState.AnimationStateAdapter() {
					public void event(AnimationState.TrackEntry entry, Event event) {
					}
					 
					public void complete(AnimationState.TrackEntry entry) {
						MyLog.log("single_anim_complete");
					}
					
					public void start(AnimationState.TrackEntry entry) {
						
					}
					
					public void end(AnimationState.TrackEntry entry) {
						myEffect.setVisible(false);
					}
				});
			}
		}
	}

	public void playNewRecord() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				// The y offset follows the score group, for example a ScoreGroupffset of 40 puts
				// the record at y = 30.
				new_record.skeleton.setPosition(0, -10+ScreenAdjust.ScoreGroupffset);
				new_record.reset();
				new_record.setVisible(true);

				new_record.animationState.addAnimation(0, "animation", false, 0.0f);
				hideWhenComplete(new_record);

				MySoundHandle.getInstance().playNewRecordSound_2();
			}
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin1)
			{
				new_record.skeleton.setPosition(0, 0);
				new_record.reset();
				new_record.setVisible(true);

				// Speeds up the whole track. The end listener puts the scale back to 1 once the last
				// entry ends, so later uses of the shared new_record play at normal speed.
				new_record.animationState.setTimeScale(1.5f);
				// Entries "1", "2" and "3" run in queue order on track 0. The 2.5 delay on "2"
				// counts in track time, so at scale 1.5 it lasts about 1.67 real seconds.
				new_record.animationState.addAnimation(0, "1", false, 0.0f);
				new_record.animationState.addAnimation(0, "2", false, 2.5f);				
				new_record.animationState.addAnimation(0, "3", false, 0.0f);

				new_record.animationState.addListener(new AnimationState.AnimationStateAdapter() {
					public void event(AnimationState.TrackEntry entry, Event event) {
					}

					public void complete(AnimationState.TrackEntry entry) {
					}

					public void start(AnimationState.TrackEntry entry) {

					}

					public void end(AnimationState.TrackEntry entry) {
						MyLog.log("single_end");
						// A null next entry means the one ending is the last queued, normally "3",
						// so the scale is restored only once.
						if (entry.getNext() == null)
							new_record.animationState.setTimeScale(1);
					}
				});

				Runnable r_visible = new Runnable() {
					@Override
					public void run() {
						new_record.setVisible(false);
					}
				};
				// The 2.8 s delay is counted by this actor's actions, which the animation time
				// scale does not affect, so the effect hides then whether or not "3" has finished.
				new_record.addAction(Actions.sequence(Actions.delay(2.8f,Actions.run(r_visible))));
				
			}
		}
	}

	/**
	 * Starts the x, z and s pieces together, and each hides on its own end event.
	 */
	public void playMain() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				// Each piece is first reset to (0, 0) so an offset from an earlier call does not
				// carry over; when adjuetType is 1, main_x moves by offerGroupffset and main_s by
				// ScoreGroupffset, while main_z always stays at the origin.
				main_x.skeleton.setPosition(0, 0);
				if(ScreenAdjust.adjuetType==1)	//needScoreGroup					
					main_x.skeleton.setPosition(0, ScreenAdjust.offerGroupffset);
				
				main_x.reset();
				main_x.setVisible(true);
				main_x.animationState.addAnimation(0, "x", false, 0.0f);
				hideWhenComplete(main_x);

				main_z.skeleton.setPosition(0, 0);
				main_z.reset();
				main_z.setVisible(true);
				main_z.animationState.addAnimation(0, "z", false, 0.0f);
				hideWhenComplete(main_z);	
				
				main_s.skeleton.setPosition(0, 0);
				if(ScreenAdjust.adjuetType==1)	//needScoreGroup				
					main_s.skeleton.setPosition(0, ScreenAdjust.ScoreGroupffset);
				
				main_s.reset();
				main_s.setVisible(true);
				main_s.animationState.addAnimation(0, "s", false, 0.0f);
				hideWhenComplete(main_s);				
			}
		}
	}

	public void playPause() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				pause.skeleton.setPosition(0, 0);
				pause.reset();
				pause.setVisible(true);
				// reset ends whatever is still on track 0, so pause1 and pause2 cut each other
				// off. The cut entry's end event hides the effect through hideWhenComplete, so it
				// is shown only after reset.
				pause.animationState.setAnimation(0, "pause1", false);
				hideWhenComplete(pause);
			}
		}
	}
	/**
	 * Same path as playPause but plays "pause2" on the shared pause effect.
	 */
	public void playPauseHide() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				pause.skeleton.setPosition(0, 0);
				pause.reset();
				pause.setVisible(true);
				pause.animationState.setAnimation(0, "pause2", false);
				hideWhenComplete(pause);
			}
		}
	}
	/**
	 * theme1 and theme2 share the single theme effect, so playTheme and playThemeBack follow the
	 * same reset, show and hide steps.
	 */
	public void playTheme() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				theme.skeleton.setPosition(0, 0);
				theme.reset();
				theme.setVisible(true);
				theme.animationState.addAnimation(0, "theme1", false, 0.0f);				
				hideWhenComplete(theme);
			}
		}
	}

	public void playThemeBack() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				theme.skeleton.setPosition(0, 0);
				theme.reset();
				theme.setVisible(true);
				theme.animationState.addAnimation(0, "theme2", false, 0.0f);
				hideWhenComplete(theme);
			}
		}
	}

	public void playGameOver() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				gameover.skeleton.setPosition(0, 0);
				gameover.reset();
				gameover.setVisible(true);
				gameover.animationState.addAnimation(0, "animation", false,0.0f);
				hideWhenComplete(gameover);
			}
		}
	}
	/**
	 * Unlike playGameOver, no hide listener is added, so the effect stays visible until
	 * hideGameOver_Wood is called.
	 */
	public void playGameOver_Wood() {
		if (!MyGlobal.isLittleY) {
			if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
				gameover.skeleton.setPosition(0, 0);
				gameover.reset();
				gameover.setVisible(true);
				gameover.animationState.addAnimation(0, "animation", false, 0.0f);
			}
		}
	}
	/**
	 * Also adds no hide listener, so the effect stays shown until hideGameOver_Stone.
	 */
	public void playGameOver_Stone() {
		if (!MyGlobal.isLittleY) {
			if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
				gameover.skeleton.setPosition(0, 0);
				gameover.reset();
				gameover.setVisible(true);
				gameover.animationState.addAnimation(0, "animation", false, 0.0f);
			}
		}
	}
	/**
	 * Only changes visibility; the animation state is left as it is.
	 */
	public void hideGameOver_Wood() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin1)
			{
				gameover.setVisible(false);
			}
		}
	}
	public void hideGameOver_Stone() {
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin2)
			{
				gameover.setVisible(false);
			}
		}
	}
	/**
	 * Hides on end rather than complete; end also fires when an entry is interrupted by a later
	 * setAnimation or cleared. Every call adds another listener to the effect's state.
	 */
	public void hideWhenComplete(final MyEffect effect) {
		effect.animationState.addListener(new AnimationState.AnimationStateAdapter() {
			public void event(AnimationState.TrackEntry entry, Event event) {
			}

			public void complete(AnimationState.TrackEntry entry) {

			}

			public void start(AnimationState.TrackEntry entry) {

			}

			public void end(AnimationState.TrackEntry entry) {
				effect.setVisible(false);
			}
		});
	}

	/**
	 * i indexes MyGameStage's offerBlocksPos and id indexes the Values tables for the current
	 * mode.
	 */
	public void playSingleOfferAnim(final int i,final int id)
	{
		if (!MyGlobal.isLittleY) {
			if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			{
				int anim_id=0;
				float anim_rotation=0;
				float fix_x=0;
				float fix_y=0;
				if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
				{
					// The tables hold 1-based ids, so a stored 5 selects Assets.show_spine[4].
					anim_id = Values.show_anim_id[id]-1;
					anim_rotation = Values.show_anim_rotation[id];
					fix_x = Values.show_anim_fix_x[id];
					fix_y = Values.show_anim_fix_y[id];
				}
				else if(MyGlobal.currentMode==MyGlobal.GameMode.mode_10)
				{
					anim_id = Values.show_anim_id_10[id]-1;
					anim_rotation = Values.show_anim_rotation_10[id];
					fix_x = Values.show_anim_fix_x_10[id];
					fix_y = Values.show_anim_fix_y_10[id];
				}

				// A new effect is built and added to this group on every call, unlike the pooled
				// effects above.
				final MyEffect myEffect = new MyEffect(Assets.show_spine[anim_id]);

				if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
				{
					// In mode_8 the skeleton is mirrored when anim_id is 12 or id is 20, and the
					// flip is cleared explicitly in every other case.
					if (anim_id == 12|id==20)
						myEffect.skeleton.setFlipX(true);
					else
						myEffect.skeleton.setFlipX(false);
				}

				MyLog.log("anim_rotation: " + anim_rotation);
				instance.addActor(myEffect);
				myEffect.reset();
				myEffect.skeleton.findBone("root").setRotation(anim_rotation);

				float pos_x = MyGameStage.instance.offerBlocksPos[i].x;
				float pos_y = MyGameStage.instance.offerBlocksPos[i].y;
				// The per-id offsets move the effect from the offer slot's stored position; for
				// example, a slot at x 100 with fix_x −8 ends up at x 92.
				pos_x+=fix_x;
				pos_y+=fix_y;
				myEffect.skeleton.setPosition(pos_x, pos_y);
				myEffect.animationState.setTimeScale(1.3f);
				// Loops at 1.3× speed; complete fires at the end of every loop pass, so the
				// listener below calls clear after each one.
				myEffect.animationState.setAnimation(0, "animation", true);
				myEffect.animationState.addListener(new AnimationState.AnimationStateAdapter() {
					public void event(AnimationState.TrackEntry entry, Event event){
					}

					public void complete(AnimationState.TrackEntry entry) {
						myEffect.clear();
					}

					public void start(AnimationState.TrackEntry entry) {

					}

					public void end(AnimationState.TrackEntry entry) {

					}
				});
			}
		}
	}


}
