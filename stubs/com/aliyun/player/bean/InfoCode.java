/*
 * Stand-in for Aliyun player's info codes (com.aliyun.player.bean.InfoCode).
 */
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
