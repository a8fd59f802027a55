package app.cache.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.ui.StringHelper;

public class ConfigRecord {
    public int value;

    public static ConfigRecord parse(String json) {
        try {
            JSONObject data = new JSONObject(json);
            String path = (String) data.opt(StringHelper.transform(""));
            String key = (String) data.opt(StringHelper.transform(""));
            int value = data.optInt(StringHelper.transform(""));
            String extra = (String) data.opt(StringHelper.transform(""));
            ConfigRecord record = new ConfigRecord();
            record.setPath(path);
            record.setKey(key);
            record.setExtra(extra);
            record.setValue(value);
            return record;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setExtra(String extra) {
    }

    public void setKey(String key) {
    }

    public void setPath(String path) {
    }
}
