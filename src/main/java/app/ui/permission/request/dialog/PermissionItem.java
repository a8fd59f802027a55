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
    /** Row texts and icons (resource ids) as the list dialog shows them. */
    public int descRes;
    public int selectedIconRes;
    public int unselectedIconRes;
    /** Colour values: text and row colours once granted, and while not (unselectedColor also tints the icon). */
    public int selectedTitleColor;
    public int selectedDescColor;
    public int selectedBgColor;
    public int unselectedColor;
    public int unselectedDescColor;
    public int unselectedBgColor;
}
