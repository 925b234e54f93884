/*
 * Runs one screen of a grid block-placing game as a scene2d Stage. It builds the background,
 * playground, score board, a three-slot offer area, dialogs and effects, and then each frame
 * decides whether to advance a guide or deal a new set of three blocks. Dealing picks block ids
 * from weighted tables and puts them in the offer slots. checkLost then tests each unplaced block
 * against the grid with checkBlockAlive and raises MyGlobal.isGameOver when none fits. act()
 * reacts to that flag with doGameOver, and resetGame later restores everything; most state is
 * shared through static fields of MyGlobal, ScoreControl, NewPlayerGuide, CheckOfferlogic and
 * DataControl.
 */
package com.dalvolor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.MyGame;
import com.dalvolor.common.Assets;
import com.dalvolor.common.CsvReader;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.common.NewPlayerHelp;
import com.dalvolor.common.RandomColor;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.common.tools.CheckOfferlogic;
import com.dalvolor.common.tools.MyHelpLogic;
import com.dalvolor.common.tools.PlayerLevel;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.newPlayer.VideoControl;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.effect.MyEffect;
import com.dalvolor.screens.effect.MyLeafEffect;
import com.dalvolor.screens.effect.MyLeafEffectUp;
import com.dalvolor.screens.effect.TotalEffect;
import com.dalvolor.screens.groups.MyScoreGroup;
import com.dalvolor.screens.groups.WordGroup;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.GameOverDialog;
import com.dalvolor.screens.groups.dialogs.ModeDialog;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;
import com.dalvolor.utils.MyBaseBlock;
import com.dalvolor.utils.MyBlockFactory;
import com.dalvolor.utils.MyEffectLabel;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock;

import java.util.ArrayList;
import java.util.Random;

/**
 * Static state from MyGlobal, ScoreControl and NewPlayerGuide decides most branches, so the same
 * stage behaves differently per skin, per game mode and while a guide runs.
 */
public class MyGameStage extends Stage {
	/**
	 * Both constructors assign this, so it always refers to the most recently built stage;
	 * getInstance builds a default one only when none exists yet.
	 */
	public static MyGameStage instance;
	public static boolean debug=true;
	public MyScoreGroup scoreGroup;//记分板
	public WordGroup wordGroup;//文本板
	public MyImage bg;//背景
	public MyImage setlectBoard;//备选区域
	public MyImage setlectBoard2;//备选区域
	/**
	 * Set to (240, 150) in initSelectBoard and possibly moved vertically by adjustSelectPos before
	 * the slot positions are derived from it.
	 */
	public Vector2 selectBoardCenter;//选择区域中心
	public MyPlayground myPlayground;//游戏地图区域
	public Group desAnimGroup;//消除动画区域
	public Group prelayerGroup;//备选区域

	public MyLabel[] testLabel= new MyLabel[5];//测试用的文本显示
	public MyEffect bg2;//背景前面的动画，暂时未用
	public MyEffect shuye_down;//skin2落叶动画
	public MyEffect shuye_up;//skin2后落叶动画
	/**
	 * Set to 3 whenever a set of blocks is dealt; the per-frame guide, video and dealing checks
	 * act only once it is 0 or below.
	 */
	public int currentBlockNum = 0;//现有备选方块的数量
	public int movingBlockID  = -1;//正在拖动的方块
	/**
	 * The four slot arrays below are parallel and indexed 0 to 2, left to right in the offer area.
	 */
	public MyBaseBlock[]  offerBlocks = new MyBaseBlock[3];//记录备选方块的数组
	public Vector2[]  offerBlocksPos = new Vector2[3];//记录备选方块的位置数据
	/**
	 * True marks a slot whose block is already placed or gone; resetGame sets all three so the
	 * next deal starts from empty slots.
	 */
	public boolean[]  offerBlocksHasPut = { false, false, false };//记录备选方块是否被使用
	/**
	 * Recomputed only for slots whose block is not yet placed, so a placed slot keeps its last
	 * value.
	 */
	public boolean[]  offerCanBeUsed = { false, false, false };//记录备选方块是否可使用
	public Vector2 offset = new Vector2(0, 0);//拖动时的方块到触点的距离
	MyEffect new_record_after_spine = null;
	
	/**
	 * Uses the Stage default viewport and runs init only, without the start, reset or skin-change
	 * branch of the other constructor.
	 */
	public MyGameStage() {
		super();
		instance =this;
		init();
	}
	
	/**
	 * The keepAspectRatio argument does not change the viewport, which is always a StretchViewport
	 * of the given size.
	 */
	public MyGameStage(float width, float height, boolean keepAspectRatio, SpriteBatch batch) {
		super(new StretchViewport(width, height), batch);
		// instance is assigned before init so it already refers to this stage while the helper
		// constructors run.
		instance =this;
		init();
		// A previous game that ended lost gets a full resetGame, which plays the start animation
		// itself; a skin change only clears its flag, with no start animation; any other start
		// plays it directly.
		if(MyGlobal.isLastGameOver ){
			resetGame();
		
		}else if (ThemeDialog.isChangeSkin) {
			// The flag is cleared only after init because offerNewBlocksByData reads it during
			// init to suppress the slot animations.
			ThemeDialog.isChangeSkin= false;
		} else {
			doGameStartAnim();
		}
	}

	/**
	 * Lazily creates a stage with the default constructor, which skips the start-animation branch.
	 */
	public static MyGameStage getInstance() {
		if (instance == null) {
			instance = new MyGameStage();
		}
		return instance;
	}
	/**
	 * The order of the init steps matters: actors are drawn in the order they are added, so the
	 * background goes first, and offerNewBlocksByData needs the playground, the slot positions,
	 * prelayerGroup and TotalEffect to exist before it runs.
	 */
	private void init() {
		// MOVING_SINGLE_SCALE is a global chosen by skin: 1 for skin0 and 0.9 for every other
		// skin.
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
			MyGlobal.MOVING_SINGLE_SCALE=1f;
		else
			MyGlobal.MOVING_SINGLE_SCALE=0.9f;
			
		RandomColor.randomClockColor();
		MyLog.log("MyGameStage_init");
		initGameBoard();
		initScoreBoard();
		initDestoryEffects();
		initSelectBoard();
		initDialogs();
		initAnimations();
		offerNewBlocksByData();
		
		// The word group is added after the offer blocks, so score labels placed in it draw above
		// them.
		initWord();
		// A top score of 0 means no record exists yet, so the first-record flag is turned off and
		// the after-spine flag on; resetGame repeats the same rule.
		if (ScoreControl.topScore == 0) {
			ScoreControl.play_new_record_first_flag = false;
			ScoreControl.new_record_after_spine_flag = true;
		} else {
			ScoreControl.play_new_record_first_flag = true;
		}
		initTestLabel();
		
		MySoundHandle.getInstance().reSetAllComboOrder();
	}
	/**
	 * Does nothing unless showHelpLabel is true; otherwise the testLabel slots stay null, and
	 * updateTestLabel checks the same switch before touching them.
	 */
	public void initTestLabel() {
		if(showHelpLabel){
			// Four labels are stacked 20 units apart from the bottom-left corner, and the fifth
			// sits at y 740; all are scaled to 0.3.
			testLabel[0]  = new MyLabel("0", MyGlobal.labelStyle);
			testLabel[0].setPosition(0, 0);
			testLabel[0].setFontScale(0.3f);
			
			testLabel[1]  = new MyLabel("0", MyGlobal.labelStyle);
			testLabel[1].setPosition(0, 20);
			testLabel[1].setFontScale(0.3f);
			
			testLabel[2]  = new MyLabel("0", MyGlobal.labelStyle);
			testLabel[2].setPosition(0, 40);
			testLabel[2].setFontScale(0.3f);
			
			testLabel[3]  = new MyLabel("0", MyGlobal.labelStyle);
			testLabel[3].setPosition(0, 60);
			testLabel[3].setFontScale(0.3f);
			
			testLabel[4]  = new MyLabel("_", MyGlobal.labelStyle);
			testLabel[4].setPosition(0, 740);
			testLabel[4].setFontScale(0.3f);
			
			
			addActor(testLabel[0]);
			addActor(testLabel[1]);
			addActor(testLabel[2]);
			addActor(testLabel[3]);
			addActor(testLabel[4]);
		}
	}

