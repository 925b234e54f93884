/*
 * Shows combo words and new-high-score feedback above the board, picking per skin between a Spine
 * animation and scaled static images. The constructor builds every piece hidden, and showWord and
 * showNewRecord schedule scene2d actions that reveal, scale and fade them and fire sounds and
 * effects. The static ScoreControl.play_new_record_anim links the two: showNewRecord raises it
 * while record feedback runs, and showWord draws nothing while it is set. Which pieces exist
 * depends on currentSkin and isLittleY at construction.
 */
package com.dalvolor.screens.groups;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.Skin;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.effect.MyEffect;
import com.dalvolor.screens.effect.MyParticle;
import com.dalvolor.screens.effect.TotalEffect;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

public class WordGroup extends MyBaseGroup {
	// --------------------------------------------------------词语-----------------------------------------//
	MyImage[] words;
	MyImage newHighScore;
	MyParticle[] caiDai;
	MyEffect wordAinm; // 新的词语动画

	public WordGroup() {
		// Disabled so neither this group nor its children catch touches.
		this.setTouchable(Touchable.disabled);
		words = new MyImage[5];
		words[0] = new MyImage(Assets.word_good);
		words[1] = new MyImage(Assets.word_nice);
		words[2] = new MyImage(Assets.word_great);
		words[3] = new MyImage(Assets.word_wonderful);
		words[4] = new MyImage(Assets.word_amazing);

		for (int i = 0; i < 5; i++) {
			this.addActor(words[i]);
			// Scale 0 and an instant fade-out keep each word invisible until showWord fades it in;
			// the array order matches clearedLines - 2.
			words[i].setMyScale(0);
			words[i].addAction(Actions.fadeOut(0));

		}
		if(MyGlobal.currentSkin == Skin.skin0 || MyGlobal.currentSkin == Skin.skin2){
		newHighScore = new MyImage(Assets.word_newHighScore);
		newHighScore.setMyScale(0);
		this.addActor(newHighScore);
		if (MyGlobal.isLittleY == false) {
		caiDai = new MyParticle[2];
		for (int i = 0; i < 2; i++) {
			caiDai[i] = new MyParticle(MyParticle.filePath_1,
					MyParticle.pngPath_1);
			this.addActor(caiDai[i]);

		}
		caiDai[0].particleEffect.setPosition(0, 200);
		caiDai[1].particleEffect.setPosition(480, 200);

		}
		
		}

		if(!MyGlobal.isLittleY){
			wordAinm = new MyEffect(Assets.word_spine);
		wordAinm.setIsblend(false);
		this.addActor(wordAinm);
		wordAinm.setVisible(false);
		}
		

	}

	/**
	 * Plays the Spine animation word[wordID] once on track 0, only for skin0 with isLittleY false;
	 * showWord passes 0 to 4 and showNewRecord passes 5.
	 */
	public void playWordsAnim(int wordID) { // 首先添加一个没有循环的动画
		if(!MyGlobal.isLittleY){
		System.out.println("playWordsAnim_"+wordID);
		String[] word = { "good", "nice", "great", "wonderful", "amazing",
				"new high score" }; // 与动画一一对应
		if (MyGlobal.currentSkin == Skin.skin0) {

			wordAinm.reset();
			wordAinm.setVisible(true);
			// 0.8 plays it at 80% speed, so it lasts 1.25 times its authored length.
			wordAinm.animationState.setTimeScale(0.8f);
			
			wordAinm.animationState.addAnimation(0, word[wordID], false, 0);
			wordAinm.animationState.addListener(new AnimationState.AnimationStateAdapter() {

				public void start(AnimationState.TrackEntry entry) {
				}

				public void event(AnimationState.TrackEntry entry, Event event) {
				}

				public void end(AnimationState.TrackEntry entry) {
					
					wordAinm.setVisible(false);
					
				}

				public void complete(AnimationState.TrackEntry entry) {

				}
			});
		}
		}
		

	}

	/**
	 * Re-adding makes each word the last child, so the words draw above actors added after the
	 * constructor; for skin0 the Spine animation is raised above them.
	 */
	public void wordToFront() {
		for (int i = 0; i < 5; i++) {
			this.addActor(words[i]);
			words[i].toFront();

		}
		
		if(!MyGlobal.isLittleY){
			if (MyGlobal.currentSkin == Skin.skin0 && wordAinm != null){
				wordAinm.toFront();
			}
		}

	}

	public void playParticle() {
		if(!MyGlobal.isLittleY){
			if (MyGlobal.currentSkin == Skin.skin0) {
				caiDai[0].setVisible(true);
				caiDai[1].setVisible(true);
				caiDai[0].reset();
				caiDai[1].reset();
				caiDai[0].particleEffect.start();
				caiDai[1].particleEffect.start();
				
			}
		}
		

	}

