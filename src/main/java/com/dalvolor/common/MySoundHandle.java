/*
 * Plays the game's short sound effects through one shared handler, which getInstance builds on
 * first use. Construction loads every name in SoundNameOgg into a name-to-Sound map through the
 * asset manager. The play helpers choose a sound name from the current skin and flags, then pass
 * it with the global volume to playSound or playSoundLoop. Looping sounds are tracked by name in
 * soundLoopQueue, so focus changes can pause and resume them together, and stopSoundLoop takes
 * them off. On devices flagged as little phones, every load, play, stop and unload call returns at
 * once, so the map stays empty.
 */
package com.dalvolor.common;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.dalvolor.MyGame;
import com.dalvolor.myGdxTools.MyLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public  class MySoundHandle {
    /**
     * The full asset path is BasePath + name + suffix, so "s_touch" with SuffixOgg becomes
     * audio/s_touch.ogg; the same string is the key for load, isLoaded, get and unload.
     */
    public static final String BasePath = "audio/";
    public static final String SuffixOgg = ".ogg";
    public static final String SuffixWav = ".wav";
    public static MySoundHandle instance;
    /**
     * Gates the rate, restart, settle, single-combo and ordered-combo sounds; when it is false,
     * those helpers play nothing.
     */
    public static boolean NewSoundOffered = true;

    /*声音资源放在下面*/
    public static String[] SoundNameOgg = {
            "s_touch",
            "s_put",
            "s_button",
            "s_fail",
            "s_obliterate",
            "s_settle",
            "s_restart",
            "s_rate",
            "s_combo_1",
            "s_combo_2",
            "s_combo_3",
            "s_combo_4",
            "s_combo_5",
            "s_combo",
            "w_touch",
            "w_put",
            "w_obliterate",
            "s_new_record_1",
            "s_new_record_2",
            "open_box",
            "arrow",
            "duang",
            "number",
            "jewel",
            "j_obliterate",
            "j_put",
            "j_touch",
            "j_restart",
            "w_restart",
    };

    public static Music curMusic = null;
    public static Music bgmusic1 = null;
    public static Music bgmusic2 = null;
    public static Music stoneMusic;

    private AssetManager manager;
    private boolean isPlayingBGM = false;
    /**
     * Cache of loaded sounds keyed by the bare name, with no path or suffix; the play calls only
     * find sounds that loadSound put here.
     */
    private final Map<String, Sound> sounds = new HashMap<String, Sound>();


    /**
     * Makes init load the sound list only once per instance; later init calls only re-read the
     * asset manager.
     */
    private boolean isNotInit = true;
    public boolean onFocus = false;
    /**
     * Set by init even when the little-phone guard skipped loading; setOnFocus only pauses or
     * resumes once this is true.
     */
    public boolean prepared = false;
    /**
     * Holds one entry per playSoundLoop call, so a name played twice stays listed until it is
     * stopped twice; stopSoundLoop removes only the first match.
     */
    public Stack soundLoopQueue = new Stack<String>();


    /**
     * Private, so instances come only from getInstance; MyGame.assetManager must be set before the
     * first call unless the little-phone flag is on, because init loads through it.
     */
    private MySoundHandle() {
        init();
    }

    /**
     * Sets the asset manager from where the resources
     * will be loaded.
     *
     * @param manager
     */
    public void setAssetManager(AssetManager manager) {
        this.manager = manager;
    }


    public void init() {
        setAssetManager(MyGame.assetManager);
        if (isNotInit) {
            System.out.println("加载BGM资源");
            loadSounds(SoundNameOgg, SuffixOgg);
            isNotInit = false;
            prepared = true;
        }
    }


    /**
     * Records focus and, once prepared, pauses every tracked loop when focus is lost and resumes
     * them when it returns; before that, only the flag changes.
     */
    public void setOnFocus(boolean flag) {
        System.out.println("setOnFocus()--->" + flag);
        onFocus = flag;
        if (prepared) {
            if (onFocus) {
                resumeAllSound();
            } else {
                pauseAllSound();
            }
        }
    }

    /**
     * Walks the loop queue without changing it, so the same loops can be resumed later; a name
     * listed twice is paused twice.
     */
    public void pauseAllSound() {
        int size = soundLoopQueue.size();
        for (int i = 0; i < size; i++) {
            String name = (String) soundLoopQueue.get(i);
            pauseSoundLoop(name);
        }
    }

    /**
     * Reads the size on each pass, but resumeSoundLoop does not touch the queue, so the list stays
     * fixed during the walk.
     */
    public void resumeAllSound() {
        int size = soundLoopQueue.size();
        for (int i = 0; i < soundLoopQueue.size(); i++) {
            String name = (String) soundLoopQueue.get(i);
            resumeSoundLoop(name);
        }
    }

    public void playArrowSound() {
        playSoundLoop("arrow", MyGlobal.soundVolume);
    }

    public void stopArrowSound() {
        stopSoundLoop("arrow", MyGlobal.soundVolume * 0.3f);
    }

    public void playNumberSound() {
        playSoundLoop("number", MyGlobal.soundVolume);
    }

    public void stopNumberSound() {
        stopSoundLoop("number", MyGlobal.soundVolume);
    }

    public void playDuangSound() {
        playSound("duang", MyGlobal.soundVolume);
    }

    /**
     * Loads each name in turn; each missing one blocks in loadSound until the asset manager
     * finishes, so a long list stalls the calling thread.
     */
    public void loadSounds(String[] names, String SuffixType) {
        if (MyGlobal.isLittlePhone)
            return;
        for (String name : names) {
            loadSound(name, SuffixType);
        }
    }

    public void loadSound(String name, String SuffixType) {
        if (MyGlobal.isLittlePhone)
            return;

        // Names already cached are skipped, so loading the same name again does nothing.
        if (!sounds.containsKey(name)) {
            Sound tmpSound;
            // Reuses a sound the asset manager already holds instead of queueing it again.
            if (manager != null && manager.isLoaded(BasePath + name + SuffixType, Sound.class)) {
                tmpSound = manager.get(BasePath + name + SuffixType, Sound.class);
            } else {
                manager.load(BasePath + name + SuffixType, Sound.class);
                // finishLoading blocks until the queued assets are loaded; without it, the get
                // right after load would fail for an asset still in the queue.
                MyGame.assetManager.finishLoading(); // 完成加载
                tmpSound = manager.get(BasePath + name + SuffixType, Sound.class);
                MyLog.log("加载音效资源: " + name + SuffixType);
            }
            sounds.put(name, tmpSound);
        }
    }

    public void playSound(String name, float volume) {
        if (MyGlobal.isLittlePhone)
            return;
        MyLog.log("playSound___" + name);
        // A missing name only logs a message, so a misspelled sound name fails with nothing but
        // the log line.
        Sound s = sounds.get(name);
        if (s != null) {
            s.play(volume);
        } else {
            System.out.println("音效没有加载进来:" + name);
        }
    }

    public void playSoundLoop(String name, float volume) {
        if (MyGlobal.isLittlePhone)
            return;
        MyLog.log("playSound___" + name);
        Sound s = sounds.get(name);
        // The name is queued before the lookup, so even a sound that was never loaded is tracked
        // for pause and resume.
        soundLoopQueue.add(name);
        if (s != null) {
            // loop repeats the sound until it is stopped; the returned instance id is dropped, so
            // later stop, pause and resume calls act on every instance of this sound.
            s.loop(volume);
        } else {
            System.out.println("音效没有加载进来:" + name);
        }
    }

    public void stopSoundLoop(String name, float volume) {
        if (MyGlobal.isLittlePhone)
            return;
        MyLog.log("stopSoundLoop" + name);
        Sound s = sounds.get(name);
        soundLoopQueue.remove(name);
        if (s != null) {
            // stop halts every playing instance of this sound, including any started with
            // playSound.
            s.stop();
        } else {
            System.out.println("音效没有加载进来:" + name);
        }
    }

    public void pauseSoundLoop(String name) {
        if (MyGlobal.isLittlePhone)
            return;
        MyLog.log("stopSoundLoop" + name);
        Sound s = sounds.get(name);
        if (s != null) {
            // pause and resume act on all instances of the sound, not only the looping one.
            s.pause();
        } else {
            System.out.println("音效没有加载进来:" + name);
        }
    }

    public void resumeSoundLoop(String name) {
        if (MyGlobal.isLittlePhone)
            return;
        MyLog.log("stopSoundLoop" + name);
        Sound s = sounds.get(name);
        if (s != null) {
            s.resume();
        } else {
            System.out.println("音效没有加载进来:" + name);
        }
    }

    /**
     * The order runs 0 to 4 and selects s_combo_1 to s_combo_5; comboOrderStep counts calls to
     * reSetComboOrderByStep since the last advance.
     */
    public int comboOrder = 0;
    public int comboOrderStep = 0;


    public void reSetAllComboOrder() {
        comboOrder = 0;
        comboOrderStep = 0;
    }

    /**
     * Returns the order to zero after enough step calls at the higher tiers: at order 3 the third
     * call resets (step goes 1, 2, then 3 > 2), and at order 4 the second call resets (1, then 2 >
     * 1). Orders 0 to 2 never reset here.
     */
    public void reSetComboOrderByStep() {
        if (comboOrder == 3) {
            comboOrderStep++;
            if (comboOrderStep > 2) {
                comboOrderStep = 0;
                comboOrder = 0;
            }
        }
        // Checked after the order-3 block; a reset there sets the order to 0, so the two blocks
        // never both run in one call.
        if (comboOrder == 4) {
            comboOrderStep++;
            if (comboOrderStep > 1) {
                comboOrderStep = 0;
                comboOrder = 0;
            }
        }
    }

    /**
     * Advances the order and restarts the step count; order 4 goes to 5 and wraps to 0, so the
     * sequence is 0, 1, 2, 3, 4, 0.
     */
    public void setComboOrder() {
        comboOrder++;
        comboOrderStep = 0;
        if (comboOrder == 5) {
            comboOrder = 0;
        }
    }

    /**
     * Plays s_combo_(order + 1) only for skin0 and skin2, so order 2 plays s_combo_3; other skins
     * get no ordered combo sound.
     */
    public void playComboSoundByOrder() {
        if (NewSoundOffered) {
            if ((MyGlobal.currentSkin == MyGlobal.Skin.skin0) || (MyGlobal.currentSkin == MyGlobal.Skin.skin2)) {
                playSound("s_combo_" + (comboOrder + 1), MyGlobal.soundVolume * 1f);
            }
        }
    }

    /**
     * Chooses the s_, w_ or j_ variant for skin0, skin1 or skin2; any other skin plays nothing.
     */
    public void playDestorySound() {
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
            playSound("s_obliterate", MyGlobal.soundVolume);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            playSound("w_obliterate", MyGlobal.soundVolume);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            playSound("j_obliterate", MyGlobal.soundVolume);
        }
    }

    public void playClearSound() {
        playSound("s_combo", MyGlobal.soundVolume);
    }

    public void playRateSound() {
        if (NewSoundOffered) {
            playSound("s_rate", MyGlobal.soundVolume);
        }
    }

    /**
     * Needs NewSoundOffered as well as one of the three skins.
     */
    public void playRestartSound() {
        if (NewSoundOffered) {
            if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
                playSound("s_restart", MyGlobal.soundVolume);
            } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
                playSound("w_restart", MyGlobal.soundVolume);
            } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
                playSound("j_restart", MyGlobal.soundVolume);
            }
        }
    }

    public void playSettleSound() {
        if (NewSoundOffered) {
            playSound("s_settle", MyGlobal.soundVolume);
        }
    }

    public void playSingleComboSound() {
        if (NewSoundOffered) {
            if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
                playSound("s_combo", MyGlobal.soundVolume);
            }
        }
    }

    public void playButtonSound() {
        playSound("s_button", MyGlobal.soundVolume);
    }

    /**
     * Uses the same skin-to-prefix choice as playDestorySound.
     */
    public void playTouchSound() {
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
            playSound("s_touch", MyGlobal.soundVolume);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            playSound("w_touch", MyGlobal.soundVolume);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            playSound("j_touch", MyGlobal.soundVolume);
        }
    }

    /**
     * Uses the same skin-to-prefix choice as playDestorySound.
     */
    public void playPutSound() {
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
            playSound("s_put", MyGlobal.soundVolume);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            playSound("w_put", MyGlobal.soundVolume);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            playSound("j_put", MyGlobal.soundVolume);
        }
    }

    public void playGameoverSound() {
        playSound("s_fail", MyGlobal.soundVolume);
    }

    public void playNewRecordSound() {
        playSound("s_new_record_1", MyGlobal.soundVolume);
    }

    public void playNewRecordSound_2() {
        playSound("s_new_record_2", MyGlobal.soundVolume);
    }

    public void playNewRecordSound_3() {
        playSound("open_box", MyGlobal.soundVolume);
    }

    /**
     * Unloads through the asset manager when it holds the asset and otherwise disposes the Sound
     * directly; either way the name leaves the cache, so a later loadSound loads it again. Names
     * not in the cache are ignored.
     */
    public void unloadSound(String name, String SuffixType) {
        if (MyGlobal.isLittlePhone)
            return;
        System.out.println("卸载音效资源:" + name + SuffixType);
        Sound s = sounds.get(name);
        if (s != null) {
            if (manager != null
                    && manager.isLoaded(BasePath + name + SuffixType, Sound.class)) {
                manager.unload(BasePath + name + SuffixType);
            } else {
                s.dispose();// 这个没有进manage管理的，必须手动销毁
            }
            sounds.remove(name);
        }
    }

    public void unloadSounds(String[] names, String SuffixType) {
        if (MyGlobal.isLittlePhone)
            return;
        for (String name : names) {
            unloadSound(name, SuffixType);
        }
    }

    /**
     * Creates the shared instance on the first call, and that call also loads all sounds, so it
     * can block.
     */
    public static MySoundHandle getInstance() {
        if (instance == null) {
            instance = new MySoundHandle();
        }
        return instance;
    }

    /**
     * Unloads the listed sounds and drops the instance, so the next getInstance builds a fresh one
     * and reloads everything.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
    }

    /**
     * Unloads only the names in SoundNameOgg, using the ogg suffix.
     */
    public void destroy() {
        unloadSounds(SoundNameOgg, SuffixOgg);
    }


}
