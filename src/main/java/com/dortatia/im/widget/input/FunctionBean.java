/*
 * Pairs a drawable resource id with a string resource id for one function button; FunctionAdapter
 * reads them to set a grid cell's icon and label, and setters can replace either one.
 */
package com.dortatia.im.widget.input;

public class FunctionBean {

    private int imgIds;// 图标索引
    private int textIds;// 文字索引

    public FunctionBean(int imgIds, int textIds) {
        this.imgIds = imgIds;
        this.textIds = textIds;
    }

    public int getImgIds() {
        return imgIds;
    }

    public void setImgIds(int imgIds) {
        this.imgIds = imgIds;
    }

    public int getTextIds() {
        return textIds;
    }

    public void setTextIds(int textIds) {
        this.textIds = textIds;
    }

    @Override
    public String toString() {
        return "FunctionBean{" +
                "imgIds=" + imgIds +
                ", textIds=" + textIds +
                '}';
    }
}
