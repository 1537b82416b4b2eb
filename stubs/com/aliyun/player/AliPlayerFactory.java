/*
 * Stand-in for Aliyun player's factory (com.aliyun.player.AliPlayerFactory): makes the stand-in
 * player (StandInAliPlayer), which plays a file's length without decoding it.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInAliPlayer();
    }
}
