package com.vanniktech.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vanniktech Emoji library's Emoji (not served): one emoji by its text. It is an
 * entry of the app's emoji lists (app.data.category.ItemModel), as the app's lists hold it.
 */
public class Emoji implements app.data.category.ItemModel {
    public final String unicode;
    public final String name;

    public Emoji(String unicode) {
        this(unicode, unicode);
    }

    public Emoji(String unicode, String name) {
        this.unicode = unicode;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getUnicode() {
        return unicode;
    }

    @Override
    public String getText() {
        return unicode;
    }

    @Override
    public app.data.model.ItemModel getBase() {
        return this;
    }

    @Override
    public List<app.data.model.ItemModel> getChildren() {
        return new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emoji && unicode.equals(((Emoji) o).unicode);
    }

    @Override
    public int hashCode() {
        return unicode.hashCode();
    }

    @Override
    public String toString() {
        return unicode;
    }
}