	public void initWord() {
		wordGroup = new WordGroup();
		addActor(wordGroup);
	}
	/**
	 * Adds the front leaf effect only for skin2; the shown constructors and init do not call it.
	 */
	public void initFrontAni(){
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin2){
			shuye_down = new MyLeafEffect();
			this.addActor(shuye_down);
		}
	}
	/**
	 * The skin2-only counterpart of initFrontAni, adding the rising leaf effect.
	 */
	public void initbackAni(){
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin2){
			shuye_up = new MyLeafEffectUp();
			this.addActor(shuye_up);
		}
	}
	

	/**
	 * The mengban is placed on the stage ahead of the pause, theme, mode and rate dialogs.
	 */
	protected void initDialogs() {
		MyLog.log("initDialogs");
		DialogControl.putMengbanToStage(this);
		DialogControl.putDialogToStage(DialogControl.getPauseDialog(), this);
		DialogControl.putDialogToStage(DialogControl.getThemeDialog(), this);
		DialogControl.putDialogToStage(DialogControl.produceModeDialog(), this);
		DialogControl.putDialogToStage(DialogControl.produceRateDialog(), this);
	}

	/**
	 * Created in initAnimations; other code in this class reaches the effect through the static
	 * TotalEffect.instance instead.
	 */
	TotalEffect	totalEffect;
	protected void initAnimations() {
		totalEffect = new TotalEffect();
		addActor(totalEffect);
	}

	/**
	 * The background is sized to the adjusted screen and shifted by the negative offsets, so it
	 * extends past the stage origin to fill the adjusted area.
	 */
	protected void initGameBoard() {
		bg = new MyImage(Assets.bg);
		this.addActor(bg);
		bg.setSize(ScreenAdjust.adjusetScreenWidth,ScreenAdjust.adjustScreenHeight);
		bg.setPosition(-ScreenAdjust.adjuetOffSetX,-ScreenAdjust.adjuetOffSetY);

		// The playground is anchored at (240, 472), the same point doGameOverAnim later uses as
		// its scaling origin.
		myPlayground = new MyPlayground(new Vector2(240, 472), this);

		// Saved game state is read only after the playground exists.
		DataControl.readGameState();
	}

	protected void initDestoryEffects() {
		desAnimGroup = new Group();
		this.addActor(desAnimGroup);
	}
	/**
	 * Only for adjuetType 1, this pulls the offer centre toward y 400 by the factor
	 * 0.6/currentRatio and records how far it moved. Example: y 150 with currentRatio 1.2 gives
	 * (150-400)*0.6/1.2+400 = 275, so offerGroupffset is 125. The offset must be computed before y
	 * is overwritten.
	 */
	protected void adjustSelectPos(){
		
		if(ScreenAdjust.adjuetType==1){
			ScreenAdjust.offerGroupffset=(selectBoardCenter.y-400f)*0.6f/ScreenAdjust.currentRatio+400f-selectBoardCenter.y;
			selectBoardCenter.y=(selectBoardCenter.y-400f)*0.6f/ScreenAdjust.currentRatio+400f;
			
		}
	}
	MyImage kuang;
	/**
	 * Builds the offer area and derives the three slot positions from the offer centre; they must
	 * exist before offerNewBlocksByData places blocks on them.
	 */
	protected void initSelectBoard() {
		
		prelayerGroup = new Group();
		this.addActor(prelayerGroup);
		selectBoardCenter = new Vector2(240, 160);
	
		
		kuang = new MyImage(Assets.game_cube_low_2);
		MyLog.log("kuang_10");
		// This second assignment replaces the (240, 160) centre above; only (240, 150) feeds
		// adjustSelectPos and the slots.
		selectBoardCenter = new Vector2(240, 150);
		adjustSelectPos();
		offerBlocksPos = new Vector2[3];
		// Slots sit 142 units apart, so a centre x of 240 puts them at x 98, 240 and 382, all on
		// the centre's y.
		offerBlocksPos[0] = new Vector2(selectBoardCenter.x - 142,
				selectBoardCenter.y);
		offerBlocksPos[1] = new Vector2(selectBoardCenter.x,
				selectBoardCenter.y);
		offerBlocksPos[2] = new Vector2(selectBoardCenter.x + 142,
				selectBoardCenter.y);
	
		// The frame image is sized per skin (432×156 for skin0, 451×160 for skin1 and skin2). For
		// any other skin it is never added.
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin0){
			MyLog.log("skin0 ");
			kuang.setPositionByCenter(selectBoardCenter.x-1, selectBoardCenter.y);
			kuang.setSize(432, 156);
			prelayerGroup.addActor(kuang);
			addActor(prelayerGroup);
		}else if(MyGlobal.currentSkin==MyGlobal.Skin.skin1||MyGlobal.currentSkin==MyGlobal.Skin.skin2){
			kuang.setPositionByCenter(selectBoardCenter.x+2, selectBoardCenter.y );
			kuang.setSize(451, 160);
			prelayerGroup.addActor(kuang);
		}
	}

	private void initScoreBoard() {
		scoreGroup = new MyScoreGroup(this);
	}
	
	/**
	 * Shakes the whole stage only when more than one line scores and no guide is running. The root
	 * moves +9, -18 and +9 units over 1/30, 2/30 and 1/30 s, so it ends where it started after
	 * 4/30 s.
	 */
	public void shakeScreen( int lineCanScore0){
		
		 if(!NewPlayerGuide.isOnGuide){
			 final int speed=3 ;
			if (lineCanScore0 > 1) {
				Action shake = Actions.sequence(
						Actions.delay(0), Actions.moveBy(speed * 3, 0,
								1f / 30, Interpolation.linear),
						Actions.moveBy(-speed * 6, 0, 2f / 30,
								Interpolation.linear), Actions.moveBy(speed * 3,
								0, 1f / 30, Interpolation.linear)
				);
				addAction(shake);
			}
		 }
	}

	/**
	 * Shows a floating score label for a clear and flies it to the score board. The score is added
	 * to ScoreControl at once, but the board display only starts counting up when the label
	 * arrives.
	 */
	public void playScoreAnimation(int line, int single_num, Vector2 pos,
			int color_id) {
		MyLog.log("playScoreAnimation");
		MyLog.log("line: " + line);
		MyLog.log("pos.x: " + pos.x);
		MyLog.log("pos.y: " + pos.y);
		
		final int score = ScoreControl.getScoreByLines(line, single_num);
		

		final Group thisGroup = new Group();
		MyEffectLabel thisScoreLabel;
		// skin0 and skin1 use label style 2; other skins colour the label from color_id - 1.
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin0||MyGlobal.currentSkin==MyGlobal.Skin.skin1){
			 thisScoreLabel = new MyEffectLabel(score,2);
		}else{
			thisScoreLabel = new MyEffectLabel(score, color_id - 1,true);
		}
		thisScoreLabel.setScale(0.5f);
		thisGroup.addActor(thisScoreLabel);
		thisScoreLabel.setPosition(20, -15);
		wordGroup.addActor(thisGroup);
		wordGroup.wordToFront();
		wordGroup.toFront();
		thisGroup.setPosition(pos.x,   pos.y);


		// Fixed at 1, so the pop-up scale is always 1.5.
		float scoreSizeRatio = 1f;

		thisGroup.setScale(0);
		// The flight target is the centre of the score board in stage coordinates.
		Vector2 targetPos = scoreGroup.scoreBoard.localToStageCoordinates(new Vector2(scoreGroup.scoreBoard.getWidth()/2,scoreGroup.scoreBoard.getHeight()/2));
		Vector2 localPos = pos;
		float length_x = targetPos.x - localPos.x;
		// The first hop covers half the horizontal distance to the board and drops 30 units.
		final float first_x = length_x / 2;
		final float first_y = -30;
		final float time1;
		// The pause after the pop grows with the number of lines: 0.3 s for one line, up to 0.7 s
		// for five or six, and 0.3 s for any other count.
		switch (line) {
		case 1:
			time1 = 0.3f;

			break;
		case 2:
			time1 = 0.4f;

			break;
		case 3:
			time1 = 0.5f;

			break;

		case 4:
			time1 = 0.6f;

			break;
		case 5:
			time1 = 0.7f;

			break;
		case 6:
			time1 = 0.7f;

			break;

		default:
			time1 = 0.3f;
		}
		// Flight time grows with the square root of the vertical distance: a 400-unit gap gives
		// sqrt(400)/100*2 = 0.4 s.
		final float time2 = (float) Math.sqrt(Math.abs(targetPos.y - localPos.y)) / 100 * 2;
		
		// The score is committed now and snapshotted, so the values shown on arrival are the
		// totals right after this clear, even if more clears follow in the meantime.
		ScoreControl.addScoreByLines(line, single_num);
		final int now_targetScore = ScoreControl.currentScore;
		final int now_targetTopScore = ScoreControl.topScore;
		// A move made in the guide's steps; the step has moved on by the time the label lands.
		final boolean onGuide = NewPlayerGuide.currentStep < 3;
		final MyEffectLabel label=thisScoreLabel;
		// Runs when the label reaches the board. It hands the snapshotted totals to the score
		// group, starts the count-up, and removes and clears both the label and its group.
		Runnable increase_run = new Runnable() {
			
			@Override
			public void run() {
				scoreGroup.setTargertScore( now_targetScore, now_targetTopScore);
				MyScoreGroup.startIncreasing = true;
				// For a move made during the first guide steps, both shown and stored scores are
				// zeroed, so tutorial moves never count.
				if (onGuide) {
					System.out.println("restScore");
					ScoreControl.restScore();
					MyScoreGroup.targertScore = 0;
					MyScoreGroup.targertTopScore = 0;
					MyScoreGroup.showScore = 0;
					MyScoreGroup.showTopScore = 0;

				}
				label.remove();
				label.clear();
				thisGroup.remove();
				thisGroup.clear();
			}
		};

		// Pop to 1.5× while hopping (0.3 s), wait time1, then shrink to 0.8 while flying for
		// time2. increase_run fires at the start of the last parallel step, alongside the fade.
		// Example: two lines and a 400-unit gap take 0.3+0.4+0.4 = 1.1 s before that step.
		Action action = Actions.sequence(
				Actions.parallel(Actions.scaleTo(1.5f * scoreSizeRatio, 1.5f
						* scoreSizeRatio, 0.3f, Interpolation.pow2Out), Actions
						.moveBy(first_x, first_y, 0.3f, Interpolation.pow2Out)),// 并行动作
																				// 放大且移动
				Actions.delay(time1),
				Actions.parallel(Actions.scaleTo(0.8f, 0.8f, time2,
						Interpolation.pow2In), Actions.moveTo(targetPos.x,
						targetPos.y, time2, Interpolation.pow2In)),// 并行动作
																	// 缩小且移动到目的地
				Actions.parallel(Actions.fadeOut(0.3f, Interpolation.fade),Actions.run(increase_run))// 透明度
				);
		thisGroup.addAction(action);

	}

	/**
	 * Same flight as playScoreAnimation but for a fixed 300-point bonus. It first waits 1 s and
	 * pops in place without the sideways hop, then holds for 0.8 s. The guide-time score reset is
	 * not applied here.
	 */
	public void playClearScoreAnimation(Vector2 pos, int color_id) {
		MyLog.log("playScoreAnimation");
		MyLog.log("pos.x: " + pos.x);
		MyLog.log("pos.y: " + pos.y);
		final int score = 300;
		

		final Group thisGroup = new Group();
		MyEffectLabel thisScoreLabel;
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin0||MyGlobal.currentSkin==MyGlobal.Skin.skin1){
			 thisScoreLabel = new MyEffectLabel(score,2);
		}else{
			thisScoreLabel = new MyEffectLabel(score, color_id - 1,true);
		}
		
		thisScoreLabel.setScale(0.5f);
		thisGroup.addActor(thisScoreLabel);
		thisScoreLabel.setPosition(20, -15);
		wordGroup.addActor(thisGroup);
		wordGroup.wordToFront();
		wordGroup.toFront();
		thisGroup.setPosition(pos.x,   pos.y);

		thisGroup.setScale(0);
		Vector2 targetPos = scoreGroup.scoreBoard.localToStageCoordinates(new Vector2(scoreGroup.scoreBoard.getWidth()/2,scoreGroup.scoreBoard.getHeight()/2));
		Vector2 localPos = pos;
	final float time1=0.8f;
	final float time2 = (float) Math.sqrt(Math.abs(targetPos.y - localPos.y)) / 100 * 2;
		

		
		
		Runnable dispose_run = new Runnable() {
			
			@Override
			public void run() {
			
			}
		};
		// The 300 points are committed immediately; the board only catches up when increase_run
		// fires at the end of the flight.
		ScoreControl.addScore(300);
		final int now_targetScore =ScoreControl.currentScore;
		final int now_targetTopScore =ScoreControl.topScore;
		
		Runnable increase_run = new Runnable() {
			
			@Override
			public void run() {
				
				scoreGroup.setTargertScore( now_targetScore, now_targetTopScore);
				MyScoreGroup.startIncreasing = true;
				thisGroup.remove();
				thisGroup.clear();
			}
		};
		Action action = Actions.sequence(Actions.delay(1f),
				Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.3f,
						Interpolation.pow2Out)),// 放大
			Actions.delay(time1),
				Actions.parallel(Actions.scaleTo(0.8f, 0.8f, time2,
						Interpolation.pow2In), Actions.moveTo(targetPos.x,
						targetPos.y, time2, Interpolation.pow2In)),// 并行动作
																	// 缩小且移动到目的地
				Actions.parallel(Actions.fadeOut(0.3f, Interpolation.fade),Actions.run(increase_run)),// 透明度
				Actions.run(dispose_run)
				);
		thisGroup.addAction(action);

	}

	/**
	 * skin0 fades the whole stage in from transparent over 0.6 s and starts the main effect. skin1
	 * and skin2 drop the score group from 100 units above and raise the offer group from 200
	 * below, each with a 0.5 s bounce. Every skin plays the restart sound.
	 */
	public void doGameStartAnim() {
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin0){
			this.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.6f)));
			totalEffect.playMain();}else
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin1||MyGlobal.currentSkin==MyGlobal.Skin.skin2){
			scoreGroup.addAction(Actions.sequence(
					Actions.moveBy(0, 100, 0.0f),
					Actions.moveBy(0, -100, 0.5f, Interpolation.bounceOut)));
			prelayerGroup.addAction(Actions.sequence(
					Actions.moveBy(0, -200, 0.0f),
					Actions.moveBy(0, 200, 0.5f, Interpolation.bounceOut)
					));
		}
		MySoundHandle.getInstance().playRestartSound();
	}

	/**
	 * Plays the collapse ending for skin0 only. The score parts, the offer group and the
	 * playground each swell to 1.07× for 1/6 s, then flatten to zero height over 0.2 s around the
	 * origins set here.
	 */
	public void doGameOverAnim() {
	if(MyGlobal.currentSkin==MyGlobal.Skin.skin0){
		
		scoreGroup.topScoreGroup.setOrigin(-107, 26);
		scoreGroup.scoreGroup.setOrigin(0, 26);
		scoreGroup.pauseButtonGroup.setOrigin(-50, 7);

		final float time1 = 1.0f / 6f;
		final float time2 = 0.2f;
		final float time3 = 1.0f / 6f;
	
			// scale1 is 1.07; the line images are widened by it and by a further 1.07. Example:
			// 430 × 1.07 × 1.07 ≈ 492.3 units wide.
			float scale1 = 1.06f + 0.01f;
			scoreGroup.topScoreGroup.addAction(Actions.sequence(
					Actions.scaleTo(scale1, scale1, time1),
					Actions.scaleTo(scale1, 0, time2)
					));
			scoreGroup.scoreGroup.addAction(Actions.sequence(
					Actions.scaleTo(scale1, scale1, time1),
					Actions.scaleTo(scale1, 0, time2)
					));
			scoreGroup.pauseButtonGroup.addAction(Actions.sequence(
					Actions.scaleTo(scale1, scale1, time1),
					Actions.scaleTo(scale1, 0, time2)
					));
			 prelayerGroup.setOrigin(245-30, 145+1-ScreenAdjust.adjuetOffSetY/2);
				prelayerGroup.addAction(Actions.sequence(
						Actions.scaleTo(scale1, scale1, time1),
						Actions.scaleTo(scale1, 0, time2)
						));
				MyPlayground.instance.playerGroudGroup .setOrigin(240, 472);
				MyPlayground.instance.playerGroudGroup .addAction(Actions.sequence(
						Actions.scaleTo(scale1, scale1, time1,Interpolation.pow4Out),
						Actions
						.scaleTo(scale1, 0, time2,Interpolation.pow4In)
						));
			
		// One width per line image, in the same order as the positions below: top score, score,
		// pause button, playground and offer area.
		final float[] len = { 198 + 9 , 135+7 , 50+2 ,425+5, 425+5 };
		final MyImage[] xian = new MyImage[5];
		
		for (int i = 0; i < 5; i++) {
			xian[i] = new MyImage(Assets.xian_skin1);
			this.addActor(xian[i]);
			// The line images start hidden and stay hidden until the collapse has finished.
			xian[i].setVisible(false);

			xian[i].setSize(len[i] * scale1 * 1.07f, 46);
		}
		xian[0].setPosition(scoreGroup.topScoreGroup.getX()+12-4,
				scoreGroup.getY()+scoreGroup.topScoreGroup.getY()  );
		xian[1].setPosition(scoreGroup.getX()+scoreGroup.scoreGroup.getX()-10, scoreGroup.getY()+scoreGroup.scoreGroup.getY());
		 xian[2].setPosition(scoreGroup.getX()+scoreGroup.pauseButtonGroup.getX()-26, scoreGroup.getY()+13-13  );
		 xian[3].setPosition(0, 449 );
		 xian[4].setPosition(0,
				prelayerGroup.getY()+156-30-ScreenAdjust.adjuetOffSetY/2 );
		// Centred origins make each line image shrink horizontally toward its own middle.
		xian[0].setOrigin(xian[0].getWidth()/2, xian[0].getHeight()/2);
		xian[1].setOrigin(xian[1].getWidth()/2, xian[1].getHeight()/2);
		xian[2].setOrigin(xian[2].getWidth()/2, xian[2].getHeight()/2);
		xian[3].setOrigin(xian[3].getWidth()/2, xian[3].getHeight()/2);
		xian[4].setOrigin(xian[4].getWidth()/2, xian[4].getHeight()/2);
		for (int i = 0; i < 5; i++) {
			final MyImage xian_i = xian[i];
			Runnable show = new Runnable() {
				
				@Override
				public void run() {
					xian_i.setVisible(true);
				}
			};
			Runnable dispose = new Runnable() {
				
				@Override
				public void run() {
					xian_i.remove();
					xian_i.clear();
				}
			};
			
			// After time1 + time2 (about 0.37 s), each line image appears, waits 0.02 s, narrows
			// to zero width over 1/6 s and then removes itself.
			xian[i].addAction(Actions.delay(
					time1 + time2,
					Actions.sequence(Actions.run(show),
							Actions.delay(0.02f),
							Actions.scaleTo(0, 1, time3)
							,Actions.run(dispose))));
				
		}
	}
	}
	/**
	 * Undoes doGameOverAnim, which leaves five groups flattened to zero height. The zero-duration
	 * actions set scale 1 on the next act rather than at once.
	 */
	public void resetFromGameOverAnim(){
		scoreGroup.topScoreGroup.addAction(Actions.scaleTo(1, 1, 0));
		scoreGroup.scoreGroup.addAction(Actions.scaleTo(1, 1, 0));
		scoreGroup.pauseButtonGroup.addAction(Actions.scaleTo(1, 1, 0));
			prelayerGroup.addAction(
					Actions.scaleTo(1, 1, 0));
			MyPlayground.instance.playerGroudGroup.addAction(
					Actions.scaleTo(1, 1, 0));
	
	}
	
	
	/**
	 * Order matters here. The collapse is undone first and a beaten record is persisted before the
	 * playground reset. Every slot is marked placed and currentBlockNum is set to 0, so the next
	 * draw deals a fresh set once the guide is past step 2.
	 */
	public void resetGame() {//游戏结束时 一切复原
		resetFromGameOverAnim();
		CheckOfferlogic.setExhelp();
		if(ScoreControl.topScore>ScoreControl.last_topScore){
			ScoreControl.last_topScore=ScoreControl.topScore;
			DataControl.writelastTopScores();
		}
		Gdx.app.log("log", "resetGame");
		myPlayground.reset();//地图重置
		
		index = 0;
		for (int i = 0; i < 3; i++) {
			if (offerBlocks[i] != null) {
				// clear() drops the old block's actions and children. offerNewBlocks removes these
				// blocks from the offer group before placing new ones.
				offerBlocks[i].clear();
			}
			offerBlocksHasPut[i] = true;
		}
		currentBlockNum = 0;
		// Input goes back to the game screen's multiplexer.
		Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexer);
		MyGlobal.isGameOver = false;
		MyGlobal.isOnGame = true;
		ScoreControl.currentScore = 0;
		MyScoreGroup.baseScore = 0;
		MyScoreGroup.targertScore = 0;
		MyScoreGroup.showScore = 0;
		// The shown top score is kept while the current score and its display targets go back to
		// 0.
		MyScoreGroup.showTopScore = ScoreControl.topScore;
		TotalEffect.instance.resetAll();
		ScoreControl.new_record = false;
		DataControl.writeRecord();
		DataControl.writeGameLost();
		if (ScoreControl.topScore == 0) {
			ScoreControl.play_new_record_first_flag = false;
			ScoreControl.new_record_after_spine_flag = true;
		} else {
			ScoreControl.play_new_record_first_flag = true;
		}
		MySoundHandle.getInstance().reSetAllComboOrder();
		
		doGameStartAnim();
	
		MyPlayground.instance.playStoneAnim();
	}
	int index = 0;
	int[] list = { 9, 9, 3, 12, 3, 2, 7, 1, 1, 2, 9, 1 };
	int[] list2 = { 13, 18, 4,1,12,2,2,19,21,7};
	int[] list3 = { 13, 11, 11,11,11,12,11,9,7,7,13,4,4,5,17,4};
	/**
	 * Rebuilds the three offer slots from saved data instead of dealing. currentBlockNum is set to
	 * 3 whatever the saved slots hold, and a slot already marked placed gets a block that is
	 * hidden.
	 */
	public void offerNewBlocksByData() {
			currentBlockNum = 3;
			System.out.println("offerNewBlocksByData============================= ");
			DataControl.readOfferBlocks();
			for (int i = 0; i < 3; i++) {
			
				int id = DataControl.offerBlocksType[i];
				MyLog.log("id:" + id);
				offerBlocks[i]= MyBlockFactory.produceBlock(MyGlobal.currentSkin, id);
				offerBlocks[i].showShadows();
				prelayerGroup.addActor(offerBlocks[i]);
				offerBlocks[i].setPosition(offerBlocksPos[i].x, offerBlocksPos[i].y);
				offerBlocks[i].setScale(0.5f, 0.5f);
				offerBlocks[i].setSingleScale(1);
				offerBlocks[i].changeEdgeWidth(0, 6f);
				offerBlocks[i].setVisible(!offerBlocksHasPut[i]);
				
				// The appear effect plays only for a visible slot after guide step 1, and not
				// while a mode change, a skin change or a reset after a lost game is in progress.
				if(!offerBlocksHasPut[i]&&NewPlayerGuide.currentStep>1&&!ModeDialog.isChangeMode&&!ThemeDialog.isChangeSkin&&!MyGlobal.isLastGameOver){
					TotalEffect.instance.playSingleOfferAnim(i,offerBlocks[i].id);
				}
				
			}
			// The mode-change flag is consumed here, so it suppresses animations for only one
			// rebuild.
			ModeDialog.isChangeMode =false;
			
			// Only unplaced slots are tested; checkBlockAlive also greys or un-greys each tested
			// block.
			for (int i = 0; i < 3; i++) {
				if(!offerBlocksHasPut[i]){
					offerCanBeUsed[i] = checkBlockAlive( offerBlocks[i]);
					MyLog.log("offerCanBeUsed_" + i + ": " + offerCanBeUsed[i]);
				}
			}
		}
	
	/**
	 * Set while a delayed guide or video step is pending, so the per-frame checks in draw() do not
	 * queue the same step again.
	 */
	boolean lockForGuide = false;
	
	/**
	 * Runs from draw() while the guide is on and acts only once every offered block is used. Steps
	 * 0 and 1 hide the current step's UI and advance and save the step at once, then show the new
	 * step 0.8 s later. Example: at step 0 the step becomes 1 now and showStep(1) runs after 0.8
	 * s. From step 2 on, the step advances and the guide ends.
	 */
	public void checkGuide() {
		if (currentBlockNum <= 0 && !MyGlobal.isGameOver && !lockForGuide) {
			Runnable r = new Runnable() {
				@Override
				public void run() {
					// The runnable reads currentStep when it runs, after the increment below, so
					// it shows the step that was just reached.
					if (NewPlayerGuide.currentStep == 1
							|| NewPlayerGuide.currentStep == 2) {

						NewPlayerGuide.showStep(NewPlayerGuide.currentStep);
					}
					lockForGuide = false;
				}
			};

			if (NewPlayerGuide.currentStep == 0
					|| NewPlayerGuide.currentStep == 1) {
				
				MyGame.flurryCounter.flurryLogGuide(NewPlayerGuide.currentStep+1);
				lockForGuide = true;
				NewPlayerGuide.hideUI(NewPlayerGuide.currentStep);
				this.addAction(Actions.sequence(Actions.delay(0.8f),
						Actions.run(r)
						));
				NewPlayerGuide.currentStep++;
				DataControl.writeNewPlayerGuide();

			} else {
				// A step-3 event is logged only when checkStep3InBox reports true.
				if (NewPlayerGuide.currentStep == 2) {
					System.out.println("NewPlayerGuide.checkStep3InBox(): "+ NewPlayerGuide.checkStep3InBox());
					if  (NewPlayerGuide.checkStep3InBox()) 
						MyGame.flurryCounter.flurryLogGuide(NewPlayerGuide.currentStep+1);
				}

			System.out.println("NewPlayerGuide.currentStep: "
						+ NewPlayerGuide.currentStep);
				NewPlayerGuide.currentStep++;
				// Ending the guide here lets the next draw reach offerNewBlocks, whose deal needs
				// currentStep above 2; moving from step 2 to 3 satisfies that.
				NewPlayerGuide.isOnGuide = false;
				DataControl.writeNewPlayerGuide();
			}

		}
	}
	
	/**
	 * Test dealing used when isTest is on: all three slots get the same block type test_id. It
	 * then runs the loss check and saves like a normal deal.
	 */
	public void offerTest() {
		if (currentBlockNum <= 0 && !MyGlobal.isGameOver) {
			currentBlockNum = 3;
			Random rand = new Random();
			// helpBlockNum is only logged here.
			int helpBlockNum = rand.nextInt(3);
			MyLog.log("offerNewBlocks=============================helpBlockNum: "	+ helpBlockNum);
			for (int i = 0; i < 3; i++) {
				if(offerBlocks[i]!=null){
					prelayerGroup.removeActor(offerBlocks[i]);
					offerBlocks[i].clear();
				}
			}
			// This overrides the field's initial value of 18, so every test deal uses 21.
			test_id=21;
			for (int i = 0; i < 3; i++) {
				
				
				{
					offerBlocks[i] = MyBlockFactory.produceBlock(MyGlobal.currentSkin, test_id);
					System.out.println("offer_id:"+test_id);
				}
				
				prelayerGroup.addActor(offerBlocks[i]);
				offerBlocks[i].setPosition(offerBlocksPos[i].x,	offerBlocksPos[i].y);
				offerBlocks[i].setScale(0.5f, 0.5f);
				offerBlocks[i].setSingleScale(1);
				offerBlocks[i].changeEdgeWidth(0, 6f);
				playOfferBlockAnim(offerBlocks[i], MyGlobal.currentSkin);
				offerBlocksHasPut[i] = false;
				TotalEffect.instance.playSingleOfferAnim(i,test_id);
			}
			checkLost();
			DataControl.writeOfferBlocks();
		}
	}
	
	/**
	 * Deals a new set when all slots are used, the game is not over and the guide is past step 2.
	 * mode_8 first settles the previous round's help statistics, then hands three weighted ids to
	 * MyHelpLogic, which may change them. mode_10 deals three weighted ids and swaps one for a
	 * block that fits when none of them does. In any other mode the old blocks are only removed
	 * before the loss check and the save.
	 */
	public void offerNewBlocks() {
		if (isTest) {
			offerTest();
		} else {
			
			if (currentBlockNum <= 0 && !MyGlobal.isGameOver&&NewPlayerGuide.currentStep>2) {
				if (MyGlobal.currentMode==MyGlobal.GameMode.mode_8) {
				
					CheckOfferlogic.countEmptyNum();
					// Help success counts from the last round are recorded before the flags are
					// reset for the new one.
					if(CheckOfferlogic.lastHelpSuccess){
						PlayerLevel.add_helpSucceedCount();
						MyGame.flurryCounter.flurryHelpSucceed();
						MyGame.flurryCounter.flurryHelpSucceedByGrey(3-CheckOfferlogic.aliveNum);
					}
					CheckOfferlogic.lastHelpSuccess=false;
					CheckOfferlogic.newBlockOffered=true;
					
					// Each PlayerLevel score window is logged only if it was active, then zeroed
					// so it cannot be reported twice.
					if (PlayerLevel.doLogic_1) {
						PlayerLevel.doflurryByScore(PlayerLevel.do_start_1,PlayerLevel.do_end_1);
					}
					PlayerLevel.do_start_1=0;
					PlayerLevel.do_end_1=0;
					PlayerLevel.doLogic_1 =false;
					if (PlayerLevel.doLogic_2) {
						PlayerLevel.doflurryByScore(PlayerLevel.do_start_2,PlayerLevel.do_end_2);
					}
					PlayerLevel.do_start_2=0;
					PlayerLevel.do_end_2=0;
					PlayerLevel.doLogic_2=false;
					
					if(CheckOfferlogic.lastHelpClearSuccess&&CheckOfferlogic.playerHelpClearNum>=3){
						MyGame.flurryCounter.flurryHelpClearSucceed();
					}
					CheckOfferlogic.lastHelpClearSuccess=false;
					CheckOfferlogic.playerHelpClearNum=0;
				}
				
				
				
				// Old blocks leave the offer group before their slots are overwritten.
				for (int i = 0; i < 3; i++) {
					if(offerBlocks[i]!=null){
						offerBlocks[i].remove();
						offerBlocks[i].clear();
					}
				}
				if (MyGlobal.currentMode==MyGlobal.GameMode.mode_8) {
					currentBlockNum = 3;
					int[] id =new int[3];
					id[0]=0;
					id[1]=0;
					id[2]=0;
					for (int i = 0; i < 3; i++) {
						id[i] = getRandomIdByData();
					}
					// The playground state is refreshed right before MyHelpLogic reads it to
					// adjust the ids.
					myPlayground.updateCurrentState();
					id =MyHelpLogic.offerNewBlocksHelp(id, myPlayground.currentState);
					for (int i = 0; i < 3; i++) {
						offerBlocks[i] = MyBlockFactory.produceBlock(MyGlobal.currentSkin, id[i]);
						offerBlocks[i].id=id[i];
						prelayerGroup.addActor(offerBlocks[i]);
						offerBlocks[i].setPosition(offerBlocksPos[i].x,	offerBlocksPos[i].y);
						offerBlocks[i].setScale(0.5f, 0.5f);
						offerBlocks[i].setSingleScale(1);
						offerBlocks[i].changeEdgeWidth(0, 6f);
						playOfferBlockAnim(offerBlocks[i], MyGlobal.currentSkin);
						offerBlocksHasPut[i] = false;
						// The slot effect is skipped while a guide runs.
						if(!NewPlayerGuide.isOnGuide){
							TotalEffect.instance.playSingleOfferAnim(i,offerBlocks[i].id);
						}
					}
				}else if (MyGlobal.currentMode==MyGlobal.GameMode.mode_10) {
					currentBlockNum = 3;
					
					boolean isAllDead = true;
					for (int i = 0; i < 3; i++) {
						int id = getRandomIdByData();
						
						offerBlocks[i] = MyBlockFactory.produceBlock(MyGlobal.currentSkin, id);
						offerBlocks[i].id=id;
						// Once any block fits, isAllDead stays false and later blocks are not
						// tested here; checkLost below re-tests every slot, so their grey state
						// still ends up correct.
						if(isAllDead&&!checkBlockAlive(offerBlocks[i])){
							isAllDead=true;
						}else{
							isAllDead=false;
						}
					}
					if(isAllDead){
						// 三个方块都放不下时，随机替换一个为可放置的方块
						Random rand = new Random();
						int helpBlockNum = rand.nextInt(3);
						// Inside the mode_10 branch type_count ends as 19, so usedInt holds the
						// candidate ids 0 to 18.
						int type_count =19;
						if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
						{
							type_count =22;
						}else if (MyGlobal.currentMode==MyGlobal.GameMode.mode_10) {
							type_count =19;
						}
						
						
						ArrayList<Integer> usedInt =new ArrayList<Integer>();
						for (int i = 0; i < type_count; i++) {
								usedInt.add(i);
						}
					
						// The replaced block was never added to the offer group, so clearing it is
						// enough before the slot is overwritten.
						offerBlocks[helpBlockNum].clear();
					
						offerBlocks[helpBlockNum] = findAHelper(type_count, usedInt);
					    
					}
					for (int i = 0; i < 3; i++) {
				
						prelayerGroup.addActor(offerBlocks[i]);
						offerBlocks[i].setPosition(offerBlocksPos[i].x,	offerBlocksPos[i].y);
						offerBlocks[i].setScale(0.5f, 0.5f);
						offerBlocks[i].setSingleScale(1);
						offerBlocks[i].changeEdgeWidth(0, 6f);
						playOfferBlockAnim(offerBlocks[i], MyGlobal.currentSkin);
						offerBlocksHasPut[i] = false;
						if(!NewPlayerGuide.isOnGuide){
							TotalEffect.instance.playSingleOfferAnim(i,offerBlocks[i].id);
						}
					}
	
				}

				// The slots were all marked unplaced above, so this tests the whole new set and
				// may end the game at once.
				checkLost();
				DataControl.writeOfferBlocks();
			}
		}
	}
	

	/**
	 * Picks a block id by weighted random draw from a ratio table. Row 0 is skipped, each
	 * difficulty tier holds type_count rows, and column 2 is the weight. The tier, jump, rises
	 * with the current score; thresholds are strict, so exactly 300 stays in tier 0.
	 */
	public int getRandomIdByData() {
		int id = 0;
		Random rand = new Random();
		int type_count=19;
		int jump = 0;
		 String[][] str=CsvReader.ratio10String;
		// mode_10 uses 19 types and up to tier 4 above 1800 points; any mode besides mode_10 and
		// mode_8 keeps this table at tier 0.
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_10)
		{
			 str=CsvReader.ratio10String;
			 type_count=19;
			if (ScoreControl.currentScore > 300) {
				jump = 1;
			}
			if (ScoreControl.currentScore > 700) {
				jump = 2;
			}
			if (ScoreControl.currentScore > 1200) {
				jump = 3;
			}
			if (ScoreControl.currentScore > 1800) {
				jump = 4;
			}
		}else if (MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
		{
			 // mode_8 uses 22 types and up to tier 7 above 2200 points. Example: 800 points gives
			 // tier 3, so rows 1+3*22 = 67 through 88 are read.
			 str=CsvReader.ratioString;
			 type_count=22;
			
			if (ScoreControl.currentScore > 300) {
				jump = 1;
			}
			if (ScoreControl.currentScore > 500) {
				jump = 2;
			}
			if (ScoreControl.currentScore > 700) {
				jump = 3;
			}
			if (ScoreControl.currentScore > 1000) {
				jump = 4;
			}
			if (ScoreControl.currentScore > 1400) {
				jump = 5;
			}
			if (ScoreControl.currentScore > 1800) {
				jump = 6;
			}
			if (ScoreControl.currentScore > 2200) {
				jump = 7;
			}
				
		}
		MyLog.log("jump: " + jump);
		int totalWeight = 0;
		// The weights of the chosen tier must sum to more than 0, because nextInt rejects a bound
		// of 0.
		for (int j = 0; j < type_count; j++) {
			MyLog.log("1 + j + jump *type_count"+(1+ j + jump *type_count));
			totalWeight =totalWeight+ Integer
					.parseInt(str[1 + j
							+ jump * type_count][2]);
		}
		int random_num = rand.nextInt(totalWeight);
		int weight = 0;
		// Returns the first id whose running weight exceeds the draw. Example: weights 5, 3, 2
		// give a total of 10, and a draw of 6 passes 5 and stops at 8, so the id is 1.
		for (int j = 0; j < type_count; j++) {

			weight += Integer.parseInt(str[1 + j
					+ jump * type_count][2]);
			if (random_num < weight) {
				id = j;
				
				break;
			}
		}
		MyLog.log("random_num: " + random_num);
		MyLog.log("weight: " + weight);
		MyLog.log("totalWeight: " + totalWeight);
		MyLog.log("id: " + id);
		return id;
	}

	/**
	 * skin0 fades the block in over 0.3 s. skin1 pops each single cell from 0.1 to 1.2 over a
	 * random 0 to 9 steps of 0.035 s, then settles it to 1 over 0.03 s. skin2 scales the whole
	 * block from 0 to 0.55 over 0.2 s and back to the 0.5 the callers set.
	 */
	public void playOfferBlockAnim(MyBaseBlock myBlock,MyGlobal.Skin skin) {
		if (skin == MyGlobal.Skin.skin0) {
			Action total = Actions.sequence(
					Actions.fadeOut(0), Actions.fadeIn(0.3f)
			);
			myBlock.addAction(total);
		} else if (skin == MyGlobal.Skin.skin1) {
			int num = myBlock.num;
			int maxTimeNUm = 0;
			final float timeGap = 0.035f;
			for (int i = 0; i < num; i++) {
				int time = new Random().nextInt(10);
				// Tracks the longest random step, so the shadows appear only after the slowest
				// cell finishes: at most 9 × 0.035 = 0.315 s.
				if (time >= maxTimeNUm)
					maxTimeNUm = time;
				Action action1 = Actions.scaleTo(0.1f, 0.1f, 0);
				Action action2 = Actions.scaleTo(1.2f, 1.2f, time * timeGap);
				Action action3 = Actions.scaleTo(1, 1, 0.03f);
				Action seq = Actions.sequence(action1, action2, action3);
				// Each cell scales around the point (26.5, 26.5).
				myBlock.blocks[i].setOrigin(53 / 2.0f, 53 / 2.0f);
				myBlock.blocks[i].addAction(seq);
			}
			final MyBaseBlock block = myBlock;
			Runnable r = new Runnable() {

				@Override
				public void run() {
					block.showShadows();
				}
			};
			Action showShadowRunnable = Actions.run(r);
			myBlock.addAction(Actions.sequence(Actions.delay(maxTimeNUm
					* timeGap, showShadowRunnable)));
		} else if (skin == MyGlobal.Skin.skin2) {
			Action total = Actions.sequence(Actions.scaleTo(0, 0, 0),
					Actions.scaleTo(0.6f - 0.05f, 0.6f - 0.05f, 0.2f),
					Actions.scaleTo(0.5f, 0.5f, 0.1f));
			myBlock.addAction(total);
		}
	}

	/**
	 * Returns false without checking while a guide runs. Otherwise it re-tests each unplaced slot
	 * and reports a loss when no slot is both unplaced and usable, setting MyGlobal.isGameOver,
	 * which act() turns into doGameOver. With every slot already placed the result is also true.
	 */
	public boolean checkLost() {
		if (!NewPlayerGuide.isOnGuide) {
			for (int i = 0; i < 3; i++) {
				if(!offerBlocksHasPut[i]){
					offerCanBeUsed[i] = checkBlockAlive( offerBlocks[i]);
					MyLog.log("offerCanBeUsed_" + i + ": " + offerCanBeUsed[i]);
				}
			}
			boolean isLost = true;
			for (int i = 0; i < 3; i++) {
				MyLog.log("offerBlocksHasPut_" + i + " :" + offerBlocksHasPut[i]);
				if (!offerBlocksHasPut[i] && offerCanBeUsed[i]) {
					isLost = false;
					MyLog.log("Alive");
					break;
				}
			}

			if (isLost) {
				MyGlobal.isGameOver = true;
				return isLost;
			}
			MyLog.log("GAME CONTINUE");
			return isLost;
		}
		return false;
	}
	/**
	 * Clears the help flags, then, only in mode_8 after at least one deal, sends the end-of-game
	 * events. The empty-cell count is reported only between 21 and 49, and the block count is sent
	 * as 3 minus aliveNum.
	 */
	public void doGameOverFlurry() {
		
		CheckOfferlogic.lastHelpSuccess=false;
		CheckOfferlogic.lastHelpClearSuccess=false;
		CheckOfferlogic.playerHelpClearNum=0;
		
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8&&CheckOfferlogic.newBlockOffered){
			
			if(CheckOfferlogic.emptyNum>20&&CheckOfferlogic.emptyNum<50){
				MyGame.flurryCounter.flurryOverX( CheckOfferlogic.emptyNum);
			}
			
			if(!CheckOfferlogic.needHelp&&CheckOfferlogic.canPass)
				MyGame.flurryCounter.flurryGoodGameByPlayerDead();
			if(CheckOfferlogic.onHelpbutdead)
				MyGame.flurryCounter.flurryHelpFailed();
			if(CheckOfferlogic.onHelp){
				MyGame.flurryCounter.flurryHelpSuccessByPlayerDead();
				MyGame.flurryCounter.flurryHelpSuccessByPlayerDead2();
			}
			if(CheckOfferlogic.canPass){
				MyGame.flurryCounter.flurryOverByPlayerDead();
				MyGame.flurryCounter.flurryOverNoramlCountBlock(3-CheckOfferlogic.aliveNum);
			}
			else
				
				MyGame.flurryCounter.flurryOverCountBlock(3-CheckOfferlogic.aliveNum);
			
		}
		
		
	}
	/**
	 * Ends a game. Every filled cell turns grey one at a time in random order, spread over 1.5 s,
	 * followed by the skin-specific ending, the ad and the game-over dialog. The whole chain runs
	 * as actions on the background image.
	 */
	public void doGameOver() {// 游戏结束时的动画现象

		System.out.println("GAME OVER");
		doGameOverFlurry();
		MySoundHandle.getInstance().playGameoverSound();
		MyGlobal.addGameCount();
		ScoreControl.new_record = false;
		DataControl.writeRecord();
		final MyGameStage stage = this;
		ArrayList<MySingleBaseBlock> turnGreyArray = new ArrayList<MySingleBaseBlock>();
		// Only filled cells are collected; if none are filled the loop below adds no steps, so its
		// division never runs.
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (myPlayground.mySingleBlocks[i][j].state == MySingleBaseBlock.State.fillded) {
					turnGreyArray.add(myPlayground.mySingleBlocks[i][j]);
				}
			}
		}
		int total_num = turnGreyArray.size();
		Random random = new Random();
		int key;
		MyLog.log("total_num: " + total_num);
		float totalTimeSpan = 1.5f;
		Action totalAction = Actions.sequence();
		Runnable ads= new Runnable() {
			
			@Override
			public void run() {
				MyGame.adsHelper.showFullScreenAds();
			}
		};
		for (int i = 0; i < total_num; i++) {
			// Each pick is removed from the list, so every filled cell greys exactly once.
			key = random.nextInt(turnGreyArray.size());
			final MySingleBaseBlock mb = turnGreyArray.get(key);
			turnGreyArray.remove(key);
			Runnable r = new Runnable() {
				@Override
				public void run() {
					mb.turnGrey();
					mb.myGreyImage.setScale(MyGlobal.PUT_SINGLE_SCALE);
				}
			};
			// Each cell gets an equal share of the 1.5 s: 30 filled cells give a 0.05 s step each.
			float timespan = 1.0f / total_num * totalTimeSpan;
			MyLog.log("i: " + i);
			MyLog.log("timespan: " + timespan);
			MyLog.log("totalTimeSpan: " + totalTimeSpan);
			totalAction = Actions.sequence(totalAction, Actions.delay(timespan, Actions.run(r)));
		}
	
		Runnable showGameOverDIalog = new Runnable() {
			@Override
			public void run() {
				GameOverDialog gameOverDialog = DialogControl.produceGameOverDialog();
				stage.addActor(gameOverDialog);
				gameOverDialog.show(0.43f);
				MyLog.log("r2:~~~~~~~~~~~~~~~");
				// After showing the dialog it also runs the touch adapter's touch-up logic.
				NewGameScreen.instance.touchAdapter.touchUpLogic();
			}
		};
		Runnable doGameOverAnimRunable = new Runnable() {

			@Override
			public void run() {
				doGameOverAnim();
			}
		};
		MyLog.log("last_totalTimeSpan: " + totalTimeSpan);
		// skin0 plays the collapse, waits 0.8 s, then shows the ad and the dialog together. Other
		// skins show the dialog first and the ad 0.3 s later.
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin0)
		totalAction = Actions.sequence(totalAction, Actions.delay(0.1f),
				Actions.run(doGameOverAnimRunable),Actions.delay(0.8f),Actions.run(ads),
				Actions.run(showGameOverDIalog)
				);
		else
			totalAction = Actions.sequence(totalAction, Actions.delay(0.1f),
					
					
					Actions.run(showGameOverDIalog),Actions.delay(0.3f),Actions.run(ads)
					);
		// Earlier background actions are dropped so only this chain runs on it.
		bg.clearActions();
		bg.addAction(totalAction);
	}

	/**
	 * Draws a random candidate id, returns its block if it fits, and otherwise drops that
	 * candidate and tries again with one fewer. At least one candidate must fit, because with none
	 * left nextInt(0) throws. Each tested block is greyed or un-greyed as a side effect of
	 * checkBlockAlive.
	 */
	public MyBaseBlock findAHelper(int total_num, ArrayList<Integer> used_int) {
		Random rand = new Random();
		int key = rand.nextInt(total_num);
		int id= used_int.get(key);
		MyBaseBlock temp = MyBlockFactory.produceBlock(MyGlobal.currentSkin,id);
		MyLog.log("~~"+temp.info.length);
		if (checkBlockAlive(temp)) {
			return temp;
		} else {
			used_int.remove(key);
			return findAHelper(total_num - 1, used_int);
		}
	}

	/**
	 * Slides the block's info matrix over every anchor cell of the LINECOUNT-square grid. For each
	 * anchor it counts the block cells that fall inside the grid on unfilled cells; an anchor fits
	 * when that count equals myBlock0.num, so cells hanging off the edge just lower the count. The
	 * result is whether any anchor fits, and it also greys or un-greys the block.
	 */
	public boolean checkBlockAlive(MyBaseBlock myBlock0) {
		
		boolean isAlive = false;
		int block_l = myBlock0.info.length;
		int block_c = myBlock0.info[0].length;
		MyLog.log("id: " + myBlock0.id);
		MyLog.log("block_l: " + block_l);
		MyLog.log("block_c: " + block_c);
		int fitPlaceNum = 0;
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			if (isAlive) {
				break;
			} else {
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					int tempNum = 0;
					for (int m = 0; m < block_l; m++) {
						for (int n = 0; n < block_c; n++) {
							if (i + m < MyGlobal.LINECOUNT && j + n < MyGlobal.LINECOUNT && myBlock0.info[m][n] == 1) {
								if (myPlayground.mySingleBlocks[i + m][j + n].state != MySingleBaseBlock.State.fillded) {
									tempNum++;
								}
							}
						}
					}
					// Example: a 1×3 bar with num 3 anchored at the last column has only one cell
					// in range, so that anchor does not fit.
					if (tempNum == myBlock0.num) {
						fitPlaceNum++;
					}
				}
			}
		}
		MyLog.log("fitPlaceNum: " + fitPlaceNum);
		if (fitPlaceNum == 0) {
			isAlive = false;
		} else {
			isAlive = true;
		}
		if (fitPlaceNum == 1) {
			MyLog.log("show the place");
		}
		if (!isAlive) {
			myBlock0.turnGrey();
		}else{
			myBlock0.stopGrey();
		}
		return isAlive;
	}

	/**
	 * Runs the base act first. It then shows the first full-screen ad once, handles a pending game
	 * over, and refreshes the test labels.
	 */
	@Override
	public void act() {
		super.act();
		if (!MyGlobal.isFirstAdShown) {
			// The flag is set before the guide check, so if a guide is on, that first ad is
			// skipped for good.
			MyGlobal.isFirstAdShown = true;
			if (!NewPlayerGuide.isOnGuide) {
				MyGame.adsHelper.showFullScreenAds();
			}
		}

		if (MyGlobal.isGameOver) {
			MyGame.flurryCounter.checkFlurryScore( ScoreControl.currentScore);
			NewPlayerHelp.endHelp();
			DataControl.writeGameLost();
			// Both flags are cleared before doGameOver runs, so the ending starts only once per
			// lost game.
			MyGlobal.isGameOver = false;
			MyGlobal.isOnGame = false;
			doGameOver();

		}
		updateTestLabel();
	}
	/**
	 * With the switch on, labels 2 and 3 can be written twice in one call, and the later write
	 * wins.
	 */
	public void updateTestLabel(){
		if(showHelpLabel){
			testLabel[4].setText("helpSucceedRatio:"+PlayerLevel.helpSucceedRatio +" = " +PlayerLevel.helpSucceedCount+"/"+PlayerLevel.helpTotalCount);
			testLabel[2].setText("exHelp:"+MyGlobal.exHelp );
			if (CheckOfferlogic.onHelp ) {
				testLabel[2].setText("B_X:"+CheckOfferlogic.B_X +",B_Y:"+CheckOfferlogic.B_Y);
				testLabel[1].setText("C_X:"+CheckOfferlogic.C_X +",C_Y:"+CheckOfferlogic.C_Y);
				testLabel[3].setText("onHelp___pathNum:"+CheckOfferlogic.pathNum);
				testLabel[0].setText("needHelp: "+CheckOfferlogic.needHelp );
			}else{
				testLabel[3].setText("helpSucceedCount:"+PlayerLevel.helpSucceedCount);
				testLabel[2].setText("helpTotalCount:"+PlayerLevel.helpTotalCount);
				testLabel[1].setText("rand_to_help:"+CheckOfferlogic.rand_to_help+(CheckOfferlogic.rand_to_help<CheckOfferlogic.helpRatio?"< "+CheckOfferlogic.helpRatio+", can help":">= "+CheckOfferlogic.helpRatio+", cannot help"));
				testLabel[0].setText( (CheckOfferlogic.needHelp?"need help" :"don`t need Help"));
			}
			if(CheckOfferlogic.onHelpbutdead)
				testLabel[3].setText("onHelpbutdead" );
		}
	}

	/**
	 * Switches for this class: test_id is the block type used by offerTest, isTest routes dealing
	 * to offerTest, and showHelpLabel turns the test labels on.
	 */
	int test_id= 18;
