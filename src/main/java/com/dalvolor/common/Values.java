/*
 * Holds two sets of equal-length lookup tables read by position: show_anim_id, rotation, fix_x and
 * fix_y with 22 entries each, and the _10 tables with 19 entries each. Every id lies in 1 to 13,
 * the codes in the legend below.
 */
package com.dalvolor.common;

public class Values {
    //-1-没填充0(可用)
    //1-横线cell1
    //2-横线cell2
    //3-横线cell4
    //4-曲线左边H2
    //5-曲线右边H2
    //6-1*1
    //7-T_H4
    //8-T_H2
    //9-T_H3
    //10-曲线左边H3
    //11-曲线右边H3
    //12-H2
    //13-H3
    public static int[] show_anim_id = {1, 2, 2, 3, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 4, 12, 5, 13, 13, 8, 10, 9};
    /**
     * Gives the rotation for the same position in show_anim_id; every value is a multiple of 90.
     */
    public static int[] show_anim_rotation = {0, 0, 90, 0, 90, 0, 0, 0, 0, 0, 0, 0, 0, 0, 270, 90, 90, 0, 90, 270, 0, 90};
    public static float[] show_anim_fix_x = {0, 0, -1, 0, 0, 1, 0, 0, 0, 0, 0, 8, -1, 0, 4, 0, 3, 0, 0, -2, -7, 0};
    /**
     * show_anim_fix_y holds fractional entries such as 1.5, which is why the offset tables are
     * float.
     */
    public static float[] show_anim_fix_y = {-2, 1, 0, 0, -2, 5, -2, 1.5f, -1, -2, 0, 0, 0, 0, -1, -1, -1, 0, -2, 0, 1.5f, 1};
    /**
     * Must stay the same length as the other three _10 tables, so an entry added to one must be
     * added to all four.
     */
    public static int[] show_anim_id_10 = {1, 2, 2, 5, 5, 10, 10, 3, 7, 10, 10, 11, 4, 4, 4, 3, 4, 9, 9};
    public static int[] show_anim_rotation_10 = {0, 90, 0, 0, 90, 0, 90, 90, 90, 180, 270, 0, 90, 180, 270, 0, 0, 90, 0};
    public static float[] show_anim_fix_x_10 = {0, 0, 0, 0, 2, 7, 0, 0, 0, -6, 0, 0, -4, -3, 3, 0, 2, 0, 0};
    public static float[] show_anim_fix_y_10 = {0, 0, 0, -1, -1, 0, 7, 0, 0, 0, -6, 0, 2, -3, -2, 0, 3, 0, 0};

}
