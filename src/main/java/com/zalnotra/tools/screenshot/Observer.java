/*
 * Callback that receives the File of a finished screenshot.
 */
package com.zalnotra.tools.screenshot;

import java.io.File;

/**
 * 截图完成的回调
 */
public interface Observer {

    void action(File file);
}
