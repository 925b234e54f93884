/*
 * Game-over layout with wood-specific offsets: captions at (0, 148.5) and (-2, 16), the top number
 * one unit lower at -50, and the title group at 237 instead of 240. Like the other variants, it
 * fills in actors that GameOverDialog has already created, and adds the ribbon particle only when
 * isLittleY is false.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.math.Vector2;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.effect.MyParticle;
import com.dalvolor.screens.groups.dialogs.GameOverDialog;
import com.dalvolor.utils.MyEffectLabel;

public class GameOverDialogWood extends GameOverDialog{


	@Override
	public void initDialog() {
		great_word_Image = new MyImage(Assets.over_greatJob);
		great_group.addActor(great_word_Image);
		great_word_Image.setPositionByCenter(0, 0);
		
		score_word_image = new MyImage(Assets.over_score_word);
		top_word_image = new MyImage(Assets.over_top_word);
		mainGroup.addActor(score_word_image);
		mainGroup.addActor(top_word_image);
		score_word_image.setPositionByCenter(0, 148.5f);
		top_word_image.setPositionByCenter(-2, 16);
		
		score_effect = new MyEffectLabel(0, 0);
		top_effect = new MyEffectLabel(ScoreControl.last_topScore,1);
		score_pos = new Vector2(0, 85);
		top_pos = new Vector2(0, -50);
		score_effect.setPositionByCenter(score_pos.x, score_pos.y);
		top_effect.setPositionByCenter(top_pos.x, top_pos.y);
		mainGroup.addActor(score_effect);
		mainGroup.addActor(top_effect);
		// Only positions are set here, so moving these lines does not change draw order, which
		// follows addActor order.
		score_kuang.setPositionByCenter(0, 98);
		top_kuang.setPositionByCenter(0, -35);
		
		if (!MyGlobal.isLittleY) {
			caiDai = new MyParticle(MyParticle.filePath_2, MyParticle.pngPath_2);
			caiDai.particleEffect.setPosition(-240, 500);
			mainGroup.addActor(caiDai);
		}
		
		great_group.setPositionByCenter(0, 237);
		
	}

}
