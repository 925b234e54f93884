/*
 * Declares a class that has no fields or methods.
 */
package com.dalvolor.common.tools;

public class ScreenPrint {
}
