/*
 * Builds the fixed catalogue of 18 photo effects offered to the user. Each entry pairs a label
 * from the context's string resources with a sample drawable from StickerDrawables and the
 * matching EffectType. The list order is the order written, with NORMAL first. Each call looks the
 * labels up again, so they follow the context's current resource configuration.
 */
package app.photo;

import android.content.Context;

import java.util.List;

import app.camerax.R;
import app.camerax.StickerDrawables;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EffectProvider
{
  /**
   * Returns a new list on every call. The 18 label strings are all resolved and checked first, and
   * only then are the Effect objects built in one list expression.
   */
  public static final List<Effect> getEffects(Context context)
  {
    Intrinsics.checkNotNullParameter(context, "context");

    String normal = context.getString(R.string.nc_camerax_effect_normal);
    // Each lookup is checked at once; a null result throws with the quoted expression as its
    // message, before any Effect exists. The same pattern repeats for every label below.
    Intrinsics.checkNotNullExpressionValue(normal, "context.getString(R.string.nc_camerax_effect_normal)");
    String in1977 = context.getString(R.string.nc_camerax_effect_in1977);
    Intrinsics.checkNotNullExpressionValue(in1977, "context.getString(R.string.nc_camerax_effect_in1977)");
    String amaro = context.getString(R.string.nc_camerax_effect_amaro);
    Intrinsics.checkNotNullExpressionValue(amaro, "context.getString(R.string.nc_camerax_effect_amaro)");
    String brannan = context.getString(R.string.nc_camerax_effect_brannan);
    Intrinsics.checkNotNullExpressionValue(brannan, "context.getString(R.string.nc_camerax_effect_brannan)");
    String earlyBird = context.getString(R.string.nc_camerax_effect_early_bird);
    Intrinsics.checkNotNullExpressionValue(earlyBird, "context.getString(R.string.nc_camerax_effect_early_bird)");
    String hefe = context.getString(R.string.nc_camerax_effect_hefe);
    Intrinsics.checkNotNullExpressionValue(hefe, "context.getString(R.string.nc_camerax_effect_hefe)");
    String hudson = context.getString(R.string.nc_camerax_effect_hudson);
    Intrinsics.checkNotNullExpressionValue(hudson, "context.getString(R.string.nc_camerax_effect_hudson)");
    String inkwell = context.getString(R.string.nc_camerax_effect_inkwell);
    Intrinsics.checkNotNullExpressionValue(inkwell, "context.getString(R.string.nc_camerax_effect_inkwell)");
    String lomo = context.getString(R.string.nc_camerax_effect_lomo);
    Intrinsics.checkNotNullExpressionValue(lomo, "context.getString(R.string.nc_camerax_effect_lomo)");
    String lordKelvin = context.getString(R.string.nc_camerax_effect_lord_kelvin);
    Intrinsics.checkNotNullExpressionValue(lordKelvin, "context.getString(R.string.nc_camerax_effect_lord_kelvin)");
    String nashville = context.getString(R.string.nc_camerax_effect_nashville);
    Intrinsics.checkNotNullExpressionValue(nashville, "context.getString(R.string.nc_camerax_effect_nashville)");
    String rise = context.getString(R.string.nc_camerax_effect_rise);
    Intrinsics.checkNotNullExpressionValue(rise, "context.getString(R.string.nc_camerax_effect_rise)");
    String sierra = context.getString(R.string.nc_camerax_effect_sierra);
    Intrinsics.checkNotNullExpressionValue(sierra, "context.getString(R.string.nc_camerax_effect_sierra)");
    String sutro = context.getString(R.string.nc_camerax_effect_sutro);
    Intrinsics.checkNotNullExpressionValue(sutro, "context.getString(R.string.nc_camerax_effect_sutro)");
    String toaster = context.getString(R.string.nc_camerax_effect_toaster);
    Intrinsics.checkNotNullExpressionValue(toaster, "context.getString(R.string.nc_camerax_effect_toaster)");
    String valencia = context.getString(R.string.nc_camerax_effect_valencia);
    Intrinsics.checkNotNullExpressionValue(valencia, "context.getString(R.string.nc_camerax_effect_valencia)");
    String walden = context.getString(R.string.nc_camerax_effect_walden);
    Intrinsics.checkNotNullExpressionValue(walden, "context.getString(R.string.nc_camerax_effect_walden)");
    String xproii = context.getString(R.string.nc_camerax_effect_xproii);
    // Last label lookup; adding an effect needs a string here, a drawable in StickerDrawables and
    // a constant in EffectType, all joined in the list below.
    Intrinsics.checkNotNullExpressionValue(xproii, "context.getString(R.string.nc_camerax_effect_xproii)");

    // Entries keep this order, so index 0 is always the NORMAL effect and the others follow as
    // listed. Each row must pair a label, a sample drawable and an EffectType for the same effect;
    // a mismatch still compiles, so the label and type shown together would disagree. Since Effect
    // equality covers all three fields, two calls under the same resource configuration return
    // equal lists.
    return CollectionsKt.listOf(new Effect[] {
        new Effect(normal,     StickerDrawables.nc_camerax_effect_normal,      EffectType.NORMAL),
        new Effect(in1977,     StickerDrawables.nc_camerax_effect_in1977,      EffectType.I_1977),
        new Effect(amaro,      StickerDrawables.nc_camerax_effect_amaro,       EffectType.I_AMARO),
        new Effect(brannan,    StickerDrawables.nc_camerax_effect_brannan,     EffectType.I_BRANNAN),
        new Effect(earlyBird,  StickerDrawables.nc_camerax_effect_early_bird,  EffectType.I_EARLYBIRD),
        new Effect(hefe,       StickerDrawables.nc_camerax_effect_hefe,        EffectType.I_HEFE),
        new Effect(hudson,     StickerDrawables.nc_camerax_effect_hudson,      EffectType.I_HUDSON),
        new Effect(inkwell,    StickerDrawables.nc_camerax_effect_inkwell,     EffectType.I_INKWELL),
        new Effect(lomo,       StickerDrawables.nc_camerax_effect_lomo,        EffectType.I_LOMO),
        new Effect(lordKelvin, StickerDrawables.nc_camerax_effect_lord_kelvin, EffectType.I_LORDKELVIN),
        new Effect(nashville,  StickerDrawables.nc_camerax_effect_nashville,   EffectType.I_NASHVILLE),
        new Effect(rise,       StickerDrawables.nc_camerax_effect_rise,        EffectType.I_RISE),
        new Effect(sierra,     StickerDrawables.nc_camerax_effect_sierra,      EffectType.I_SIERRA),
        new Effect(sutro,      StickerDrawables.nc_camerax_effect_sutro,       EffectType.I_SUTRO),
        new Effect(toaster,    StickerDrawables.nc_camerax_effect_toaster,     EffectType.I_TOASTER),
        new Effect(valencia,   StickerDrawables.nc_camerax_effect_valencia,    EffectType.I_VALENCIA),
        new Effect(walden,     StickerDrawables.nc_camerax_effect_walden,      EffectType.I_WALDEN),
        new Effect(xproii,     StickerDrawables.nc_camerax_effect_xproii,      EffectType.I_XPROII)
    });
  }
}
