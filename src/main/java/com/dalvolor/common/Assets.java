/*
 * Loads, looks up and releases the game's textures, atlases, bitmap font and Spine skeletons
 * through the shared AssetManager, and keeps the results in static fields that other code reads
 * directly. At start-up loadStart queues the logo and overlay textures and blocks until they are
 * loaded. loadAllBySkin then loads the current skin's atlases and boards, which initGame needs
 * before it turns them into regions and drawables through init_game and init_font. changeSkin
 * releases the old skin with unloadAllBySkin, switches MyGlobal.currentSkin and rebuilds the game
 * screen. Spine effects use a separate sequence: loadSpines queues atlases, and initAllspines
 * later builds one SkeletonData from each loaded atlas and its JSON file.
 */
package com.dalvolor.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalvolor.MyGame;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class Assets {
    /**
     * allAtlas holds the current skin's main atlas and gameOverAtlas its game-over atlas. Both are
     * set by init_game, and most drawables below are regions of one of them, so they stay valid
     * only while that skin's atlases stay loaded.
     */
    public static TextureAtlas allAtlas, gameOverAtlas;

    /**
     * Shared font built by init_font straight from font/flat.fnt rather than through the
     * AssetManager, so unloading a skin does not release it.
     */
    public static BitmapFont new_font;

    /**
     * Whole-texture regions. logo_bg and logo are set in initLoading and the rest in init_game,
     * and each wraps a Texture owned by the AssetManager.
     */
    public static TextureRegion bg, bg2, logo_bg, dialog_board, game_board_1, dialog_board2,
            logo, mengban, guide_black_below, guide_black_1, guide_black_2, guide_black_1_10, guide_black_2_10, black100;

    /**
     * Board backgrounds taken from the kuai2-8x8 and kuai2-10x10 textures. Skins 0 and 2 use the
     * plain files and skin 1 uses the _2 variants. init_game switches their textures to linear
     * filtering.
     */
    public static TextureRegion game_board_2_8, game_board_2_10;
    //组件
    public static TextureRegionDrawable[] game_cube, game_cube_light, game_cube_along, font[] = new TextureRegionDrawable[3][],
            color_font[] = new TextureRegionDrawable[7][];
    /**
     * Three digit atlases for the current skin, filled by init_font. Slot i backs font[i], whose
     * entry j is the region named after digit j.
     */
    public static TextureAtlas[] fontAtlas = new TextureAtlas[3];
    /**
     * Seven extra digit atlases, filled only for skin 2. Slot i backs color_font[i], which has the
     * same ten-digit layout as font.
     */
    public static TextureAtlas[] color_fontAtlas = new TextureAtlas[7];
    /**
     * Drawables cut from allAtlas or gameOverAtlas. Some are set for every skin and others only in
     * one skin's branch of init_game, so a field that a branch skips keeps the value it had
     * before.
     */
    public static TextureRegionDrawable game_cube_low, game_cube_low_2, game_white_along, game_white_corcer, ui_hand, ui_hand_dianji, dialog_no, dialog_yes,
            rate_star, cut_line, xian_skin1, stop_add, rate_OK,
            warning, word_good, word_great, word_nice, word_wonderful, word_amazing, word_muban, word_shengzi,
            rate_theme, over_greatJob, over_cup_new, word_newHighScore, warning_word_8, warning_word_10,
            choose_bg, choose_light, choose_light2, choose_light3;

    /**
     * Score, pause-dialog and game-over drawables set by init_game. score_board comes from the
     * indexed region score_board 1 for skins 0 and 2 and from the unindexed one for skin 1.
     */
    public static TextureRegionDrawable score_board, pause, over_score_word,
            over_score_board, score_highest,
            score_highest_board, score_score,
            pause_skin1, pause_skin2, pause_skin3, pause_skin_weixuan, pause_skin_xuanzhiong,
            pause_restart, pause_sound, pause_sound2,
            pause_x, pause_continue, pause_theme, pause_di, pause_mode_1, pause_mode_2;


    /**
     * blockShadow is set only for skin 1, and pause_mode_1_down and pause_mode_2_down only for
     * skin 2. rate_word and the pause word drawables are set for skins 1 and 2.
     */
    public static TextureRegionDrawable blockShadow, pause_sound_word, pause_continue_word, pause_restart_word, pause_tap_word,
            rate_word, pause_mode_word, pause_mode_1_down, pause_mode_2_down;


    /**
     * All but over_top_word are set only in the skin 2 branch of init_game. over_top_word is set
     * for each of skins 0 to 2, from a region name that differs by skin.
     */
    public static TextureRegionDrawable stone_bg_block,
            pause_button_down, exit_down, pause_sound_1_down, pause_sound_2_down, over_play, pause_restart_down, pause_continue_down,
            over_play_down, over_top_word;

    /**
     * 开场
     */
    public static void initLoading() {
        MyLog.log("Assets.initLoading()");
        AssetManager am = MyGame.assetManager;
        // loadStart blocks until its textures are in memory, so the two get calls below never
        // reach a texture that is still queued.
        loadStart(am);
        // These regions share the manager's textures, so once unloadStart releases bg.png and
        // logo.png they must no longer be drawn.
        logo_bg = new TextureRegion(am.get("forAll/bg.png", Texture.class));
        logo = new TextureRegion(am.get("forAll/logo.png", Texture.class));
    }

    /**
     * Queues the start-up textures and blocks on finishLoading. Besides the logo screen images it
     * loads the overlay, guide and 100.png textures that init_game reads later, so it must run
     * before initGame.
     */
    public static void loadStart(AssetManager am) {
        am.load("forAll/bg.png", Texture.class);
        am.load("forAll/logo.png", Texture.class);
        am.load("forAll/mengban.png", Texture.class);
        am.load("forAll/guide_black_1.png", Texture.class);
        am.load("forAll/guide_black_2.png", Texture.class);
        am.load("forAll/guide_black_1_10.png", Texture.class);
        am.load("forAll/guide_black_2_10.png", Texture.class);
        am.load("forAll/guide_black_below.png", Texture.class);
        am.load("forAll/100.png", Texture.class);
        am.finishLoading();
    }

    /**
     * Releases only the two logo-screen textures. The overlay and guide textures loaded by
     * loadStart stay in the manager for init_game.
     */
    public static void unloadStart(AssetManager am) {

        am.unload("forAll/bg.png");
        am.unload("forAll/logo.png");
    }


    /**
     * Builds every skin-dependent region and drawable for MyGlobal.currentSkin. It only calls get,
     * so loadStart and loadAllBySkin for that skin must already have completed, or the manager
     * throws for an asset that is not loaded.
     */
    public static void initGame() {
        MyLog.log("Assets.init()");
        AssetManager am = MyGame.assetManager;
        init_game(am,MyGlobal.currentSkin.ordinal());
        // init_font runs after init_game and chooses its atlases from MyGlobal.currentSkin
        // directly rather than from a parameter.
        init_font(am);
    }

    /**
     * Switches to the skin whose ordinal is skin_type. It returns true when it rebuilt the game
     * screen and false when that skin was already active, and it sets ThemeDialog.isChangeSkin in
     * both cases. skin_type must be a valid Skin ordinal, because values()[skin_type] throws on
     * any other index.
     */
    public static boolean changeSkin(AssetManager am, int skin_type) {

        ThemeDialog.isChangeSkin=true;
        boolean isNewGameScreen = false;
        if (MyGlobal.currentSkin.ordinal() == skin_type) {
            MyLog.log("MyGlobal.currentSkin.ordinal() == skin_type: return");
        } else {
            DialogControl.clearDialogs();
            // The old ordinal is read and unloaded before currentSkin is overwritten, because
            // unloadAllBySkin builds its paths from this number.
            int currentType = MyGlobal.currentSkin.ordinal();
            unloadAllBySkin(am, currentType);
            // values()[skin_type] maps the ordinal back to the enum. init_game and loadAllBySkin
            // turn that same ordinal into paths such as skin_1/.
            MyGlobal.currentSkin = MyGlobal.Skin.values()[skin_type];

            // Runs only after currentSkin has been updated, so any skin-based loading and
            // initialising it does applies to the new skin.
            MyGame.instance.initGameAssets();

            MyGlobal.judgeMode();
            MyGame.instance.setScreen(new NewGameScreen(MyGame.instance));

            // The chosen skin is saved only after a real switch. Choosing the active skin writes
            // nothing and replaces no screen.
            DataControl.writeSkin();
            isNewGameScreen = true;
            // System.gc only requests a collection, and the JVM may ignore it.
            System.gc();
        }
        return isNewGameScreen;
    }


    /**
     * Releases each file that loadAllBySkin queues for skinType, using the same path rules. unload
     * lowers the manager's reference count, so a file is disposed only when nothing else still
     * holds it. For skinType 2 this covers skin_2/skin_2.atlas, skin_2/gameover_2.atlas,
     * skin_2/bg.png and forAll/game_board_2.png, plus the per-skin files below.
     */
    public static void unloadAllBySkin(AssetManager am, int skinType) {

        String path = "skin_" + skinType + "/";
        MyLog.log("loadAllBySkin____________" + path);
        am.unload(path + "skin_" + skinType + ".atlas");
        am.unload(path + "gameover_" + skinType + ".atlas");

        am.unload(path + "bg.png");
        am.unload("forAll/game_board_" + skinType + ".png");

        am.unload("forAll/dialog_board_0_skin_" + skinType + ".png");
        am.unload("forAll/dialog_board_1_skin_" + skinType + ".png");

        // Skins 0 and 2 share flatFont3 and the plain kuai2 board textures, while skin 1 has its
        // own wood fonts and the _2 board files. These branches must name the same files as
        // loadAllBySkin.
        if (skinType == 0) {
            am.unload("font/flatFont1.atlas");
            am.unload("font/flatFont2.atlas");
            am.unload("font/flatFont3.atlas");

            am.unload("forAll/kuai2-8x8.png");
            am.unload("forAll/kuai2-10x10.png");
        } else if (skinType == 1) {
            am.unload("font/woodfont1.atlas");
            am.unload("font/woodfont2.atlas");
            am.unload("font/woodfont3.atlas");
            am.unload("forAll/kuai2-8x8_2.png");
            am.unload("forAll/kuai2-10x10_2.png");
        } else if (skinType == 2) {
            am.unload("font/stoneFont1.atlas");
            am.unload("font/stoneFont2.atlas");
            am.unload("font/flatFont3.atlas");

            am.unload("font/fen.atlas");
            am.unload("font/hong.atlas");
            am.unload("font/huang.atlas");
            am.unload("font/lv.atlas");
            am.unload("font/shenlan.atlas");
            am.unload("font/qianlan.atlas");
            am.unload("font/zi.atlas");
            am.unload("forAll/kuai2-8x8.png");
            am.unload("forAll/kuai2-10x10.png");
        }
        // Blocks until the manager's queue is empty, so no pending task is still running when the
        // caller continues.
        am.finishLoading();
    }


    //当skin改变的时候加载对应的atlas
    public static void loadAllBySkin(AssetManager am, int skinType) {
        // Paths follow the skin ordinal. For skinType 1 they are skin_1/skin_1.atlas,
        // skin_1/gameover_1.atlas, skin_1/bg.png, forAll/game_board_1.png and both
        // forAll/dialog_board_*_skin_1.png files. A skinType other than 0, 1 or 2 loads only these
        // shared files.
        String path = "skin_" + skinType + "/";
        MyLog.log("loadAllBySkin____________" + path);
        am.load(path + "skin_" + skinType + ".atlas", TextureAtlas.class);
        am.load(path + "gameover_" + skinType + ".atlas", TextureAtlas.class);
        am.load(path + "bg.png", Texture.class);
        am.load("forAll/game_board_" + skinType + ".png", Texture.class);

        am.load("forAll/dialog_board_0_skin_" + skinType + ".png", Texture.class);
        am.load("forAll/dialog_board_1_skin_" + skinType + ".png", Texture.class);

        // Per-skin fonts and board textures. This list, the one in unloadAllBySkin and the get
        // calls in init_game and init_font must all name the same files.
        if (skinType == 0) {
            am.load("font/flatFont1.atlas", TextureAtlas.class);
            am.load("font/flatFont2.atlas", TextureAtlas.class);
            am.load("font/flatFont3.atlas", TextureAtlas.class);

            am.load("forAll/kuai2-8x8.png", Texture.class);
            am.load("forAll/kuai2-10x10.png", Texture.class);
        } else if (skinType == 1) {
            am.load("font/woodfont1.atlas", TextureAtlas.class);
            am.load("font/woodfont2.atlas", TextureAtlas.class);
            am.load("font/woodfont3.atlas", TextureAtlas.class);
            am.load("forAll/kuai2-8x8_2.png", Texture.class);
            am.load("forAll/kuai2-10x10_2.png", Texture.class);

        }
        // This is a separate if rather than an else-if, but skinType is a single value, so only
        // one of the three branches runs.
        if (skinType == 2) {
            am.load("font/stoneFont1.atlas", TextureAtlas.class);
            am.load("font/stoneFont2.atlas", TextureAtlas.class);
            am.load("font/flatFont3.atlas", TextureAtlas.class);

            am.load("font/fen.atlas", TextureAtlas.class);
            am.load("font/hong.atlas", TextureAtlas.class);
            am.load("font/huang.atlas", TextureAtlas.class);
            am.load("font/lv.atlas", TextureAtlas.class);
            am.load("font/shenlan.atlas", TextureAtlas.class);
            am.load("font/qianlan.atlas", TextureAtlas.class);
            am.load("font/zi.atlas", TextureAtlas.class);

            am.load("forAll/kuai2-8x8.png", Texture.class);
            am.load("forAll/kuai2-10x10.png", Texture.class);
        }

        // Blocks until every queued file is in memory, so init_game and init_font can call get as
        // soon as this returns.
        am.finishLoading();
    }

    /**
     * Wraps the loaded textures of skin skinType in regions and drawables and stores them in the
     * static fields. Assets shared by all skins come first, and then one branch per skin picks
     * that skin's own region names. A skinType outside 0 to 2 runs no branch, so game_board_2_8
     * and game_board_2_10 still hold their earlier values when the filter calls at the end run.
     */
    private static void init_game(AssetManager am, int skinType) {
        String path = "skin_" + skinType + "/";
        mengban = new TextureRegion(am.get("forAll/mengban.png", Texture.class));
        black100 = new TextureRegion(am.get("forAll/100.png", Texture.class));
        // path is skin_<n>/, so skin 1's background is skin_1/bg.png. The board and dialog
        // textures come from forAll, with the skin number in their file names.
        bg = new TextureRegion(am.get(path + "bg.png", Texture.class));
        game_board_1 = new TextureRegion(am.get("forAll/game_board_" + skinType + ".png", Texture.class));
        dialog_board = new TextureRegion(am.get("forAll/dialog_board_0_skin_" + skinType + ".png", Texture.class));
        dialog_board2 = new TextureRegion(am.get("forAll/dialog_board_1_skin_" + skinType + ".png", Texture.class));

        guide_black_below = new TextureRegion(am.get("forAll/guide_black_below.png", Texture.class));
        guide_black_1 = new TextureRegion(am.get("forAll/guide_black_1.png", Texture.class));
        guide_black_2 = new TextureRegion(am.get("forAll/guide_black_2.png", Texture.class));
        guide_black_1_10 = new TextureRegion(am.get("forAll/guide_black_1_10.png", Texture.class));
        guide_black_2_10 = new TextureRegion(am.get("forAll/guide_black_2_10.png", Texture.class));
        // allAtlas is assigned before any findRegion call on it below, and gameOverAtlas likewise
        // before its first use.
        allAtlas = am.get(path + "skin_" + skinType + ".atlas", TextureAtlas.class);                    //大图集

        ui_hand = new TextureRegionDrawable(allAtlas.findRegion("ui_hand"));                        //手

        score_highest = new TextureRegionDrawable(allAtlas.findRegion("score_highest"));
        score_score = new TextureRegionDrawable(allAtlas.findRegion("score_score"));
        pause = new TextureRegionDrawable(allAtlas.findRegion("stop"));
        pause_skin1 = new TextureRegionDrawable(allAtlas.findRegion("1"));
        pause_skin2 = new TextureRegionDrawable(allAtlas.findRegion("2"));
        pause_skin3 = new TextureRegionDrawable(allAtlas.findRegion("3"));
        pause_skin_weixuan = new TextureRegionDrawable(allAtlas.findRegion("weixuan"));
        pause_skin_xuanzhiong = new TextureRegionDrawable(allAtlas.findRegion("xuanzhong"));

        pause_continue = new TextureRegionDrawable(allAtlas.findRegion("continue"));
        // The two-argument findRegion matches both name and atlas index, so these are two entries
        // named mode with indices 1 and 2.
        pause_mode_1 = new TextureRegionDrawable(allAtlas.findRegion("mode", 1));
        pause_mode_2 = new TextureRegionDrawable(allAtlas.findRegion("mode", 2));

        pause_di = new TextureRegionDrawable(allAtlas.findRegion("di"));                            //暂停对话框底板


        pause_restart = new TextureRegionDrawable(allAtlas.findRegion("restart"));
        pause_sound = new TextureRegionDrawable(allAtlas.findRegion("sound"));
        pause_sound2 = new TextureRegionDrawable(allAtlas.findRegion("sound2"));
        pause_x = new TextureRegionDrawable(allAtlas.findRegion("x"));
        cut_line = new TextureRegionDrawable(allAtlas.findRegion("jianbian"));


        gameOverAtlas = am.get(path + "gameover_" + skinType + ".atlas", TextureAtlas.class);
        over_greatJob = new TextureRegionDrawable(gameOverAtlas.findRegion("Great Job _"));
        over_play = new TextureRegionDrawable(gameOverAtlas.findRegion("play"));
        over_score_board = new TextureRegionDrawable(gameOverAtlas.findRegion("score_board"));
        rate_star = new TextureRegionDrawable(gameOverAtlas.findRegion("star"));
        // libGDX gives atlas regions stored without an index the index -1, so this asks for the
        // unindexed OK region explicitly.
        rate_OK = new TextureRegionDrawable(gameOverAtlas.findRegion("OK", -1));
        dialog_yes = new TextureRegionDrawable(gameOverAtlas.findRegion("YES"));
        dialog_no = new TextureRegionDrawable(gameOverAtlas.findRegion("NO"));


        game_cube_low = new TextureRegionDrawable(allAtlas.findRegion("low", 1));
        game_cube_low_2 = new TextureRegionDrawable(allAtlas.findRegion("low", 2));

        word_good = new TextureRegionDrawable(allAtlas.findRegion("GOOD"));
        word_great = new TextureRegionDrawable(allAtlas.findRegion("GREAT"));
        word_nice = new TextureRegionDrawable(allAtlas.findRegion("NICE"));
        word_wonderful = new TextureRegionDrawable(allAtlas.findRegion("WONDERFUL"));
        word_amazing = new TextureRegionDrawable(allAtlas.findRegion("AMAZING"));

        over_cup_new = new TextureRegionDrawable(gameOverAtlas.findRegion("NEW"));

        // Each branch below fills the skin-specific fields. Fields a branch does not assign keep
        // their value from before this call.
        if (skinType == 0) {

            xian_skin1 = new TextureRegionDrawable(allAtlas.findRegion("xian"));
            ui_hand_dianji = new TextureRegionDrawable(allAtlas.findRegion("dianji"));  //手指点击
            word_newHighScore = new TextureRegionDrawable(allAtlas.findRegion("NEW HIGH SCORE"));
            // game_cube has 9 slots. Slot 0 is region game_board with index 2, slots 1 to 7 are
            // the game_cube regions with indices 1 to 7, and slot 8 is the game_gray region.
            game_cube = new TextureRegionDrawable[9];
            game_cube[0] = new TextureRegionDrawable(allAtlas.findRegion("game_board", 2));

            for (int i = 1; i < 8; i++) {
                game_cube[i] = new TextureRegionDrawable(allAtlas.findRegion("game_cube", i));
            }
            game_cube[8] = new TextureRegionDrawable(allAtlas.findRegion("game_gray"));

            game_cube_along = new TextureRegionDrawable[9];
            game_cube_light = new TextureRegionDrawable[9];
            // Only indices 1 to 7 get their own regions here. Slots 0 and 8 are filled after the
            // loop with the index-1 regions, so no slot of either 9-entry array stays null for
            // this skin.
            for (int i = 1; i < 8; i++) {
                game_cube_along[i] = new TextureRegionDrawable(allAtlas.findRegion("light_along", i));

                game_cube_light[i] = new TextureRegionDrawable(allAtlas.findRegion("light", i));
            }
            game_cube_along[0] = new TextureRegionDrawable(allAtlas.findRegion("light_along", 1));
            game_cube_along[8] = new TextureRegionDrawable(allAtlas.findRegion("light_along", 1));
            game_cube_light[0] = new TextureRegionDrawable(allAtlas.findRegion("light", 1));
            game_cube_light[8] = new TextureRegionDrawable(allAtlas.findRegion("light", 1));

            // Index 0 is requested explicitly, so the atlas must hold white_along and white
            // regions carrying that index.
            game_white_along = new TextureRegionDrawable(allAtlas.findRegion("white_along", 0));
            game_white_corcer = new TextureRegionDrawable(allAtlas.findRegion("white", 0));


            score_board = new TextureRegionDrawable(allAtlas.findRegion("score_board", 1));                //记分板
            score_highest_board = new TextureRegionDrawable(allAtlas.findRegion("highrank_board"));        //记分板
            over_score_word = new TextureRegionDrawable(gameOverAtlas.findRegion("SCORE"));
            over_top_word=new TextureRegionDrawable(gameOverAtlas.findRegion("Highest Rank"));



            game_board_2_8 = new TextureRegion(am.get("forAll/kuai2-8x8.png", Texture.class));
            game_board_2_10 = new TextureRegion(am.get("forAll/kuai2-10x10.png", Texture.class));
        } else if (skinType == 1) {
            stop_add = new TextureRegionDrawable(allAtlas.findRegion("stop_add", -1));
            rate_theme = new TextureRegionDrawable(gameOverAtlas.findRegion("RATE US", -1));
            rate_word = new TextureRegionDrawable(gameOverAtlas.findRegion("rate_word", -1));
            game_cube = new TextureRegionDrawable[9];
            game_cube[0] = new TextureRegionDrawable(allAtlas.findRegion("game_board", 2));

            // Skin 1 uses the one unindexed game_cube region for all seven cube slots, with a
            // separate drawable in each slot.
            for (int i = 1; i < 8; i++) {
                game_cube[i] = new TextureRegionDrawable(allAtlas.findRegion("game_cube"));
            }
            game_cube[8] = new TextureRegionDrawable(allAtlas.findRegion("game_gray"));
            score_board = new TextureRegionDrawable(allAtlas.findRegion("score_board"));                //记分板
            score_highest_board = new TextureRegionDrawable(allAtlas.findRegion("highrank_board"));        //记分板      highrank_board

            blockShadow = new TextureRegionDrawable(allAtlas.findRegion("ying"));
            pause_sound_word = new TextureRegionDrawable(allAtlas.findRegion("SOUND-1"));
            pause_continue_word = new TextureRegionDrawable(allAtlas.findRegion("CONTINUE-1"));
            pause_restart_word = new TextureRegionDrawable(allAtlas.findRegion("RESTART-1"));
            pause_tap_word = new TextureRegionDrawable(allAtlas.findRegion("TAP TO CHANGE THEMES"));
            pause_mode_word = new TextureRegionDrawable(allAtlas.findRegion("MODE-1"));
            pause_theme = new TextureRegionDrawable(allAtlas.findRegion("THEMES"));
            warning = new TextureRegionDrawable(gameOverAtlas.findRegion("Warning"));
            over_score_word = new TextureRegionDrawable(gameOverAtlas.findRegion("SCORE"));
            over_top_word = new TextureRegionDrawable(gameOverAtlas.findRegion("HIGHEST RANK"));
            warning_word_8 = new TextureRegionDrawable(gameOverAtlas.findRegion("tip8"));
            warning_word_10 = new TextureRegionDrawable(gameOverAtlas.findRegion("tip10"));
            game_board_2_8 = new TextureRegion(am.get("forAll/kuai2-8x8_2.png", Texture.class));
            game_board_2_10 = new TextureRegion(am.get("forAll/kuai2-10x10_2.png", Texture.class));
        } else if (skinType == 2) {
            rate_theme = new TextureRegionDrawable(gameOverAtlas.findRegion("RATE US", -1));
            rate_word = new TextureRegionDrawable(gameOverAtlas.findRegion("rate_word", -1));
            word_newHighScore = new TextureRegionDrawable(allAtlas.findRegion("NEW HIGH SCORE"));

            game_cube = new TextureRegionDrawable[9];
            game_cube[0] = new TextureRegionDrawable(allAtlas.findRegion("game_board", 2));

            for (int i = 1; i < 8; i++) {
                game_cube[i] = new TextureRegionDrawable(allAtlas.findRegion("game_cube", i));
            }
            game_cube[8] = new TextureRegionDrawable(allAtlas.findRegion("game_gray"));

            // Skin 2 allocates both 9-entry arrays but fills no slot, so every entry is null while
            // this skin is active.
            game_cube_along = new TextureRegionDrawable[9];
            game_cube_light = new TextureRegionDrawable[9];
            score_board = new TextureRegionDrawable(allAtlas.findRegion("score_board", 1));                //记分板
            score_highest_board = new TextureRegionDrawable(allAtlas.findRegion("highrank_board"));        //记分板      highrank_board
            over_score_word = new TextureRegionDrawable(gameOverAtlas.findRegion("SCORE"));
            over_top_word=new TextureRegionDrawable(gameOverAtlas.findRegion("HIGHEST RANK"));
            game_board_2_8 = new TextureRegion(am.get("forAll/kuai2-8x8.png", Texture.class));
            game_board_2_10 = new TextureRegion(am.get("forAll/kuai2-10x10.png", Texture.class));

            stone_bg_block = new TextureRegionDrawable(allAtlas.findRegion("kuai_stone"));
            pause_continue_down = new TextureRegionDrawable(allAtlas.findRegion("continue_down"));
            pause_restart_down = new TextureRegionDrawable(allAtlas.findRegion("restart_down"));
            pause_sound_1_down = new TextureRegionDrawable(allAtlas.findRegion("sound_down"));
            pause_sound_2_down = new TextureRegionDrawable(allAtlas.findRegion("sound2_down"));
            pause_mode_1_down = new TextureRegionDrawable(allAtlas.findRegion("mode_1_down"));
            pause_mode_2_down = new TextureRegionDrawable(allAtlas.findRegion("mode_2_down"));
            // over_play_down and pause_button_down reuse the continue_down region, each in its own
            // drawable.
            over_play_down = new TextureRegionDrawable(allAtlas.findRegion("continue_down"));
            pause_button_down = new TextureRegionDrawable(allAtlas.findRegion("continue_down"));
            exit_down = new TextureRegionDrawable(allAtlas.findRegion("x_down"));
            pause_continue_down = new TextureRegionDrawable(allAtlas.findRegion("continue_down"));

            pause_sound_word = new TextureRegionDrawable(allAtlas.findRegion("SOUND-1"));
            pause_continue_word = new TextureRegionDrawable(allAtlas.findRegion("CONTINUE-1"));
            pause_restart_word = new TextureRegionDrawable(allAtlas.findRegion("RESTART-1"));
            pause_tap_word = new TextureRegionDrawable(allAtlas.findRegion("TAP TO CHANGE THEMES"));
            pause_mode_word = new TextureRegionDrawable(allAtlas.findRegion("MODE-1"));
            pause_theme = new TextureRegionDrawable(allAtlas.findRegion("THEMES"));
            warning = new TextureRegionDrawable(gameOverAtlas.findRegion("Warning"));
            warning_word_8 = new TextureRegionDrawable(gameOverAtlas.findRegion("tip8"));
            warning_word_10 = new TextureRegionDrawable(gameOverAtlas.findRegion("tip10"));
        }
        // Relies on the branch above having set both fields. Filtering applies to the whole
        // Texture, so every region on it is smoothed as well.
        game_board_2_8.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);//此处抗锯齿
        game_board_2_10.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    }

    /**
     * Builds the shared BitmapFont and the digit drawables for MyGlobal.currentSkin. font[i][j] is
     * the region named by digit j in fontAtlas[i]; for example, font[2][7] is region "7" of the
     * third atlas.
     */
    private static void init_font(AssetManager am) {
        // Read straight from the internal file without the AssetManager. The false argument means
        // the glyphs are not flipped on the y axis.
        new_font = new BitmapFont(Gdx.files.internal("font/flat.fnt"), false);
        new_font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
            font[0] = new TextureRegionDrawable[10];
            font[1] = new TextureRegionDrawable[10];
            font[2] = new TextureRegionDrawable[10];
            fontAtlas[0] = am.get("font/flatFont1.atlas", TextureAtlas.class);   // 数字skin0
            fontAtlas[1] = am.get("font/flatFont2.atlas", TextureAtlas.class);   // 数字skin0
            fontAtlas[2] = am.get("font/flatFont3.atlas", TextureAtlas.class);   // 数字skin0
            // Each atlas's textures switch to linear filtering before the ten regions "0" to "9"
            // are wrapped. findRegion returns null for a digit the atlas lacks.
            for (int i = 0; i < 3; i++) {
                for (Texture t : fontAtlas[i].getTextures()) {
                    t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                }
                for (int j = 0; j < 10; j++) {
                    font[i][j] = new TextureRegionDrawable(fontAtlas[i].findRegion("" + j));
                }
            }
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            font[0] = new TextureRegionDrawable[10];
            font[1] = new TextureRegionDrawable[10];
            font[2] = new TextureRegionDrawable[10];
            fontAtlas[0] = am.get("font/woodfont1.atlas", TextureAtlas.class);   // 数字skin1
            fontAtlas[1] = am.get("font/woodfont2.atlas", TextureAtlas.class);   // 数字skin1
            fontAtlas[2] = am.get("font/woodfont3.atlas", TextureAtlas.class);   // 数字skin1

            for (int i = 0; i < 3; i++) {
                for (Texture t : fontAtlas[i].getTextures()) {
                    t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                }
                for (int j = 0; j < 10; j++) {
                    font[i][j] = new TextureRegionDrawable(fontAtlas[i].findRegion("" + j));
                }
            }

        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            font[0] = new TextureRegionDrawable[10];
            font[1] = new TextureRegionDrawable[10];
            font[2] = new TextureRegionDrawable[10];
            // For skin 2, slots 0 and 1 are filled in reverse file order: stoneFont2 goes to slot
            // 0 and stoneFont1 to slot 1, while slot 2 reuses flatFont3, which skin 0 also uses.
            fontAtlas[1] = am.get("font/stoneFont1.atlas", TextureAtlas.class);   // 数字skin2
            fontAtlas[0] = am.get("font/stoneFont2.atlas", TextureAtlas.class);   // 数字skin2
            fontAtlas[2] = am.get("font/flatFont3.atlas", TextureAtlas.class);   // 数字skin2
            for (int i = 0; i < 3; i++) {
                for (Texture t : fontAtlas[i].getTextures()) {
                    t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                }
                for (int j = 0; j < 10; j++) {
                    font[i][j] = new TextureRegionDrawable(fontAtlas[i].findRegion("" + j));
                }
            }

            // The rows are allocated first, so the loop below has room for all 7 x 10 drawables.
            for (int i = 0; i < 7; i++) {
                color_font[i] = new TextureRegionDrawable[10];
            }
            // The slot number, not the order of these lines, decides which row each atlas fills.
            // For example, slot 0 holds qianlan, slot 1 huang and slot 6 shenlan.
            color_fontAtlas[6] = am.get("font/shenlan.atlas", TextureAtlas.class);   // 数字skin2
            color_fontAtlas[1] = am.get("font/huang.atlas", TextureAtlas.class);   // 数字skin2
            color_fontAtlas[2] = am.get("font/zi.atlas", TextureAtlas.class);   // 数字skin2
            color_fontAtlas[3] = am.get("font/fen.atlas", TextureAtlas.class);   // 数字skin2
            color_fontAtlas[4] = am.get("font/hong.atlas", TextureAtlas.class);   // 数字skin2
            color_fontAtlas[5] = am.get("font/lv.atlas", TextureAtlas.class);   // 数字skin2
            color_fontAtlas[0] = am.get("font/qianlan.atlas", TextureAtlas.class);   // 数字skin2

            for (int i = 0; i < 7; i++) {
                for (Texture t : color_fontAtlas[i].getTextures()) {
                    t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                }
                for (int j = 0; j < 10; j++) {
                    color_font[i][j] = new TextureRegionDrawable(color_fontAtlas[i].findRegion("" + j));
                }
            }

        }
    }


    /**
     * spines
     */
    public static SkeletonData loading_spine, word_spine, clear_spine, clear_spine_word, click_spine,
            main_spine_s, main_spine_x, theme_spine, main_spine_z, main_spine_x2, gameover_spine, pause_spine,
            destory_spine_2, destory_spine_3, new_record_spine, wood_click_spine, wood_record_spine,
            new_record_after_spine, new_record_after_spine_light, new_record_after_spine_light_2,
            wood_jiesuan_spine, wood_shuye_spine, rate_spine, stone_click_spine, stone_jiesuan_spine, stone_leaf_spine_down, stone_leaf_spine_up;
    /**
     * Thirteen skeletons. Slots 0 to 10 come from effect/show/1 to 11, and slots 11 and 12 both
     * come from effect/show/1213.
     */
    public static SkeletonData[] show_spine = new SkeletonData[13];

    /**
     * Loads only the loading-effect atlas and blocks on it, so its skeleton can be built at once.
     * When MyGlobal.isLittleY is set nothing happens and loading_spine stays unset.
     */
    public static void loadLoadingSpines(AssetManager am) {
        if (MyGlobal.isLittleY) return;
        am.load("effect/loading.atlas", TextureAtlas.class);
        am.finishLoading();
        loading_spine = initMyOnespine(am, "effect/loading.atlas", "effect/loading.json");
    }

    /**
     * Skips under the same isLittleY flag as loadLoadingSpines, then blocks until the manager's
     * queue is empty.
     */
    public static void unLoadLoadingSpines(AssetManager am) {
        if (MyGlobal.isLittleY) return;
        am.unload("effect/loading.atlas");
        am.finishLoading();
    }

    /**
     * Only queues the effect atlases and never calls finishLoading. They must be fully loaded
     * before initAllspines calls get on them.
     */
    public static void loadSpines(AssetManager am) {
        if (MyGlobal.isLittleY) return;
        am.load("effect/click.atlas", TextureAtlas.class);
        am.load("effect/jiemian_s.atlas", TextureAtlas.class);
        am.load("effect/jiemian_x.atlas", TextureAtlas.class);
        am.load("effect/jiemian_x2.atlas", TextureAtlas.class);
        am.load("effect/jiemian_z.atlas", TextureAtlas.class);
        am.load("effect/clear/fk.atlas", TextureAtlas.class);
        am.load("effect/clear/unbelievable.atlas", TextureAtlas.class);
        am.load("effect/good/tanzi.atlas", TextureAtlas.class);
        am.load("effect/jiesuan.atlas", TextureAtlas.class);
        am.load("effect/pause.atlas", TextureAtlas.class);
        am.load("effect/theme.atlas", TextureAtlas.class);
        am.load("effect/rate.atlas", TextureAtlas.class);
        am.load("effect/xiaochu/xiaochu.atlas", TextureAtlas.class);
        am.load("effect/xiaochu/xiaochu3.atlas", TextureAtlas.class);
        am.load("effect/zhuipin.atlas", TextureAtlas.class);
        am.load("effect/wood/dianji2.atlas", TextureAtlas.class);
        am.load("effect/wood/highscore.atlas", TextureAtlas.class);
        am.load("effect/wood/jiesuan.atlas", TextureAtlas.class);
        am.load("effect/stone/jiesuan.atlas", TextureAtlas.class);
        am.load("effect/new_record/highscore.atlas", TextureAtlas.class);
        am.load("effect/new_record/highscore2.atlas", TextureAtlas.class);
        am.load("effect/new_record/jiantou.atlas", TextureAtlas.class);
        am.load("effect/stone/dianji3.atlas", TextureAtlas.class);

        // i runs from 0 to 10, so the files are effect/show/1.atlas to effect/show/11.atlas.
        // 1213.atlas is queued once and serves both show_spine slots 11 and 12.
        for (int i = 0; i < 11; i++) {
            am.load("effect/show/" + (i + 1) + ".atlas", TextureAtlas.class);
        }
        am.load("effect/show/1213.atlas", TextureAtlas.class);


    }

    /**
     * Builds a SkeletonData for each effect that loadSpines queued. skinNum only gates the whole
     * block, so 0, 1 and 2 all build the same set and any other value builds none. Nothing is
     * built while isLittleY is set.
     */
    public static void initAllspines(AssetManager am, int skinNum) {
        System.out.println("initAllspines");
        if (MyGlobal.isLittleY) return;
        if (skinNum == 0 || skinNum == 1 || skinNum == 2) {
            word_spine = initMyOnespine(am, "effect/good/tanzi.atlas", "effect/good/tanzi.json");
            clear_spine = initMyOnespine(am, "effect/clear/fk.atlas", "effect/clear/fk.json");
            clear_spine_word = initMyOnespine(am, "effect/clear/unbelievable.atlas", "effect/clear/unbelievable.json");
            click_spine = initMyOnespine(am, "effect/click.atlas", "effect/click.json");
            main_spine_s = initMyOnespine(am, "effect/jiemian_s.atlas", "effect/jiemian_s.json");
            main_spine_x = initMyOnespine(am, "effect/jiemian_x.atlas", "effect/jiemian_x.json");
            main_spine_x2 = initMyOnespine(am, "effect/jiemian_x2.atlas", "effect/jiemian_x2.json");
            main_spine_z = initMyOnespine(am, "effect/jiemian_z.atlas", "effect/jiemian_z.json");
            gameover_spine = initMyOnespine(am, "effect/jiesuan.atlas", "effect/jiesuan.json");
            pause_spine = initMyOnespine(am, "effect/pause.atlas", "effect/pause.json");
            theme_spine = initMyOnespine(am, "effect/theme.atlas", "effect/theme.json");
            rate_spine = initMyOnespine(am, "effect/rate.atlas", "effect/rate.json");
            destory_spine_2 = initMyOnespine(am, "effect/xiaochu/xiaochu.atlas", "effect/xiaochu/xiaochu.json");
            destory_spine_3 = initMyOnespine(am, "effect/xiaochu/xiaochu3.atlas", "effect/xiaochu/xiaochu3.json");
            for (int i = 0; i < 11; i++) {
                // With i = 0 this reads effect/show/1.atlas and effect/show/1.json, so slot i
                // holds show effect i + 1.
                show_spine[i] = initMyOnespine(am, "effect/show/" + (i + 1) + ".atlas", "effect/show/" + (i + 1) + ".json");
            }
            show_spine[11] = initMyOnespine(am, "effect/show/1213.atlas", "effect/show/1213.json");
            // Slots 11 and 12 parse the same JSON twice, giving two separate SkeletonData objects
            // over the same loaded atlas.
            show_spine[12] = initMyOnespine(am, "effect/show/1213.atlas", "effect/show/1213.json");
            new_record_spine = initMyOnespine(am, "effect/zhuipin.atlas", "effect/zhuipin.json");
            wood_click_spine = initMyOnespine(am, "effect/wood/dianji2.atlas", "effect/wood/dianji2.json");
            wood_record_spine = initMyOnespine(am, "effect/wood/highscore.atlas", "effect/wood/highscore.json");
            wood_jiesuan_spine = initMyOnespine(am, "effect/wood/jiesuan.atlas", "effect/wood/jiesuan.json");
            stone_jiesuan_spine = initMyOnespine(am, "effect/stone/jiesuan.atlas", "effect/stone/jiesuan.json");
            new_record_after_spine = initMyOnespine(am, "effect/new_record/highscore.atlas", "effect/new_record/highscore.json");
            new_record_after_spine_light = initMyOnespine(am, "effect/new_record/highscore2.atlas", "effect/new_record/highscore2.json");
            new_record_after_spine_light_2 = initMyOnespine(am, "effect/new_record/jiantou.atlas", "effect/new_record/jiantou.json");
            stone_click_spine = initMyOnespine(am, "effect/stone/dianji3.atlas", "effect/stone/dianji3.json");

        }
        System.out.println("initAllspines_end");
    }

    /**
     * 需要输入图集名称和 JSON名称
     */
    private static SkeletonData initMyOnespine(AssetManager am, String atlasPath, String jsonPath) {
        // The atlas must already be loaded in the manager, and SkeletonJson resolves the
        // skeleton's attachments against its regions. The JSON is read from the internal file on
        // every call, not through the manager.
        TextureAtlas ta = am.get(atlasPath);
        SkeletonJson json = new SkeletonJson(ta);
        return json.readSkeletonData(Gdx.files.internal(jsonPath));
    }

    /**
     * Same steps as initMyOnespine: it gets the loaded atlas at path1 and parses the JSON at path2
     * against it.
     */
    private static SkeletonData initMyOnespineBySkel(AssetManager am, String path1, String path2) {
        TextureAtlas ta = am.get(path1);
        SkeletonJson json = new SkeletonJson(ta);
        return json.readSkeletonData(Gdx.files.internal(path2));
    }
}
