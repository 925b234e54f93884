/*
 * Builds the same game-over layout as the flat variant but with no skin check: captions at y 150
 * and 20, frames at 98 and -35, score and top numbers at 85 and -49, and the title group at 240.
 * It relies on GameOverDialog having created great_group, mainGroup and both frames first.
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

public class GameOverDialogStone extends GameOverDialog{

	@Override
	public void initDialog() {
		great_word_Image = new MyImage(Assets.over_greatJob);
		great_group.addActor(great_word_Image);
		great_word_Image.setPositionByCenter(0, 0);
		
		score_word_image = new MyImage(Assets.over_score_word);
		top_word_image = new MyImage(Assets.over_top_word);
		mainGroup.addActor(score_word_image);
		mainGroup.addActor(top_word_image);
		score_kuang.setPositionByCenter(0, 98);
		top_kuang.setPositionByCenter(0, -35);
		score_word_image.setPositionByCenter(0, 150);
		top_word_image.setPositionByCenter(0, 20);
		
		score_effect = new MyEffectLabel(0, 0);
		// The top label starts at the previous best score, the score label at 0.
		top_effect = new MyEffectLabel(ScoreControl.last_topScore,1);
		score_pos = new Vector2(0, 85);
		top_pos = new Vector2(0, -49);
		score_effect.setPositionByCenter(score_pos.x, score_pos.y);
		top_effect.setPositionByCenter(top_pos.x, top_pos.y);
		mainGroup.addActor(score_effect);
		mainGroup.addActor(top_effect);
		
		// The ribbon particle is skipped whenever isLittleY is set.
		if (!MyGlobal.isLittleY) {
			caiDai = new MyParticle(MyParticle.filePath_2, MyParticle.pngPath_2);
			caiDai.particleEffect.setPosition(-240, 500);
			mainGroup.addActor(caiDai);
		}
		great_group.setPositionByCenter(0, 240);
		
	}
	
	
}
