package app.core.ui.permission.dialog;

/**
 * One group of runtime permissions asked together, with how its row looks. Colours are colour
 * values, the *Res fields resource ids.
 */
public class PermissionItem {
    public String[] permissions;
    /** A required group must be granted for the screen to count as done. */
    public boolean required;
    public int titleRes;
    /** Background of the title line; titleTextColor is its text. */
    public int titleColor;
    public int titleTextColor;
    public int subtitleRes;
    public int subtitleColor;
    public int subtitleTextColor;
    /** Row colour once the group is granted; commonColor while it is not. */
    public int accentColor;
    public int commonColor;
    public int iconRes;
    public int selectedIconRes;
}
