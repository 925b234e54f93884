/*
 * Static factories build MyImage objects from an AssetManager texture, an atlas region or an atlas
 * nine-patch. Each factory switches the backing texture to linear filtering and places the image's
 * lower-left corner at the given point, or at (0, 0) by default. Each call records its texture in
 * tex. Group helpers centre the origin before positioning or scaling.
 */
package com.dalvolor.myGdxTools;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.MyGame;

public class UiHandle 
{
	/**
	 * Holds only the texture of the last image created, and MyClear drops that reference. The
	 * asset manager or atlas that owns the texture disposes it.
	 */
	static Texture tex = null;
	
	public static MyImage createImage(String filePath) 
	{
		return UiHandle.createImage(filePath, 0, 0);
	}
		
		public static MyImage createImage(String filePath, float posX, float posY) 
		{
			// AssetManager.get fails unless the file was loaded first, and the filter applies to
			// the whole texture, so every image sharing it changes too.
			tex = MyGame.assetManager.get(filePath, Texture.class);
			tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			MyImage img = new MyImage(tex);
			img.setPosition(posX, posY);
			return img;
		}
		
		public static MyImage createImage(String fileName, TextureAtlas atlas) 
		{
			return UiHandle.createImage(fileName, atlas, 0, 0);
		}
			
			public static MyImage createImage(String fileName, TextureAtlas atlas, float posX, float posY) 
			{
				// findRegion returns null for an unknown name, so getTexture then throws
				// NullPointerException.
				TextureRegion textureRegion = atlas.findRegion(fileName);
				tex = textureRegion.getTexture();
				tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				MyImage img = new MyImage(atlas.findRegion(fileName));
				img.setPosition(posX, posY);
				return img;
			}
			
			public static MyImage createPoint9Image(String fileName, TextureAtlas atlas) 
			{
				return UiHandle.createPoint9Image(fileName, atlas, 0, 0);
			}
				
				public static MyImage createPoint9Image(String fileName, TextureAtlas atlas, float posX, float posY) 
				{
					TextureRegion textureRegion = atlas.findRegion(fileName);
					tex = textureRegion.getTexture();
					tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					// createPatch builds a NinePatch from the region's split data, so the image
					// stretches without distorting its borders.
					MyImage img = new MyImage(atlas.createPatch(fileName));
					img.setPosition(posX, posY);
					return img;
				}
				
				public static void MyClear() 
				{
					tex = null;
				}
				
				public static void setPositionByCenter(Group group, float x, float y) 
				{
					// A 200 by 100 group at (0, 0) gets origin (100, 50) and position (-100, -50).
					group.setOrigin(group.getWidth()/2, group.getHeight()/2);
					group.setPosition(x-group.getWidth()/2, y-group.getHeight()/2);
				}
				
				public static void setScaleByCenter(Group group, float x, float y) 
				{
					group.setOrigin(group.getWidth()/2, group.getHeight()/2);
					group.setScale(x, y);
				}
				
				public static void setScaleByCenter(Group group, float x, float y, float time) 
				{
					group.setOrigin(group.getWidth()/2, group.getHeight()/2);
					// The origin is centred now, but the scale changes over the given time through
					// the actor's action loop.
					Action scaleToAction = Actions.scaleTo(x, y, time);
					group.addAction(scaleToAction);
				}
}//end of class
