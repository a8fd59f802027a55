/*
 * Immutable value pairing a filter's integer position with its display name. Equality and hashing
 * both use the two fields, so two options match only when their index and name both agree.
 */
package app.camera.filter;

import lib.runtime.checks.TextUtils2;

public final class FilterOption {
   public final int index;

   public final String name;

   public final int getIndex() {
      return this.index;
   }

   public final String getName() {
      return this.name;
   }

   public FilterOption(int index, String name) {
      TextUtils2.checkNotNullParameter(name, "name");
      this.index = index;
      this.name = name;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FilterOption)) {
         return false;
      } else {
         FilterOption option = (FilterOption)other;
         // The int index is compared first, so the name check runs only when the indices are
         // equal.
         if (this.index != option.index) {
            return false;
         } else if (!TextUtils2.areEqual(this.name, option.name)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Mixes the fields as index times 31 plus the name's hash. For example, index 2 with a name
      // hashing to 5 gives 67. Large values wrap on int overflow.
      return this.index * 31 + this.name.hashCode();
   }

   @Override
   public String toString() {
      return "FilterOption(index=" + this.index + ", name=" + this.name + ")";
   }
}
