/*
 * Stand-in for Aliyun player's VOD player (com.aliyun.player.AliPlayer): an IPlayer that takes an
 * address or a VOD source.
 */
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);
}
