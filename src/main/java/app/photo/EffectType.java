package app.photo;

/**
 * The photo effects the editor offers: NORMAL leaves the photo as it is, each I_ constant names
 * one of the classic film looks. Effect parcels the constant by its name.
 */
public enum EffectType {
    NORMAL,
    I_1977,
    I_AMARO,
    I_BRANNAN,
    I_EARLYBIRD,
    I_HEFE,
    I_HUDSON,
    I_INKWELL,
    I_LOMO,
    I_LORDKELVIN,
    I_NASHVILLE,
    I_RISE,
    I_SIERRA,
    I_SUTRO,
    I_TOASTER,
    I_VALENCIA,
    I_WALDEN,
    I_XPROII
}
