/*
 * Key made of two nullable strings, compared and hashed field by field so it can take part in
 * AdPlacement's own equality and hash.
 */
package app.ads.model.request;

import runtime.jvm.internal.Checks;

import app.camera.ui.StringHelper;

public final class PlacementKey {
    public final String navController;
    public final String navBackStack;

    public PlacementKey(String navController, String navBackStack) {
        this.navController = navController;
        this.navBackStack = navBackStack;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlacementKey)) {
            return false;
        }
        PlacementKey other = (PlacementKey) o;
        if (!Checks.checkEquals(navController, other.navController)) {
            return false;
        }
        if (!Checks.checkEquals(navBackStack, other.navBackStack)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so PlacementKey(null, null) hashes to 0 and PlacementKey(null,
        // b) to b.hashCode().
        int result = navController == null ? 0 : navController.hashCode();
        result = 31 * result + (navBackStack != null ? navBackStack.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Places both fields between transformed labels and a closing parenthesis; a null field
        // prints as "null".
        return StringHelper.transform("") + navController + StringHelper.transform("") + navBackStack + ")";
    }
}
