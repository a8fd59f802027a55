/*
 * A plain value class for one couplet entry: a title, first and last lines, a keyword and a
 * selection flag, compared and hashed by all five fields. It shares its simple name with the class
 * nested in AnalyticsTracker, and inside AnalyticsTracker the nested one takes precedence.
 */
package app.config.loader;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 联对信息
 **/
public final class PermissionItem implements Serializable {
   public String title;
   public String firstCouplet;
   public String lastCouplet;
   public String keyWord;
   public boolean isSelected;
   /**
    * Intrinsics.areEqual makes fields that are both null count as equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof PermissionItem)) return false;
      PermissionItem coupletsInfo = (PermissionItem) other;
      if (!Intrinsics.areEqual(this.title, coupletsInfo.title)) return false;
      if (!Intrinsics.areEqual(this.firstCouplet, coupletsInfo.firstCouplet)) return false;
      if (!Intrinsics.areEqual(this.lastCouplet, coupletsInfo.lastCouplet)) return false;
      if (!Intrinsics.areEqual(this.keyWord, coupletsInfo.keyWord)) return false;
      return this.isSelected == coupletsInfo.isSelected;
   }

   /**
    * Each null string contributes 0, so an object with all fields at their defaults hashes to 0.
    */
   @Override
   public int hashCode() {
      int temp;
      temp = title != null ? title.hashCode() : 0;
      temp = temp * 31 + (firstCouplet != null ? firstCouplet.hashCode() : 0);
      temp = temp * 31 + (lastCouplet != null ? lastCouplet.hashCode() : 0);
      temp = temp * 31 + (keyWord != null ? keyWord.hashCode() : 0);
      temp = temp * 31 + (isSelected ? 1 : 0);
      return temp;
   }

   /**
    * Labels the output CoupletsInfo rather than the class name.
    */
   @Override
   public String toString() {
      return "CoupletsInfo(title=" + this.title + ", firstCouplet=" + this.firstCouplet + ", lastCouplet=" + this.lastCouplet + ", keyWord=" + this.keyWord + ", isSelected=" + this.isSelected + ")";
   }


}
