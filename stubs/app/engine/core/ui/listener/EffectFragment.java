package app.engine.core.ui.listener;

/** Stand-in for the picture-selector library's EffectFragment (not served; the app calls it under app.engine.core.ui): result of a permission request. */
public interface EffectFragment {
    void onResult(String[] permissions, boolean granted);
}
