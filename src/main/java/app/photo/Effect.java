/*
 * Holds one photo effect choice as an immutable value: a display name, a drawable resource id for
 * its sample image, and an EffectType. Equality and hashing use all three fields, so two instances
 * built from the same inputs compare equal. Being Parcelable lets an Effect travel through Android
 * intents and bundles. Parcel writing and CREATOR reading must keep the same field order: string,
 * int, then the type's name string.
 */
package app.photo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import kotlin.jvm.internal.Intrinsics;

public final class Effect implements Parcelable
{
  public final String name;
  public final int    sampleResourceId;
  public final EffectType type;

  public Effect(String name, @DrawableRes int sampleResourceId, EffectType type)
  {
    // These checks throw before any field is set, so a constructed Effect never holds a null name
    // or type.
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(type, "type");
    this.name             = name;
    this.sampleResourceId = sampleResourceId;
    this.type             = type;
  }

  public final String getName() {
    return this.name;
  }

  public final EffectType getType() {
    return this.type;
  }

  public final int getSampleResourceId() {
    return this.sampleResourceId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof Effect)) {
      return false;
    }

    Effect effect = (Effect) o;

    if      (!Intrinsics.areEqual(this.name, effect.name)) { return false; }
    else if (this.sampleResourceId != effect.sampleResourceId) { return false; }
    else if (this.type != effect.type)                         { return false; }

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three fields with the multiplier 31, matching the fields equals compares.
    return ((this.name.hashCode() * 31 + this.sampleResourceId) * 31 + this.type.hashCode());
  }

  @Override
  public String toString() {
    return "Effect(name=" + this.name + ", sampleResourceId=" + this.sampleResourceId + ", type=" + this.type + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.name);
    out.writeInt(this.sampleResourceId);
    // The type is stored by constant name, so EffectType.valueOf on read throws if no constant has
    // that name.
    out.writeString(this.type.name());
  }

  public static final Creator<Effect> CREATOR = new Creator<Effect>() {
    @Override
    public Effect createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reads back in the write order; swapping any two reads would misassign fields or fail in
      // valueOf.
      return new Effect(parcel.readString(), parcel.readInt(), EffectType.valueOf(parcel.readString()));
    }
    @Override
    public Effect[] newArray(int size) {
      return new Effect[size];
    }
  };
}
