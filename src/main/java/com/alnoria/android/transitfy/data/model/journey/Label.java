package com.alnoria.android.transitfy.data.model.journey;

/**
 * A named item with a colour and an icon or file address, such as a network map.
 */
public class Label {
    private String text;
    private String color;
    private String icon;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
