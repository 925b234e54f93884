/*
 * Fixed layout numbers for the board, pieces and viewport, in two variants for 8 and 10 lines per
 * board.
 */
package com.dalvolor.common;

public class Constants {

	public static final float PLAYGROUNGX = 240;
	public static final float PLAYGROUNGY = 472;
	public static final int LINECOUNT_8 = 8;
	public static final int LINECOUNT_10 = 10;
	public static final float MOVING_SCALE_8 = 1.0f;
	/**
	 * The 10-line values scale the 8-line ones by 0.8. For example, 53 × 0.8 gives BLOCK_WIDTH_10
	 * = 42.4, so 8 × 53 and 10 × 42.4 both span 424 units.
	 */
	public static final float MOVING_SCALE_10 = 0.8f;
	public static final float PUT_SINGLE_SCALE_8 = 0.98f;
	public static final float PUT_SINGLE_SCALE_8_WOOD = 1.0f;
	/**
	 * Equals 0.8 × 0.98 in float arithmetic, the 8-line put scale shrunk by the 10-line factor.
	 */
	public static final float PUT_SINGLE_SCALE_10 = 0.78400004f;
	public static final float PUT_SINGLE_SCALE_10_WOOD = 0.8f;
	public static final float OFFER_SCALE = 0.5f;
	public static final float BLOCK_WIDTH_8 = 53;
	public static final float BLOCK_WIDTH_10 = 42.4f;
	public static final float MOVING_SINGLE_SCALE_FLAT = 1.0f;
	public static final float MOVING_SINGLE_SCALE_WOOD = 0.9f;
	public static final float OFFER_SINGLE_SCALE = 1.0f;

	public static final int VIEWPORT_WIDTH = 480;
	public static final int VIEWPORT_HEIGHT = 800;

	public static final float PRE_TIME = 0f;


}
