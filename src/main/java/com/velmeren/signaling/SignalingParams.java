package com.velmeren.signaling;

/**
 * 信令通道初始化参数的基类
 */
public abstract class SignalingParams {
}
