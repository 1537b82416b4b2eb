/*
 * Stand-in for EasyFloat's ShowPattern (com.github.princekin-f:EasyFloat, not served by the registry): where
 * a floating window is shown. Only CURRENT_ACTIVITY (inside the activity that created it) is used.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY
}
