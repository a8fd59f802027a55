package app.net.callback;

import org.json.JSONObject;

public class ActivityResolver {

  public JSONObject json;
}
