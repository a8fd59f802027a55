/*
 * Builds the eight-float texture coordinate array for a quad from a RenderConfig: first the crop
 * rectangle, then mirroring, then rotation by permuting corner pairs. Every helper works on the
 * static coords field, which buildCoords assigns. Because of that, rotate, flip and setRect must
 * only run after coords points at an array of at least eight floats.
 */
package app.render.texture;

public class TextureCoords {

    /**
     * Shared by all calls. Each buildCoords call replaces it with the caller's array and edits
     * that array in place.
     */
    public static float[] coords;

    public static void rotate(int rotation) {
        switch (rotation) {
            // Corners shift cyclically: top-left takes the old bottom-left, bottom-left takes the
            // old bottom-right, bottom-right takes the old top-right, and top-right takes the old
            // top-left.
            case 90:
                float x1 = coords[0];
                float y1 = coords[1];
                coords[0] = coords[4];
                coords[1] = coords[5];
                coords[4] = coords[6];
                coords[5] = coords[7];
                coords[6] = coords[2];
                coords[7] = coords[3];
                coords[2] = x1;
                coords[3] = y1;
                break;
            case 180:
                swap(coords, 0, 6);
                swap(coords, 1, 7);
                swap(coords, 2, 4);
                swap(coords, 3, 5);
                break;
            case 270:
                // This case is the inverse of the 90 case. Any other value, including 0 or 360,
                // falls to default and changes nothing.
                x1 = coords[0];
                y1 = coords[1];
                coords[0] = coords[2];
                coords[1] = coords[3];
                coords[2] = coords[6];
                coords[3] = coords[7];
                coords[6] = coords[4];
                coords[7] = coords[5];
                coords[4] = x1;
                coords[5] = y1;
                break;
            default:
                break;
        }
    }

    // 2002 mirrors x, 2003 mirrors y, 2004 mirrors both; anything else leaves the coordinates as they are
    public static void flip(int flip) {
        switch (flip) {
            case 2002:
                swap(coords, 0, 2);
                swap(coords, 4, 6);
                break;
            case 2003:
                swap(coords, 1, 5);
                swap(coords, 3, 7);
                break;
            case 2004:
                swap(coords, 0, 2);
                swap(coords, 4, 6);
                swap(coords, 1, 5);
                swap(coords, 3, 7);
                break;
            default:
                break;
        }
    }

    public static void swap(float[] a, int i, int j) {
        float tmp = a[i];
        a[i] = a[j];
        a[j] = tmp;
    }


    // Vertex order: top-left, top-right, bottom-left, bottom-right
    public static void setRect(float left, float top, float width, float height) {
        // Example: a crop of (0.25, 0, 0.5, 1) gives right 0.75 and bottom 1, so coords become
        // 0.25,0, 0.75,0, 0.25,1, 0.75,1.
        float right = left + width;
        float bottom = top + height;
        coords[0] = left;
        coords[1] = top;
        coords[2] = right;
        coords[3] = top;
        coords[4] = left;
        coords[5] = bottom;
        coords[6] = right;
        coords[7] = bottom;
    }

    public static float[] buildCoords(float[] coords, RenderConfig config) {
        TextureCoords.coords = coords;
        if (config.getCropRect() != null) {
            setRect(config.getCropRect().left, config.getCropRect().top, config.getCropRect().width, config.getCropRect().height);
        } else {
            setRect(RenderConfig.FULL_RECT.left, RenderConfig.FULL_RECT.top, RenderConfig.FULL_RECT.width, RenderConfig.FULL_RECT.height);
        }
        // Flip runs before rotate, so mirroring happens in the unrotated frame. With a 90
        // rotation, reversing the order would mirror the other axis.
        flip(config.getFlipMode());
        rotate(config.getRotation());
        return coords;
    }
}
