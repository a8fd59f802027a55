package ads.mediation.registry.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import app.lifecycle.task.Task2;
import app.RequestFilter.mediation.StringHelper;

@SuppressLint("LongLogTag")
public class DebugProbe
  extends Task2<Object, Object>
{
  public static final String TAG;
  public static boolean DEBUG;
  
  static
  {
    TAG = StringHelper.transform("");
  }
  
  @Override
  public boolean isAvailable()
  {
    if (DEBUG) {
      Log.d(TAG, StringHelper.transform(""));
    }
    try
    {
      Class c = Class.forName(StringHelper.transform(""));
      if (DEBUG) {
        Log.d(TAG, StringHelper.transform("") + c);
      }
      return true;
    }
    catch (Throwable t)
    {
      if (DEBUG) {
        Log.e(TAG, StringHelper.transform(""), t);
      }
    }
    return false;
  }
  
  @Override
  public void init(Context ctx)
  {
    super.init(ctx);
    if (DEBUG) {
      Log.d(TAG, StringHelper.transform(""));
    }
    MediationInitializer2.initialize(ctx);
  }
  
  @Override
  public String getTag()
  {
    if (DEBUG) {
      Log.d(TAG, StringHelper.transform(""));
    }
    return StringHelper.transform("");
  }
  
  @Override
  public String getName()
  {
    if (DEBUG) {
      Log.d(TAG, StringHelper.transform(""));
    }
    return StringHelper.transform("");
  }
}
