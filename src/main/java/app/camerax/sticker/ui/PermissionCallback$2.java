/*
 * Initializer for the fragment's lazy sticker list: each call returns a new empty ArrayList, and
 * the Lazy holding it calls it once.
 */
package app.camerax.sticker.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import editor.feature.sticker.view.StickerView;

public final class PermissionCallback$2 extends Lambda<List<StickerView>>
    implements Function0<List<StickerView>> {
  public static final PermissionCallback$2 INSTANCE = new PermissionCallback$2();

  @Override
  public final List<StickerView> invoke() {
    return new ArrayList<>();
  }

  public PermissionCallback$2() {
    super(0);
  }
}
