package app.data.category;

/** An emoji of the emoji groups (ResourceProvider.getGroups) with its name, which the search matches. */
public interface ItemModel extends app.item.RequestFilter.ItemModel {
    String getName();
}
