/*
 * Lifecycle and configuration calls a renderer receives.
 */
package app.render.texture;

public interface RenderCallback {
    void create();
    void destroy();
    void setTextureMode(int textureMode);
    void resize(int width, int height);
}
