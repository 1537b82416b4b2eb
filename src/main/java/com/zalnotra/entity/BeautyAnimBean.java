/*
 * Holds one beauty-filter entry. It is either a network mask, described by an image URL, a
 * download flag and a zip URL, or a local item, described by a name and two drawable resource ids.
 * The two constructors fill disjoint sets of fields.
 */
package com.zalnotra.entity;

/**
 * 美颜动画实体类
 */
public class BeautyAnimBean {
    public String imgUrl;//图片地址
    public String beautyName; //美颜名称
    public int imgResDefault;//图片本地默认状态下资源id
    public int imgResSelect;//图片本地选中状态下资源id
    public boolean isDownload;//面具是否下载
    public String zipUrl;//美颜面具下载地址

    /**
     * 网络美颜面具
     */
    public BeautyAnimBean(String imgUrl, boolean isDownload, String zipUrl) {
        this.imgUrl = imgUrl;
        this.isDownload = isDownload;
        this.zipUrl = zipUrl;
    }


    /**
     * 本地资源美颜
     */
    public BeautyAnimBean(String beautyName, int imgResDefault, int imgResSelect) {
        this.beautyName = beautyName;
        this.imgResDefault = imgResDefault;
        this.imgResSelect = imgResSelect;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public int getImgResDefault() {
        return imgResDefault;
    }

    public void setImgResDefault(int imgResDefault) {
        this.imgResDefault = imgResDefault;
    }

    public int getImgResSelect() {
        return imgResSelect;
    }

    public void setImgResSelect(int imgResSelect) {
        this.imgResSelect = imgResSelect;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isDownload() {
        return this.isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
