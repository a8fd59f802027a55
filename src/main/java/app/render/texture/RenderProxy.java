/*
 * Wraps an optional renderer callback together with an ActivityResolver and forwards each
 * lifecycle call to both. The resolver is always created, while every delegate call is guarded, so
 * with a null delegate the resolver handles the calls alone. Texture modes go either through the
 * resolver's mapping to the delegate or straight to the resolver.
 */
package app.render.texture;

import app.render.texture.filter.ActivityResolver;
import app.render.util.PermissionCallback;

public class RenderProxy implements RenderCallback {

    public RenderCallback delegate;
    public ActivityResolver resolver;

    public RenderProxy(RenderCallback delegate) {
        this.delegate = delegate;
        this.resolver = new ActivityResolver();
        if (delegate != null) {
            PermissionCallback.request(resolver.getActivity(), false, true);
        }
    }

    @Override
    public void create() {
        // The resolver is set up before the delegate, and destroy tears them down in the reverse
        // order.
        resolver.create();
        if (delegate != null) delegate.create();
    }

    @Override
    public void destroy() {
        if (delegate != null) delegate.destroy();
        resolver.destroy();
    }

    @Override
    public void setTextureMode(int textureMode) {
        // With a delegate, the resolver's mapped value is passed on instead of being applied here
        if (delegate != null) {
            delegate.setTextureMode(resolver.mapMode(textureMode));
        } else {
            resolver.setTextureMode(textureMode);
        }
    }

    @Override
    public void resize(int width, int height) {
        resolver.resize(width, height);
        if (delegate != null) delegate.resize(width, height);
    }

    public ActivityResolver getResolver() {
        return resolver;
    }

    public void applyTextureMode(int textureMode) {
        // Values other than 0, 1 and 2 leave the resolver's mode unchanged.
        if (textureMode == 2) {
            resolver.setMode(PermissionCallback.getMode2());
        } else if (textureMode == 1) {
            resolver.setMode(PermissionCallback.getMode1());
        } else if (textureMode == 0) {
            resolver.setMode(PermissionCallback.getMode0());
        }
    }

    public float[] getCoords() {
        return resolver.getCoords();
    }
}
