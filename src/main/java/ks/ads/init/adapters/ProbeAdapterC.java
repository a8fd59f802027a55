/*
 * Probes with Class.forName for a class whose name StringDecoder supplies, and on init forwards
 * the context to AdapterLoader for KsSdkInitializer. That loader's load reads the app id and skips
 * SDK setup when the id is empty.
 */
package ks.ads.init.adapters;

import android.content.Context;

import app.camera.ui.StringDecoder;

import ads.mediation.loader.AdapterLoader;
import ks.ads.init.KsSdkInitializer;
import app.lifecycle.task.Task2;

public class ProbeAdapterC extends Task2<Object,Object>
{
    static
    {
        StringDecoder.transform("");
    }

    // Available only when the SDK class can be loaded
    @Override
    public boolean isAvailable()
    {
        try
        {
            Class.forName(StringDecoder.transform(""));
            return true;
        }
        catch (Throwable e)
        {
            // Throwable is caught, so a class that exists but fails to link still reads as
            // unavailable.
            return false;
        }
    }


    @Override
    public void init(final Context context)
    {
        super.init(context);
        AdapterLoader.of(KsSdkInitializer.class).load(context);
    }

    @Override
    public String getTag()
    {
        return  StringDecoder.transform("");
    }

    @Override
    public String getName()
    {
        return  StringDecoder.transform("");
    }
}
