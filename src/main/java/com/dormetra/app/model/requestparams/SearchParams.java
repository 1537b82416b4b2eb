/*
 * Search request fields, extending BaseParams, each mapped by Gson to its SerializedName key;
 * every filter is a String, so numeric codes such as music_style 0 to 2 or teach_type 0 to 2
 * travel as text, and a ratio is passed in a form like 5/4.
 */
package com.dormetra.app.model.requestparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchParams extends BaseParams{

    /**
     * 搜索关键字
     */
    @Expose
    @SerializedName("keyword")
    public String keyword;

    /**
     * 乐谱类型
     * 0：R系列
     * 1：HD系列
     * PC端提交时请不要提交该参数
     */
    @Expose
    @SerializedName("music_genre")
    public String music_genre;

    /**
     * 难易程度
     * 0：易
     * 1：中
     * 2：难
     */
    @Expose
    @SerializedName("music_style")
    public String music_style;

    /**
     * 搜索比例
     * 例：5/4
     */
    @Expose
    @SerializedName("ratio")
    public String ratio;

    /**
     * 授课类型
     * 0. 所有类型
     * 1：线下
     * 2：线上
     */
    @Expose
    @SerializedName("teach_type")
    public String teach_type;

    /**
     * These getters only return the public fields, which callers can also read directly, so no
     * value is ever computed or defaulted here.
     */
    public String getKeyword() {
        return keyword;
    }

    public String getMusic_genre() {
        return music_genre;
    }

    public String getMusic_style() {
        return music_style;
    }

    public String getRatio() {
        return ratio;
    }

    public String getTeach_type() {
        return teach_type;
    }

    /**
     * Setters store the argument unchanged with no validation; passing null leaves that filter
     * null, and Gson with default settings then omits it from the request body.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMusic_genre(String music_genre) {
        this.music_genre = music_genre;
    }

    public void setMusic_style(String music_style) {
        this.music_style = music_style;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setTeach_type(String teach_type) {
        this.teach_type = teach_type;
    }
}
