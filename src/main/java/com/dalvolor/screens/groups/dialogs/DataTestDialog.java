/*
 * Debug overlay that samples the weighted type table from CsvReader many times and shows each
 * type's count and share. getInstance builds one and adds it to the game stage. show draws samples
 * through doExpriment, which picks ids with getRandomIdByData and tallies them with addCount, and
 * act rebuilds the labels from count_num each frame. hide drops the static instance so a later
 * getInstance builds a fresh overlay.
 */
package com.dalvolor.screens.groups.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalvolor.common.Assets;
import com.dalvolor.common.CsvReader;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.GameMode;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.groups.MyBaseGroup;

import java.util.Random;

public class DataTestDialog extends MyBaseGroup {
	public static DataTestDialog instance;
	public MyBaseGroup mainGroup = new MyBaseGroup();
	public static boolean dataTestMode = false;
	MyLabel score_stage_label;
	MyLabel num_label;
	public int labels_num = 0;
	int num_8 = 22;
	int num_10 = 19;
	int do_times = 1000;
	int score_stage = 0;
	MyLabel[] count_labels;
	MyImage diban;
	public int[] count_num;

	public static DataTestDialog getInstance() {
		if (instance == null) {
			instance = new DataTestDialog();
			MyGameStage.instance.addActor(instance);

		}
		return instance;
	}

	public DataTestDialog() {
		init();
	}

	public void init() {
		System.out.println("dataTestMode_init");
		// Loaded once; loading also replaces the shared MyGlobal.labelStyle used by every label
		// here.
		if (Assets.new_font == null) {
			Assets.new_font = new BitmapFont(Gdx.files.internal("font/flat.fnt"), false);
			Assets.new_font.getRegion().getTexture()
					.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); // 使用线性过滤，光滑的字体
			MyGlobal.labelStyle = new Label.LabelStyle(Assets.new_font, new Color(1, 1, 1, 1));

		}
		// 22 types in mode_8 and 19 in any other mode; the array and label counts follow this.
		labels_num = (MyGlobal.currentMode == GameMode.mode_8) ? num_8 : num_10;

		num_label = new MyLabel("总块数：" + labels_num, MyGlobal.labelStyle);
		score_stage_label = new MyLabel("分数等级" + getStoreStage(score_stage), MyGlobal.labelStyle);

		num_label.setPosition(0, 0);
		num_label.setFontScale(0.5f);
		score_stage_label.setPosition(0, 50);
		score_stage_label.setFontScale(0.5f);

		mainGroup.addActor(num_label);
		mainGroup.addActor(score_stage_label);

		count_labels = new MyLabel[labels_num];
		count_num = new int[labels_num];

		for (int i = 0; i < labels_num; i++) {
			count_num[i] = 0;
			count_labels[i] = new MyLabel(" " + (i + 1) + " :" + count_num[i], MyGlobal.labelStyle);
			mainGroup.addActor(count_labels[i]);
			// Type 1 sits highest: with 22 types, label 1 is at y 710 and label 22 at 80, above
			// the summary labels at 0 and 50.
			count_labels[i].setPosition(0, (labels_num - i) * 30 + 50);
			count_labels[i].setFontScale(0.3f);
			mainGroup.addActor(count_labels[i]);

		}

		diban = new MyImage(Assets.mengban);
		this.addActor(diban);
		this.addActor(mainGroup);

	}

	/**
	 * Stages 0 to 6 map to score ranges; any other value falls back to 0-300.
	 */
	public String getStoreStage(int scoreStage) {
		String str = "0-300";
		switch (scoreStage) {
		case 0:
			str = "0-300";
			break;

		case 1:
			str = "300-500";
			break;

		case 2:
			str = "500-700";
			break;

		case 3:
			str = "700-1000";
			break;

		case 4:
			str = "1000-1300";
			break;

		case 5:
			str = "1300-1600";
			break;

		case 6:
			str = "1600+";
			break;

		default:
			break;
		}
		return str;

	}

	public void addCount(int id) {
		if (id < count_num.length) {
			count_num[id] += 1;

		}
	}

	public void clearCount() {
		for (int i = 0; i < labels_num; i++) {
			count_num[i] = 0;

		}

	}

	/**
	 * Three draws per round, so do_count 1000 gives 3000 samples; counts add to earlier ones until
	 * clearCount runs.
	 */
	public void doExpriment(int do_count, int score_stage) {

		for (int i = 0; i < do_count; i++) {
			for (int j = 0; j < 3; j++) {
				int id = getRandomIdByData(score_stage);
				addCount(id);
			}

		}
	}

	/**
	 * Sums column 2 over the type rows (row 0 is skipped by j + 1), draws r in [0, total) and
	 * returns the first type whose running sum exceeds r. Example: weights 5, 3, 2 give a total of
	 * 10; r = 6 passes 5 and stops at 8, giving id 1. In mode_8, score_stage picks a 22-row block;
	 * in other modes it is ignored. A zero total makes nextInt throw IllegalArgumentException.
	 */
	public int getRandomIdByData(int score_stage) {
		int id = 0;
		Random rand = new Random();
		int type_count = 19;
		int jump = 0;
		String[][] ratios = CsvReader.ratio10String;
		if (MyGlobal.currentMode == GameMode.mode_8) {
			ratios = CsvReader.ratioString;
			type_count = 22;

			jump = score_stage;

		}

		int totalWeight = 0;
		for (int j = 0; j < type_count; j++) {
			totalWeight += Integer.parseInt(ratios[j + 1 + jump * 22][2]);
		}

		int random_num = rand.nextInt(totalWeight);

		int weight = 0;
		for (int j = 0; j < type_count; j++) {
			weight += Integer.parseInt(ratios[j + 1 + jump * 22][2]);

			if (random_num < weight) {
				id = j;
				break;
			}
		}

		return id;
	}

	@Override
	public void act(float delta) {
		
		super.act(delta);
		score_stage_label.setText("score_stage" + getStoreStage(score_stage));
		float percent = 0;
		int totalNum = 0;
		for (int i = 0; i < labels_num; i++) {
			totalNum += count_num[i];
			
			
		}
		
		for (int i = 0; i < labels_num; i++) {
			// Before any samples totalNum is 0 and 0f/0f is NaN, so each line shows NaN%.
			percent = (float)count_num[i] / (float)totalNum;
			count_labels[i].setText(" " + (i + 1) + " :" + count_num[i] + "  " + 100 *percent + "%");
			
			
		}

		

	}

	public void show(float time) {
		dataTestMode = true;
		this.setVisible(true);
		System.out.println("dataTestMode_open");
		doExpriment(do_times, score_stage);

	}

	public void hide(float time) {
		dataTestMode = false;
		this.setVisible(false);
		System.out.println("dataTestMode_close");
		this.instance = null;
		this.remove();
		this.clear();

	}

}
