/*
 * Holds one text string, given at construction and read through getText; the no-argument
 * constructor leaves it null.
 */
package com.jalrolix.xcode.model;

public final class Label {

    private String text;

    public Label() {

    }

    public Label(final String text) {

        this.text = text;
    }

    /**
     * @return the text
     */
    public final String getText() {

        return this.text;
    }

}
