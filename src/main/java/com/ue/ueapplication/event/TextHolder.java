/*
 * Wraps a single string set at construction, with no setter to change it.
 */
package com.ue.ueapplication.event;

public class TextHolder {

    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
