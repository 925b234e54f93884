/*
 * Shows the current score board, the best score board and the pause button at the top of the
 * screen, with a layout that depends on MyGlobal.currentSkin. The constructor reads the saved
 * scores, builds the child groups, adds itself to the stage, lays them out and then wires the
 * pause listener. Score changes go through the setters, which store a base and a target in static
 * fields. act calls updateLabels every frame, and updateLabels moves the shown numbers from base
 * to target over at most 0.4 s. A pause click opens the pause dialog after a 0.1 s delay.
 */
package com.dalvolor.screens.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalvolor.MyGame;
import com.dalvolor.common.Assets;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.myGdxTools.UiHandle;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.PauseDialog;
import com.dalvolor.utils.MyBaseBlock;
import com.dalvolor.utils.MyEffectLabel;

/**
 * @描述 积分组
 */
public class MyScoreGroup extends MyBaseGroup {

    Vector2 scoreGroupPos;
    public Group scoreGroup;
    public Group topScoreGroup;
    public MyImage scoreBoard;
    public MyImage topScoreBoard;
    public MyImage topScoreWord;
    public MyImage scoreWord;

    /**
     * These animation fields are static, so they are shared by every instance and are overwritten
     * whenever a new group is constructed or a setter runs.
     */
    public static boolean startIncreasing = false;
    public static boolean increasingScoreMethod = false;
    public static float increasingScoreTime = 0;
    public static float SCORECHANGETIME = 0.4f;
    public static int targertScore = 0;
    public static int baseScore = 0;
    public static int targertTopScore = 0;
    public static int baseTopScore = 0;
    public static int showScore = 0;
    public static int showTopScore = 0;

    public int tempTargetCurrentScore = 0;
    /**
     * Set by the constructor, so it points at the most recently built group; the pause handler
     * queues its delayed action on this reference.
     */
    public static MyScoreGroup instance;
    Stage localStage;
    MyEffectLabel myEffectLabel_score;
    MyEffectLabel myEffectLabel_top;

    public Group pauseButtonGroup;
    public MyImage pauseButton;
    public MyImage pauseButton_add;


    public MyScoreGroup(final Stage stage) {
        instance = this;
        localStage = stage;
        ScoreControl.readScore();

        // The shown values start at the saved scores, so no count-up animation plays on the first
        // frame.
        showScore = ScoreControl.currentScore;
        showTopScore = ScoreControl.topScore;
        //init
        scoreBoard = new MyImage(Assets.score_board);
        topScoreBoard = new MyImage(Assets.score_highest_board);

        topScoreWord = new MyImage(Assets.score_highest);
        scoreWord = new MyImage(Assets.score_score);
        pauseButton = new MyImage(Assets.pause);

        scoreGroup = new Group();
        topScoreGroup = new Group();

        scoreGroup.addActor(scoreBoard);
        scoreGroup.addActor(scoreWord);

        topScoreGroup.addActor(topScoreBoard);
        topScoreGroup.addActor(topScoreWord);

        // scene2d draws children in the order they were added, so the score group draws over the
        // best score group where they overlap.
        addActor(topScoreGroup);
        addActor(scoreGroup);

        pauseButtonGroup = new Group();
        pauseButtonGroup.addActor(pauseButton);
        // Centering the button on its group's origin makes pauseButtonGroup's position mark the
        // button center.
        pauseButton.setPositionByCenter(0, 0);
        addActor(pauseButtonGroup);



        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
            myEffectLabel_score = new MyEffectLabel(0, 0);
            myEffectLabel_score.setScale(0.75f);
            myEffectLabel_top = new MyEffectLabel(0, 1);
            myEffectLabel_top.setScale(0.75f);
            scoreGroup.addActor(myEffectLabel_score);
            topScoreGroup.addActor(myEffectLabel_top);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            // Only skin1 creates this overlay, and setPos scales it only in the skin1 branch.
            pauseButton_add = new MyImage(Assets.stop_add);
            pauseButtonGroup.addActor(pauseButton_add);
            pauseButton_add.setPositionByCenter(0, 0);

            myEffectLabel_score = new MyEffectLabel(0, 0);
            myEffectLabel_score.setScale(0.75f);
            myEffectLabel_top = new MyEffectLabel(0, 0);
            myEffectLabel_top.setScale(0.75f);
            scoreGroup.addActor(myEffectLabel_score);
            topScoreGroup.addActor(myEffectLabel_top);

        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            myEffectLabel_score = new MyEffectLabel(0, 0);
            myEffectLabel_score.setScale(0.75f);
            myEffectLabel_top = new MyEffectLabel(0, 1);
            myEffectLabel_top.setScale(0.75f);
            scoreGroup.addActor(myEffectLabel_score);
            topScoreGroup.addActor(myEffectLabel_top);
        }