	/**
	 * clearedLines is the number of lines cleared in one move. Fewer than 2 shows nothing.
	 */
	public void showWord(int clearedLines, Vector2 pos) {

		if (ScoreControl.play_new_record_anim == false){
			
		if (clearedLines >= 2) {
			// Six or more lines clamp to 6, which caps the index at 4 (amazing) and also starts
			// the particles. Example: 3 lines give index 1, nice.
			if (clearedLines >= 6) {
				clearedLines = 6;
				playParticle();

			}
			
			Runnable playSound = new Runnable() {

				@Override
				public void run() {
					MySoundHandle.getInstance().playSingleComboSound();
				}
			};

			int index = clearedLines - 2;
			// Every other case, including skin0 with isLittleY true, animates the static image at
			// pos.
			if (MyGlobal.currentSkin == Skin.skin0 && !MyGlobal.isLittleY) {

				playWordsAnim(index);
				Action act = Actions.sequence(Actions.delay(0.3f),
						Actions.run(playSound));
				this.addAction(act);

			} else {

				words[index].setPositionByCenter(pos.x, pos.y);

				// After 0.3 s the word appears at half size with the sound, grows to 1.2x over 0.3
				// s, snaps to 1x in 0.03 s, holds 0.5 s and fades over 0.3 s, about 1.43 s in all.
				Action act = Actions.sequence(
						Actions.delay(0.3f),
						Actions.parallel(Actions.fadeIn(0),
								Actions.scaleTo(0.5f, 0.5f, 0)),
						Actions.run(playSound), // 播放声效，不有Actions.parallel内
						Actions.scaleTo(1.2f, 1.2f, 0.3f,
								Interpolation.pow3Out), Actions.scaleTo(1, 1,
								0.03f), Actions.delay(0.5f), Actions.fadeOut(0.3f));
				words[index].addAction(act);

			}

		}

		}
		

	}

	/**
	 * Does nothing for skins other than skin0 and skin1. Each runnable checks
	 * play_new_record_first_flag when it fires, not when it is scheduled.
	 */
	public void showNewRecord() {
		
		if(MyGlobal.currentSkin == Skin.skin1){
			// This skin has no word image, so the flag is dropped at once and showWord is not
			// blocked.
			ScoreControl.play_new_record_anim = false;
			Runnable playNewRecord = new Runnable() {

				@Override
				public void run() {
					if (ScoreControl.play_new_record_first_flag == true) {
						TotalEffect.instance.playNewRecord();
					}
				}
			};
			
			Runnable playSound = new Runnable() {

				@Override
				public void run() {
					if (ScoreControl.play_new_record_first_flag == true) {

						MySoundHandle.getInstance().playNewRecordSound();
					}
				}
			};

	
			Action act = Actions.parallel(Actions.delay(0),
					Actions.run(playNewRecord), Actions.sequence(Actions.delay(0), Actions.run(playSound)));
			this.addAction(Actions.parallel(act));
		}else if (MyGlobal.currentSkin == Skin.skin0) {
			Runnable playNewRecord = new Runnable() {

				@Override
				public void run() {
					if (ScoreControl.play_new_record_first_flag == true) {
						TotalEffect.instance.playNewRecord();
					}
				}
			};
			
			newHighScore.setPositionByCenter(240, 600);
			ScoreControl.play_new_record_anim = true;

			Runnable clearRecordAnim = new Runnable() {
				@Override
				public void run() {

					ScoreControl.play_new_record_anim = false;

				}
			};
			
			Runnable playSound = new Runnable() {

				@Override
				public void run() {
					if (ScoreControl.play_new_record_first_flag == true) {

						MySoundHandle.getInstance().playNewRecordSound();
					}
				}
			};
			Action act1;
			if (MyGlobal.currentSkin == Skin.skin0 && !MyGlobal.isLittleY) {

				playWordsAnim(5);
				// The sound plays at once and TotalEffect fires after 0.35 s; because the parallel
				// lasts 1 s, clearRecordAnim runs near 1.35 s, after act2 has already cleared the
				// flag at 1 s.
				act1 = Actions.sequence(Actions.delay(0),
						Actions.run(playSound), Actions.delay(0.35f),

						Actions.parallel(Actions.delay(1),
								Actions.run(playNewRecord), Actions.sequence(Actions
										.delay(0))), Actions.run(clearRecordAnim)

				);
				Action act2 = Actions.sequence(Actions.delay(1, Actions.run(clearRecordAnim))
				);

				this.addAction(Actions.parallel(act1, act2));

			} else {
					// The image appears at half size with the sound, grows to 5x over 0.3 s,
					// returns to 1x in 0.05 s, fires TotalEffect with a 1 s hold, waits 0.8 s more
					// and fades over 0.3 s, so the flag clears near 2.45 s, or at 1 s through
					// act2.
					act1 = Actions.sequence(Actions.delay(0),
					Actions.run(playSound),
					Actions.parallel(Actions.fadeIn(0), Actions.scaleTo(0.5f, 0.5f, 0)),
					Actions.scaleTo(5f, 5f, 0.3f,Interpolation.pow3Out),
					Actions.scaleTo(1, 1 , 0.05f),
					Actions.parallel(Actions.delay(1),
							Actions.run(playNewRecord), Actions.sequence(Actions
									.delay(0))),
					Actions.delay(0.8f), Actions.fadeOut(0.3f),
					Actions.run(clearRecordAnim));
					Action act2 = Actions.sequence(Actions.delay(1, Actions.run(clearRecordAnim)));

					newHighScore.addAction(Actions.parallel(act1, act2));
			}
			
			// Runs right after scheduling, so these values hold until the timers above clear the
			// flag.
			if (ScoreControl.play_new_record_first_flag == true) {
				newHighScore.setVisible(true);

				if (MyGlobal.currentSkin == Skin.skin0 && !MyGlobal.isLittleY && wordAinm != null){
					wordAinm.setVisible(true);
				}

				ScoreControl.play_new_record_anim = true;
			} else {

				newHighScore.setVisible(false);

				if (MyGlobal.currentSkin == Skin.skin0 && !MyGlobal.isLittleY && wordAinm != null){
					wordAinm.setVisible(false);
				}

				
					ScoreControl.play_new_record_anim = false;
				

			}

	}

}
	
}
