/*
 * Names each kind of tool that can be minimized; the values key the strip's map and reconnect
 * list.
 */
package com.zalnotra.toolcase.minimize;

public enum ToolsMinimizeType {
    answer,
    group_random,
    group_manual,
    small_white_board,
    synchronous_edit,
    wei_qi;
}
