package com.dalvolor.myGdxTools;

import com.badlogic.gdx.Gdx;

public class MyLog
{
	//cd .android\
	// adb shell
	//logcat | grep myLog
	
	public static boolean hideLog = true;
	/**
	 * 打印自定义Log
	 */
    public static void log(String tag, String information){
		if(!hideLog){Gdx.app.log(tag, information);}
    }//end of log
    
	public static void log(String tag, String information, Throwable exception){
		if(!hideLog){Gdx.app.log(tag, information, exception);}
	}//end of log
	
	public static void log(String information){
		// The tag "myLog" matches the logcat grep above.
		if(!hideLog){Gdx.app.log("myLog", information);}
	}//end of log
}//end of class
