package ads.mediation.registry.adapters;

import android.annotation.SuppressLint;
import android.content.Context;

import app.lifecycle.task.Task2;
import app.RequestFilter.mediation.StringHelper;

@SuppressLint("LongLogTag")
public class ProbeAlt
  extends Task2<Object, Object>
{
  static
  {
    StringHelper.transform("");
  }
  
  @Override
  public boolean isAvailable()
  {
    try
    {
      Class.forName(StringHelper.transform(""));
      return true;
    }
    catch (Throwable t) {}
    return false;
  }
  
  @Override
  public void init(Context ctx)
  {
    super.init(ctx);
    MediationInitializer2.initialize(ctx);
  }
  
  @Override
  public String getTag()
  {
    return StringHelper.transform("");
  }
  
  @Override
  public String getName()
  {
    return StringHelper.transform("");
  }
}
