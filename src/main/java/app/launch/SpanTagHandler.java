/*
 * Turns the attributes of one kind of HTML element into color, size and bold or italic spans while
 * Html.fromHtml calls handleTag. On every call, collectAttributes copies the current element's
 * attributes from the parser into the shared attributes map by reflection. A matching opening tag
 * records its start offset. The closing tag records the end offset, applies spans over that range
 * through endTag and applyStyle, then clears the map. Colors come from named system resources or
 * Color.parseColor, and applyDefaultColor is the fallback when parsing fails.
 */
package app.launch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

import app.feed.util.app.DimensionUtils;
import app.camera.ui.StringHelper;

public class SpanTagHandler implements Html.TagHandler {
    
    /**
     * Filled on every handleTag call and cleared only after a matching closing tag, so entries
     * from non-matching elements in between build up and repeated names overwrite older values.
     */
    public final HashMap<String,String> attributes = new HashMap<>();
    public final Context context;
    /**
     * Character offsets into output, and spans cover startTag up to endTag. Only one pair is kept,
     * so a nested matching opening tag overwrites startTag.
     */
    public int startTag = 0, endTag = 0;
    /**
     * When this is null, applyDefaultColor uses the fixed opaque color 0xff2B2B2B instead.
     */
    public final ColorStateList textColors;

    public SpanTagHandler(Context context, ColorStateList appearanceColors) {
        super();
        StringHelper.transform("");
        this.context = context;
        this.textColors = appearanceColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // This runs before the tag-name check, so attributes of every element reach the map, not
        // just those of the handled tag.
        collectAttributes(xmlReader);
        if (tag.equalsIgnoreCase(StringHelper.transform(""))) {
            if (opening) {
                startTag(tag, output, xmlReader);
            } else {
                endTag(tag, output, xmlReader);
                // Clearing here keeps one element's values from leaking into the next matching
                // element's spans.
                attributes.clear();
            }
        }
    }

