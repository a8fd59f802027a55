/*
 * Base for per-type row binders; the layout id doubles as the view type, which MultiTypeAdapter
 * inflates.
 */
package app.ui.model;

public abstract class ItemBinder<Model> {
    public abstract int getLayoutId();

    public abstract void bind(Model model, ItemViewHolder holder);

    public int getViewType(Model model) {
        return getLayoutId();
    }

    public void onBind(int position, Model model, ItemViewHolder holder) {
        bind(model, holder);
    }
}
