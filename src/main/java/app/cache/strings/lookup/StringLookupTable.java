package app.cache.strings.lookup;

import java.util.HashMap;
import java.util.Map;

import app.camera.ui.StringDecoder;

/**
 * Static table of decoded string pairs.
 */
public class StringLookupTable {
    public static final Map<String, String> lookupMap = new HashMap<>();
    public static boolean enabled = true;
    
    static {
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
        lookupMap.put(StringDecoder.transform(""), StringDecoder.transform(""));
    }
    
    public static boolean isEnabled() {
        return enabled;
    }
    
    public static Map<String, String> getLookupMap() {
        return lookupMap;
    }
    
    public static int getVersion() {
        return 2;
    }
}