boolean isTest = false ;
boolean showHelpLabel = false ;
	
	/**
	 * The video-guide counterpart of checkGuide. When all blocks are used it locks, advances
	 * VideoControl.currentStep at once, and after 1 s shows the step then current and unlocks.
	 * Example: step 0 becomes 1 now and showVideoStep(1) runs a second later.
	 */
	public void checkVideo(){
		if (currentBlockNum <= 0 && !MyGlobal.isGameOver && !lockForGuide) {
		
			Runnable r_lock = new Runnable() {
				@Override
				public void run() {
					VideoControl.showVideoStep(VideoControl.currentStep);
					lockForGuide = false;
					System.out.println("lockForGuide: "+lockForGuide);
				}
			};
			lockForGuide =true;
			this.addAction(Actions.sequence(Actions.delay(1f),Actions.run(r_lock)));
			VideoControl.currentStep++;
		}
	}
	/**
	 * After drawing, exactly one per-frame check runs, in this priority: the video guide when both
	 * of its flags are set, then the player guide, otherwise normal dealing.
	 */
	@Override
	public void draw() {
		super.draw();

		if (VideoControl.isVideoMethod && VideoControl.isOnVideoGuide) {
			checkVideo();	
		}else if (NewPlayerGuide.isOnGuide) {
			checkGuide();	
		} else {
			
			offerNewBlocks();
		}
	}
	/**
	 * Only the base disposal runs, followed by a log line.
	 */
	@Override
	public void dispose(){
		super.dispose();
		
		System.out.println("MyGameStage_Dispose-----------------");
	}
}
