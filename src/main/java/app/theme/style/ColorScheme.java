package app.theme.style;

import java.util.Arrays;
import java.util.List;

/** The colours that ResourceProvider.getColors reads once from the resources, in its order. */
public final class ColorScheme {
    public final List<Integer> colors;

    public ColorScheme(Integer first, Integer second, Integer third, Integer fourth, Integer fifth, Integer sixth) {
        this.colors = Arrays.asList(first, second, third, fourth, fifth, sixth);
    }
}
