/*
 * Stand-in for the Cocos engine's Java-to-JavaScript bridge. There is no JavaScript engine here:
 * evalString keeps each script the app asks the game to run, in order, so a test or a run can
 * read what the app told the game (evaluated()).
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> EVALUATED = new ArrayList<>();

    public static int evalString(String value) {
        synchronized (EVALUATED) {
            EVALUATED.add(value);
        }
        return 0;
    }

    /** The scripts handed to evalString so far, oldest first. */
    public static List<String> evaluated() {
        synchronized (EVALUATED) {
            return new ArrayList<>(EVALUATED);
        }
    }
}
