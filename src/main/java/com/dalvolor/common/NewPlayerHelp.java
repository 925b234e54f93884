/*
 * Counts down and ends the new-player hints kept in MyGlobal, saving each change through
 * DataControl. The do methods use up one showing and switch the hint off once its count reaches
 * zero or below. The end methods switch it off at once, and ending the general help also ends the
 * clear help.
 */
package com.dalvolor.common;

public class NewPlayerHelp {

    public static void doHelp() {
        MyGlobal.newPlayerHelpCount--;
        if (MyGlobal.newPlayerHelpCount <= 0) {
            MyGlobal.newPlayerHelp = false;
        }
        DataControl.writeNewPlayerHelp();
    }

    public static void endHelp() {
        MyGlobal.newPlayerHelpCount--;
        MyGlobal.newPlayerHelp = false;
        MyGlobal.newPlayerHelpCount = 0;
        DataControl.writeNewPlayerHelp();
        endClearHelp();
    }

    public static void doClearHelp() {
        MyGlobal.newPlayerClearHelpCount--;
        if (MyGlobal.newPlayerClearHelpCount <= 0) {
            MyGlobal.newPlayerClearHelp = false;
        }
        DataControl.writeNewPlayerClearHelp();
    }

    public static void endClearHelp() {
        MyGlobal.newPlayerClearHelpCount--;
        MyGlobal.newPlayerClearHelp = false;
        MyGlobal.newPlayerClearHelpCount = 0;
        DataControl.writeNewPlayerClearHelp();
    }
}
