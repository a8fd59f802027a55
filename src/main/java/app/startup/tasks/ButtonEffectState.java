package app.startup.tasks;

/**
 * A layout an app hands the ad screens to show their ad in: the container, the id of the ad's view (splash),
 * and the ids of a native ad's views in it (the media view's id travels as repeatCount; a closeId of 0 means none).
 */
public abstract class ButtonEffectState extends AdContainer {
    public int adViewId;
    public int titleId, descId, iconId, ctaId, choiceId, closeId;
}
