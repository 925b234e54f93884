/*
 * Fills finalColor with a random order of the seven block colors at enum positions 1 to 7,
 * skipping position 0.
 */
package com.dalvolor.common;

import java.util.ArrayList;
import java.util.Random;

public class RandomColor {
    public static MyGlobal.MyBlockColor[] finalColor = new MyGlobal.MyBlockColor[7];
    public static void randomClockColor()
    {
        for(int i =0;i<7;i++){
            finalColor[i] = MyGlobal.MyBlockColor.values()[i+1];
        }
        ArrayList<Integer> int_list = new ArrayList<Integer>();
        for(int i=0; i<7; i++){
            int_list.add(i);
        }
        // 不重复地随机打乱 7 种颜色的顺序
        for(int i=0; i<7; i++){
            Random random = new Random();
            // Draws without replacement from the indices still left: step i picks one of the 7 - i
            // remaining, and the last step has a single choice, so each color appears exactly
            // once.
            int num = random.nextInt(7 - i);
            finalColor[i] = MyGlobal.MyBlockColor.values()[int_list.get(num) + 1];
            int_list.remove(num);
        }
    }
}
