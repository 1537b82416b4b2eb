package com.velmeren.room.entity;

/**
 * 房间的商品链接
 */
public class ShopLinkBean {
}
