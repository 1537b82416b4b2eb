/*
 * Mutable holder for one whiteboard option: an int image value, a name, a type and a selected
 * flag. The constructor takes all four values with no defaults or checks. The public fields can be
 * read or changed directly or through the matching getters and setters, so any code holding the
 * object can flip the selection.
 */
package com.zalnotra.entity;

public class WhiteBoardChangeBean {
    public int whiteBoardImg;
    public String whiteBoardName;
    public String whiteBoardType;
    public boolean whiteBoardSelect;

    public WhiteBoardChangeBean(int whiteBoardImg, String whiteBoardName, String whiteBoardType,boolean whiteBoardSelect) {
        this.whiteBoardImg = whiteBoardImg;
        this.whiteBoardName = whiteBoardName;
        this.whiteBoardType = whiteBoardType;
        this.whiteBoardSelect = whiteBoardSelect;
    }

    public int getWhiteBoardImg() {
        return whiteBoardImg;
    }

    public String getWhiteBoardName() {
        return whiteBoardName;
    }

    public String getWhiteBoardType() {
        return whiteBoardType;
    }

    public boolean isWhiteBoardSelect() {
        return whiteBoardSelect;
    }

    public void setWhiteBoardImg(int whiteBoardImg) {
        this.whiteBoardImg = whiteBoardImg;
    }

    public void setWhiteBoardName(String whiteBoardName) {
        this.whiteBoardName = whiteBoardName;
    }

    public void setWhiteBoardSelect(boolean whiteBoardSelect) {
        this.whiteBoardSelect = whiteBoardSelect;
    }

    public void setWhiteBoardType(String whiteBoardType) {
        this.whiteBoardType = whiteBoardType;
    }
}