    /**
     * Used only when a color string fails to parse. The TextAppearanceSpan is given just the color
     * state list.
     */
    public final void applyDefaultColor(int startTag, int endTag, Editable output) {
        if (textColors != null) {
            TextAppearanceSpan span = new TextAppearanceSpan(null, 0, 0, textColors, null);
            output.setSpan(span, startTag, endTag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            output.setSpan(new ForegroundColorSpan(0xff2B2B2B), startTag, endTag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // Reads the current element's attributes out of the parser through reflection;
    // each attribute takes five slots, with its name at +1 and its value at +4.
    public final void collectAttributes(XMLReader _xmlReader) {
        try {
            Field elementField = _xmlReader.getClass().getDeclaredField(StringHelper.transform(""));
            elementField.setAccessible(true);
            Object element = elementField.get(_xmlReader);
            Field attsField = element.getClass().getDeclaredField(StringHelper.transform(""));
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField(StringHelper.transform(""));
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField(StringHelper.transform(""));
            lengthField.setAccessible(true);
            int len = (Integer)lengthField.get(atts);
            // For example, with len 2 the names come from data[1] and data[6] and the values from
            // data[4] and data[9].
            for(int i=0; i<len; i++) {
                attributes.put(data[i*5+1], data[i*5+4]);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void startTag(String tag, Editable output, XMLReader xmlReader) {
        // The opening tag only marks where the content starts; spans are set in endTag once the
        // content's end is known.
        startTag = output.length();
    }

    /**
     * Splits style into declarations and each declaration into a key and a value, keeping only
     * pairs that split into exactly two parts. Later duplicates overwrite earlier ones.
     */
    public final void applyStyle(int startStyle, int endStyle, Editable output, String style) {
        String[] params = style.split(StringHelper.transform(""));
        String color = null;
        String font_size = null;
        String font_style = null;
        Map<String,String> map = new HashMap<>();
        if (params != null) {
            for (String param : params) {
                String[] keyVal = param.split(StringHelper.transform(""));
                if (keyVal != null) {
                    if (keyVal.length == 2) {
                        map.put(keyVal[0].trim(), keyVal[1].trim());
                    }
                }
            }
        }
        color = map.get(StringHelper.transform(""));
        font_size = map.get(StringHelper.transform(""));
        font_style = map.get(StringHelper.transform(""));
        // Because of the else-if, at most one of bold or italic is applied.
        if (!TextUtils.isEmpty(font_style) && StringHelper.transform("").equalsIgnoreCase(font_style)) {
            output.setSpan(new StyleSpan(Typeface.BOLD), startStyle, endStyle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(font_style) && StringHelper.transform("").equalsIgnoreCase(font_style)) {
            output.setSpan(new StyleSpan(Typeface.ITALIC), startStyle, endStyle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Keeps only the text before the first separator, which must then parse as a whole number
        // of dp.
        if(!TextUtils.isEmpty(font_size))
            font_size = font_size.split(StringHelper.transform(""))[0];
        if (!TextUtils.isEmpty(color)) {
            if(color.startsWith(StringHelper.transform(""))){
                // A color beginning with the marker is looked up by name, minus the marker, among
                // system resources. An id of 0 means not found, and no color span is added.
                int id_color = Resources.getSystem().getIdentifier(color.substring(1), StringHelper.transform(""), StringHelper.transform(""));
                if (id_color != 0) {
                    output.setSpan(new ForegroundColorSpan(Resources.getSystem().getColor(id_color)),startStyle, endStyle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else{
                try {
                    // Color.parseColor throws on input it cannot read, and the catch then applies
                    // the default color over the same range.
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startStyle, endStyle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    applyDefaultColor(startStyle, endStyle, output);
                }
            }
        }
        if(!TextUtils.isEmpty(font_size)){
            // 16 is used as raw pixels only when context is null; otherwise the parsed value is
            // converted from dp.
            int pixels = 16;
            if (context != null) {
                try {
                    pixels = DimensionUtils.dpToPxInt(context, Integer.parseInt(font_size));
                } catch (NumberFormatException ignored) {
                    // A non-numeric size returns early and skips only the size span; the style and
                    // color spans are already set.
                    return;
                }
            }
            output.setSpan(new AbsoluteSizeSpan(pixels), startStyle, endStyle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Attributes read here belong to the closing element. The style attribute goes through
     * applyStyle first, and separate color and size attributes are then added over the same range
     * after those spans.
     */
    public void endTag(String tag, Editable output, XMLReader xmlReader) {
        endTag = output.length();
        String color = attributes.get(StringHelper.transform(""));
        String font_size = attributes.get(StringHelper.transform(""));
        String font_style = attributes.get(StringHelper.transform(""));
        if (!TextUtils.isEmpty(font_style)) {
            applyStyle(startTag, endTag, output, font_style);
        }
        if(!TextUtils.isEmpty(font_size))
            font_size = font_size.split(StringHelper.transform(""))[0];
        if (!TextUtils.isEmpty(color)) {
            if(color.startsWith(StringHelper.transform(""))){
                int id_color = Resources.getSystem().getIdentifier(color.substring(1), StringHelper.transform(""), StringHelper.transform(""));
                if (id_color != 0) {
                    output.setSpan(new ForegroundColorSpan(Resources.getSystem().getColor(id_color)),startTag, endTag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else{
                try {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startTag, endTag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    applyDefaultColor(startTag, endTag, output);
                }
            }
        }
        if(!TextUtils.isEmpty(font_size)){
            int pixels = 16;
            if (context != null) {
                try {
                    pixels = DimensionUtils.dpToPxInt(context, Integer.parseInt(font_size));
                } catch (NumberFormatException ignored) {
                    // As in applyStyle, a size that cannot be parsed ends the method without a
                    // size span.
                    return;
                }
            }
            output.setSpan(new AbsoluteSizeSpan(pixels), startTag, endTag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