        // The group is added to the stage before layout, and setPos runs before initButtons.
        stage.addActor(this);
        setPos();
        initButtons();
    }

    public void setAdjust() {
        if (ScreenAdjust.adjuetType == 1) {
            // The offset must be computed before the next line overwrites scoreGroupPos.y. With y
            // 725, board width 100 and ratio 1.2: (725 − 50 − 400) × 0.6 / 1.2 + 400 + 50 = 587.5,
            // which gives an offset of −137.5.
            ScreenAdjust.ScoreGroupffset = (scoreGroupPos.y - topScoreBoard.getWidth() / 2 - 400) * 0.6f / ScreenAdjust.currentRatio + 400 + topScoreBoard.getWidth() / 2 - scoreGroupPos.y;
            // This compresses the distance above 400 by 0.6/currentRatio. It relies on setPos
            // having already created scoreGroupPos.
            scoreGroupPos.y = (scoreGroupPos.y - topScoreBoard.getWidth() / 2 - 400) * 0.6f / ScreenAdjust.currentRatio + 400 + topScoreBoard.getWidth() / 2;
        }
    }

    public void setPos() {
        MyLog.log("score_setPosition");
        MyLog.log("MyGlobal.currentSkin: " + MyGlobal.currentSkin);
        // A new vector is made on each call, so setAdjust always starts from 725 and never
        // compounds earlier adjustments.
        scoreGroupPos = new Vector2(250, 725);
        setAdjust();
        UiHandle.setPositionByCenter(this, scoreGroupPos.x, scoreGroupPos.y);

        //各个skin的不同调整
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
            MyLog.log("0");
            Vector2 topScoreBoardPos = new Vector2(-122, 20);

            topScoreBoard.setPositionByCenter(topScoreBoardPos.x, topScoreBoardPos.y);
            // The score board is placed relative to the best score board. For skin0 its center x
            // is −122 + 180 − 43 + 30 + 20 = 65.
            scoreBoard.setPositionByCenter(topScoreBoardPos.x + 180 - 43 + 30 + 20, topScoreBoardPos.y);

            pauseButtonGroup.setPosition(topScoreBoardPos.x + 300 + 1.5f, topScoreBoardPos.y + 0.5f - 1);

            // The word images are positioned from the boards' getX/getY, so the boards must be
            // placed before them.
            topScoreWord.setPosition(topScoreBoard.getX() + 40 - 5 - 3 - 5, topScoreBoard.getY() + 42 - 8 - 3);
            scoreWord.setPositionByCenter(scoreBoard.getX() + scoreBoard.getWidth() / 2, scoreBoard.getY() + 42 + scoreWord.getHeight() / 2 - 8 - 3);
        }

        if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            MyLog.log("1");
            Vector2 topScoreBoardPos = new Vector2(-127, 20);

            topScoreBoard.setPositionByCenter(topScoreBoardPos.x, topScoreBoardPos.y);
            scoreBoard.setPositionByCenter(topScoreBoardPos.x + 180 - 43 + 30 + 20 + 10, topScoreBoardPos.y);

            pauseButtonGroup.setPosition(topScoreBoardPos.x + 300 + 3.0f + 10, topScoreBoardPos.y + 3f);
            // Only skin1 has pauseButton_add; the other branches never touch it.
            pauseButton_add.setMyScale(0.5f);

            topScoreWord.setScale(0.5f);
            scoreWord.setScale(0.5f);


            topScoreWord.setPosition(topScoreBoard.getX() + 40 - 5 - 3 + 18 - 10 - 4 - 7, topScoreBoard.getY() + 42 - 8 - 3 + 13 + 2 - 4);
            scoreWord.setPositionByCenter(scoreBoard.getX() + scoreBoard.getWidth() / 2 - 3 + 29, scoreBoard.getY() + 42 + 7 - 8 - 3 + 13 - 1 + 6);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            MyLog.log("2");
            Vector2 topScoreBoardPos = new Vector2(-134, 20);

            topScoreBoard.setPositionByCenter(topScoreBoardPos.x, topScoreBoardPos.y);
            scoreBoard.setPositionByCenter(topScoreBoardPos.x + 180 - 43 + 30 + 20 + 6, topScoreBoardPos.y);

            pauseButtonGroup.setPosition(topScoreBoardPos.x + 300 + 1.5f + 14, topScoreBoardPos.y + 0.5f - 1);

            topScoreWord.setPosition(topScoreBoard.getX() + 40 - 5 - 3 - 5 - 5 - 5, topScoreBoard.getY() + 42 - 8 - 3 - 2);
            scoreWord.setPositionByCenter(scoreBoard.getX() + scoreBoard.getWidth() / 2, scoreBoard.getY() + 42 + scoreWord.getHeight() / 2 - 8 - 3 + 5);
        }
    }

    public void initButtons() {
        MyLog.log("MyScoreGroup_initButtons");
        pauseButtonGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyLog.log("pause");
                // The click is logged before the guard, so clicks that are ignored are still
                // counted.
                MyGame.flurryCounter.flurryLogUI(BaseFlurry.pause_button);
                // Clicks do nothing outside a game or during guide steps 0 and 1.
                if (!MyGlobal.isOnGame || NewPlayerGuide.currentStep == 0 || NewPlayerGuide.currentStep == 1) {
                    return;
                }
                Action totalAction = Actions.delay(0.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        DialogControl.showMengban();
                        // 暂停对话框
                        PauseDialog pauseDialog = DialogControl.getPauseDialog();
                        localStage.addActor(pauseDialog);
                        pauseDialog.show(0.43f);
                        // After the dialog opens, input goes to the game screen's
                        // multiplexerWithoutControl.
                        Gdx.input.setInputProcessor(NewGameScreen.instance.multiplexerWithoutControl);
                    }
                }));
                // Clearing the group's actions drops any open that is still waiting out its 0.1 s
                // delay. A second click inside that window therefore leaves only one pending
                // dialog, but it also removes any other action on the group.
                MyScoreGroup.instance.clearActions();
                MyScoreGroup.instance.addAction(totalAction);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("暂停_touchDown");
                // skin0 and skin2 shrink just the pause image. skin1 scales the whole group so the
                // overlay shrinks with it.
                if (MyGlobal.currentSkin == MyGlobal.Skin.skin0 || MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
                    pauseButton.btDown();
                } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
                    pauseButtonGroup.addAction(Actions.scaleTo(0.9f, 0.9f, 0.02f));
                }

                // The sound plays on every touch down, even when the click is later ignored by the
                // guard.
                MySoundHandle.getInstance().playButtonSound();
                // The result from ClickListener is returned so it keeps tracking this touch and
                // calls clicked on release.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("暂停_touchUp");
                if (MyGlobal.currentSkin == MyGlobal.Skin.skin0 || MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
                    pauseButton.btUp();
                } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
                    pauseButtonGroup.addAction(Actions.scaleTo(1f, 1f, 0.02f));
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }


    public void setTargertScore(int newTargertScore, int newTargertTopScore) {
        // The animation starts from the currently shown value, so a new target set in the middle
        // of a count-up continues from there without a jump. This setter and setScoreData do not
        // set startIncreasing, so updateLabels leaves the numbers unchanged until it is set.
        baseScore = showScore;
        baseTopScore = showTopScore;
        targertScore = newTargertScore;
        targertTopScore = newTargertTopScore;
        increasingScoreMethod = true;

        increasingScoreTime = 0;
    }

    public void setScoreData() {
        baseScore = showScore;
        baseTopScore = showTopScore;
        targertScore = ScoreControl.currentScore;
        targertTopScore = ScoreControl.topScore;
        increasingScoreMethod = true;

        increasingScoreTime = 0;
    }

    public void setScoreDataByBlock(MyBaseBlock block) {
        // The base is captured before addScoreByMovingBlock changes ScoreControl, and the targets
        // are read after it, so the difference is the points from this block.
        baseScore = showScore;
        baseTopScore = showTopScore;
        ScoreControl.addScoreByMovingBlock(block);
        targertScore = ScoreControl.currentScore;
        targertTopScore = ScoreControl.topScore;
        increasingScoreMethod = true;

        increasingScoreTime = 0;
        startIncreasing = true;
    }


    public void updateLabels() {
        // When idle, the labels show the fixed values. The best score label is left alone while
        // ScoreControl.play_new_record_anim is set.
        if (!increasingScoreMethod) {
            //固定值
            myEffectLabel_score.setNormalNum(showScore);
            if (!ScoreControl.play_new_record_anim) {
                myEffectLabel_top.setNormalNum(showTopScore);
            }
        } else {
            if (startIncreasing) {
                // The duration is scaled at 0.04 s per point of gain and capped at 0.4 s. For
                // example, base 100 and target 105 gives 5 / 10 × 0.4 = 0.2 s. A gain of 10 or
                // more takes 0.4 s.
                SCORECHANGETIME = (float) (targertScore - baseScore) / 10 * 0.4f;
                SCORECHANGETIME = Math.min(SCORECHANGETIME, 0.4f);
                if (increasingScoreTime <= SCORECHANGETIME) {
                    // This is linear interpolation truncated by the int cast. In the example
                    // above, at 0.1 s the shown score is 100 + 0.1 × 5 / 0.2 = 102. The best score
                    // uses the same duration even if it rises by a different amount.
                    showScore = (int) (baseScore + increasingScoreTime * (targertScore - baseScore) / SCORECHANGETIME);
                    showTopScore = (int) (baseTopScore + increasingScoreTime * (targertTopScore - baseTopScore) / SCORECHANGETIME);
                    myEffectLabel_score.setNormalNum(showScore);
                    if (!ScoreControl.play_new_record_anim) {
                        myEffectLabel_top.setNormalNum(showTopScore);
                    }
                    increasingScoreTime += Gdx.graphics.getDeltaTime();
                } else {
                    showScore = targertScore;
                    showTopScore = targertTopScore;
                    startIncreasing = false;
                    increasingScoreMethod = false;
                    // The time is pushed past the duration; every setter resets it to 0 anyway.
                    increasingScoreTime = SCORECHANGETIME + 1;
                }
            }
        }

        // The label positions are recomputed every frame from the boards, so the labels follow any
        // board movement.
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0 || MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            myEffectLabel_score.setPosition(scoreBoard.getX() + scoreBoard.getWidth() / 2, scoreBoard.getY() / 2 + 5, MyEffectLabel.Align.center);
            myEffectLabel_top.setPosition(topScoreBoard.getX() + topScoreBoard.getWidth() / 2 - 1, topScoreBoard.getY() / 2 + 5, MyEffectLabel.Align.center);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            myEffectLabel_score.setPosition(scoreBoard.getX() + scoreBoard.getWidth() / 2 - 3, scoreBoard.getY() / 2 + 7 + 4, MyEffectLabel.Align.center);
            myEffectLabel_top.setPosition(topScoreBoard.getX() + topScoreBoard.getWidth() / 2, topScoreBoard.getY() / 2 + 7 + 4, MyEffectLabel.Align.center);
        }
    }


    @Override
    public void act(float delta) {
        // Label numbers are updated before super.act runs the children's actions for this frame.
        updateLabels();
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
