/*
 * Picks the concrete block class for a skin: flat for skin0, wood for skin1 and stone for skin2.
 * It does this both for whole blocks identified by id and for single coloured cells. Any other
 * skin leaves the result null, so callers receive null.
 */
package com.dalvolor.utils;

import com.dalvolor.common.MyGlobal.MyBlockColor;
import com.dalvolor.common.MyGlobal.Skin;
import com.dalvolor.newPlayer.VideoControl;

public class MyBlockFactory {

    public static MySingleBaseBlock produceSingleBlock(Skin skin, MyBlockColor color){
        MySingleBaseBlock singleBlock =null;
        if(skin==Skin.skin0){
            singleBlock =new MySingleFlatBlock(color);
        }else if(skin==Skin.skin1){
            singleBlock =new MySingleWoodBlock(color);
        }else if(skin==Skin.skin2){
            singleBlock =new MySingleStoneBlock(color);
        }
        return singleBlock;
    }

    public static MyBaseBlock produceBlock(Skin skin, int id){
        MyBaseBlock block=null;
        if(skin==Skin.skin0){
            // With the flat skin, VideoControl.isAllYellow switches to the constructor that takes
            // a colour and passes green. Wood and stone always use the id-only constructor.
            if(!VideoControl.isAllYellow){
                block=new MyBlockFlat(id);
            }else {
                block=new MyBlockFlat(id, MyBlockColor.green);
            }
        }else if(skin==Skin.skin1){
            block=new MyBlockWood(id);
        }else if(skin==Skin.skin2){
            block=new MyBlockStone(id);
        }
        return block;
    }

    public static MyBaseBlock produceBlock(Skin skin, int id, MyBlockColor color){
        MyBaseBlock block=null;
        // The colour reaches only the flat block. Wood and stone are built from the id alone, so
        // the colour argument has no effect for them.
        if(skin==Skin.skin0){
                block=new MyBlockFlat(id, color);
        }else if(skin==Skin.skin1){
            block=new MyBlockWood(id);
        }else if(skin==Skin.skin2){
            block=new MyBlockStone(id);
        }
        return block;
    }
}
