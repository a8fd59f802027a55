package app.ui.permission.request.dialog;

public class PermissionItem {
    /**
     * When required is true, requestItems reads only the first entry, so it must not be empty.
     */
    public String[] permissions;
    public int rank;
    public boolean required;
    public int role;
    public int titleRes;
    public int messageRes;
    public int style;
    public int flags;
    public int color;
    public int iconRes;
    public int groupId;
    public int order;
    public int priority;
    /** Row text and icon (resource ids) as the list dialog shows them; iconRes is the icon while not granted. */
    public int subtitleRes;
    public int selectedIconRes;
    /**
     * Colour values: titleColor/subtitleColor while not granted (titleColor also tints the icon), the
     * *TextColor ones once granted; the row takes accentColor once granted, commonColor while not.
     */
    public int titleColor;
    public int titleTextColor;
    public int subtitleColor;
    public int subtitleTextColor;
    public int accentColor;
    public int commonColor;
}
