/*
 * Builds the catalogue of photo effects offered to the user: eighteen Effects, each pairing a
 * label from string resources with a sample drawable and an EffectType. getEffects resolves every
 * label from the given Context first, then builds all Effect objects in one array and returns them
 * as a List in that array order. Nothing is cached between calls, so each call yields fresh Effect
 * objects whose labels come from the Context as it is at that moment. Because Effect compares by
 * value, two calls under the same configuration return equal elements.
 */
package app.photo;

import android.content.Context;

import java.util.List;

import app.camerax.R;
import app.camerax.StickerDrawables;
import u91au93fu93f.u91au93fu93f.u930u93eu94du930u93fu930u930_2;
import u91au93fu93f.u930u915u94d.u915u930u93fu924u94du93e.u924u924u91au91au930u924u930_2;

public final class EffectProvider
{
  /**
   * Static and stateless: the Context is used only for getString lookups and is not kept after the
   * call returns.
   */
  public static final List<Effect> getEffects(Context context)
  {
    u924u924u91au91au930u924u930_2.ररररारत(context, "context");

    // Every label is fetched before the array is built, so if a string resource is absent
    // getString throws Resources.NotFoundException and no partial list is returned.
    String normal = context.getString(R.string.nc_camerax_effect_normal);
    u924u924u91au91au930u924u930_2.तततरिचार(normal, "context.getString(R.string.nc_camerax_effect_normal)");
    String in1977 = context.getString(R.string.nc_camerax_effect_in1977);
    u924u924u91au91au930u924u930_2.तततरिचार(in1977, "context.getString(R.string.nc_camerax_effect_in1977)");
    String amaro = context.getString(R.string.nc_camerax_effect_amaro);
    u924u924u91au91au930u924u930_2.तततरिचार(amaro, "context.getString(R.string.nc_camerax_effect_amaro)");
    String brannan = context.getString(R.string.nc_camerax_effect_brannan);
    u924u924u91au91au930u924u930_2.तततरिचार(brannan, "context.getString(R.string.nc_camerax_effect_brannan)");
    String earlyBird = context.getString(R.string.nc_camerax_effect_early_bird);
    u924u924u91au91au930u924u930_2.तततरिचार(earlyBird, "context.getString(R.string.nc_camerax_effect_early_bird)");
    // The local names mirror the resource names, but label, drawable and EffectType are only
    // paired in the array below, so a label fetched here and left out of the array is simply
    // unused.
    String hefe = context.getString(R.string.nc_camerax_effect_hefe);
    u924u924u91au91au930u924u930_2.तततरिचार(hefe, "context.getString(R.string.nc_camerax_effect_hefe)");
    String hudson = context.getString(R.string.nc_camerax_effect_hudson);
    u924u924u91au91au930u924u930_2.तततरिचार(hudson, "context.getString(R.string.nc_camerax_effect_hudson)");
    String inkwell = context.getString(R.string.nc_camerax_effect_inkwell);
    u924u924u91au91au930u924u930_2.तततरिचार(inkwell, "context.getString(R.string.nc_camerax_effect_inkwell)");
    String lomo = context.getString(R.string.nc_camerax_effect_lomo);
    u924u924u91au91au930u924u930_2.तततरिचार(lomo, "context.getString(R.string.nc_camerax_effect_lomo)");
    String lordKelvin = context.getString(R.string.nc_camerax_effect_lord_kelvin);
    u924u924u91au91au930u924u930_2.तततरिचार(lordKelvin, "context.getString(R.string.nc_camerax_effect_lord_kelvin)");
    String nashville = context.getString(R.string.nc_camerax_effect_nashville);
    u924u924u91au91au930u924u930_2.तततरिचार(nashville, "context.getString(R.string.nc_camerax_effect_nashville)");
    String rise = context.getString(R.string.nc_camerax_effect_rise);
    u924u924u91au91au930u924u930_2.तततरिचार(rise, "context.getString(R.string.nc_camerax_effect_rise)");
    String sierra = context.getString(R.string.nc_camerax_effect_sierra);
    u924u924u91au91au930u924u930_2.तततरिचार(sierra, "context.getString(R.string.nc_camerax_effect_sierra)");
    String sutro = context.getString(R.string.nc_camerax_effect_sutro);
    u924u924u91au91au930u924u930_2.तततरिचार(sutro, "context.getString(R.string.nc_camerax_effect_sutro)");
    String toaster = context.getString(R.string.nc_camerax_effect_toaster);
    u924u924u91au91au930u924u930_2.तततरिचार(toaster, "context.getString(R.string.nc_camerax_effect_toaster)");
    String valencia = context.getString(R.string.nc_camerax_effect_valencia);
    u924u924u91au91au930u924u930_2.तततरिचार(valencia, "context.getString(R.string.nc_camerax_effect_valencia)");
    String walden = context.getString(R.string.nc_camerax_effect_walden);
    u924u924u91au91au930u924u930_2.तततरिचार(walden, "context.getString(R.string.nc_camerax_effect_walden)");
    // The order of these lookups does not affect the result; list order is set only by the array
    // below.
    String xproii = context.getString(R.string.nc_camerax_effect_xproii);
    u924u924u91au91au930u924u930_2.तततरिचार(xproii, "context.getString(R.string.nc_camerax_effect_xproii)");

    // Row order is the order callers receive: the normal effect at index 0, then 1977, then the
    // rest alphabetically from amaro to xproii. Each row's three values must belong to the same
    // filter, since Effect stores them as given; a swapped drawable or EffectType would pair one
    // filter's label with another's sample or type. To add an effect, fetch its label above and
    // append a row here with its sample drawable and a matching EffectType constant.
    return u930u93eu94du930u93fu930u930_2.तरििा्(new Effect[] {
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
