package com.velmeren.room.entity;

/**
 * checkroom 返回的腾讯IM配置
 */
public class TencentConfigEntity {
}
