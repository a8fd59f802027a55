/*
 * Handles a tap on one row of the sticker picker. It first asks the fragment to add this row's
 * sticker to the photo. It then finds the first checked item in the shared list, unchecks it and
 * refreshes that row. Last, it checks the tapped position and refreshes it, so the adapter rebinds
 * both indicators.
 */
package app.camerax.sticker.ui;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.camerax.sticker.Sticker;

public final class PermissionCallback$1$1 extends Lambda implements Function1 {
  public final PermissionCallback fragment;

  public final Sticker sticker;

  public final List<PermissionCallback.Setup> items;

  public final PermissionCallback$1 adapter;

  /**
   * Row index captured when the row was bound; the shown code only toggles flags and never adds or
   * removes items, so it stays a valid index.
   */
  public final int position;

  @Override
  public Object invoke(Object view) {
    this.invoke((View) view);
    return Unit.INSTANCE;
  }

  // Adds the sticker and moves the checked mark to the clicked item.
  public final void invoke(View it) {
    Intrinsics.checkNotNullParameter(it, "it");
    PermissionCallback.attachSticker(this.fragment, this.sticker);
    // Linear scan for the first checked item, ending at -1 if none, e.g. flags [false, true,
    // false] give 1.
    Iterator<PermissionCallback.Setup> iterator = this.items.iterator();
    int checkedIndex = 0;
    while (true) {
      if (!iterator.hasNext()) {
        checkedIndex = -1;
        break;
      }
      if (iterator.next().isChecked()) {
        break;
      }
      checkedIndex++;
    }

    // Nothing is checked on the first tap; tapping the already checked row unchecks and then
    // rechecks the same row.
    if (checkedIndex != -1) {
      ((PermissionCallback.Setup) this.items.get(checkedIndex)).setChecked(false);
      this.adapter.notifyItemChanged(checkedIndex);
    }

    ((PermissionCallback.Setup) this.items.get(this.position)).setChecked(true);
    this.adapter.notifyItemChanged(this.position);
  }

  public PermissionCallback$1$1(
      PermissionCallback fragment,
      Sticker sticker,
      List<PermissionCallback.Setup> list,
      PermissionCallback$1 adapter,
      int position) {
    super(1);
    this.fragment = fragment;
    this.sticker = sticker;
    this.items = list;
    this.adapter = adapter;
    this.position = position;
  }
}
