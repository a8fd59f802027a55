package app.item.RequestFilter;

/**
 * The list entry MultiTypeAdapter falls back on when an entry's own class has no binder; the same
 * entry type as app.data.model.ItemModel, which the emoji history holds.
 */
public interface ItemModel extends app.data.model.ItemModel {
}
