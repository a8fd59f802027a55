/*
 * Tree node for a menu, each carrying a name, content, icon URL and title plus an optional list of
 * child nodes. The JSON constructor builds the whole tree recursively, descending into every
 * object in a children array. Callers walk the tree through getChildren, which is null for a node
 * parsed without a children array.
 */
package app.ai.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuNode implements Serializable {
    public String iconUrl;

    public String name;

    public String content;

    public String title;

    public ArrayList<MenuNode> children;

    public MenuNode(String name, String content, String iconUrl, String title,
            ArrayList<MenuNode> children) {
        this.name = name;
        this.content = content;
        this.iconUrl = iconUrl;
        this.title = title;
        this.children = children;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getName() {
        return name;
    }

    public final ArrayList<MenuNode> getChildren() {
        return children;
    }

    public final String getContent() {
        return content;
    }

    public final void setChildren(ArrayList<MenuNode> children) {
        this.children=children;
    }

    public final String getTitle() {
        return title;
    }

    // Each set bit of mask replaces the matching argument with null.
    public MenuNode(String name, String content, String iconUrl, String title, ArrayList children, int mask,
            DefaultConstructorMarker marker) {
        // With mask 31, which sets bits 1, 2, 4, 8 and 16, every argument becomes null; both the
        // no-argument and the JSON constructors rely on this.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : content, (mask & 4) != 0 ? null : iconUrl,
                (mask & 8) != 0 ? null : title, (mask & 0x10) != 0 ? null : children);
    }

    public MenuNode(JSONObject json) {
        this(null, null,null, null,null,31, null);
        name = json.optString("name");
        content = json.optString("content");
        iconUrl = json.optString("iconUrl");
        title = json.optString("title");
        // children stays null when the key is missing or not an array; a present array, even an
        // empty one, gives a non-null list.
        JSONArray childArray = json.optJSONArray("children");
        if (childArray != null) {
            children = new ArrayList<>();
            int size = childArray.length();
            int i = 0;
            while (i < size) {
                int index = i++;
                JSONObject jsObject = childArray.optJSONObject(index);
                // Entries that are not JSON objects are skipped, so a children array holding one
                // object and the number 5 gives one child.
                if (jsObject != null) {
                    MenuNode childNode = new MenuNode(jsObject);
                    // Reads the list created just above, so nodes are added to this node's own
                    // children.
                    ArrayList<MenuNode> children = getChildren();
                    if (children != null) {
                        children.add(childNode);
                    }
                }
            }
        }
    }

    public MenuNode() {
        this(null, null, null, null, null, 31, null);
    }
}
