package com.dalvolor.myGdxTools;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.dalvolor.screens.groups.MyBaseGroup;

public class BlendGroup extends MyBaseGroup
{ 
@Override
 public void draw(Batch batch, float parentAlpha)
   {
       int srcFunc = batch.getBlendSrcFunc();
       int dstFunc = batch.getBlendDstFunc();
       // Additive blending (source alpha, destination one), so children brighten whatever lies
       // beneath them.
       batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
       //set the blend mode the source is the alpha channel the destination
       //is the color (ONE) //both keep their value
    // of course you have to write the match code of src/dst to avoid the wrong blending
        super.draw(batch, parentAlpha);
        // Restore the saved pair, or everything drawn after this group stays additive.
        batch.setBlendFunction(srcFunc, dstFunc);//set it back
   } 
}
