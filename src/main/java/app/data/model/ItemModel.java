package app.data.model;

import java.util.List;

/**
 * One entry of the emoji lists and of the emoji history: its text (the emoji itself), the item it
 * stands for, and the entries grouped under it.
 */
public interface ItemModel {

    /** The text this entry puts into a prompt. */
    String getText();

    /** The item this entry stands for; a plain entry returns itself. */
    ItemModel getBase();

    /** The entries grouped under this one; empty for a plain entry. */
    List<ItemModel> getChildren();
}
