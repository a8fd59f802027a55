/*
 * Keeps the bridge's plugins and routes calls to them by name. init stores the context, creates
 * the built-in BasicPlugin under BasePlugin, then records the entries, creating those marked
 * startOnLoad at once; the rest are created on first lookup. Plugins are built by reflection
 * through a constructor taking a Context and the queue's BridgeCommand, so setEngine must run
 * before init or any plugin load. execute finds the plugin, answers built-in actions itself,
 * otherwise parses args as JSON and hands the plugin a CallbackContext whose results return
 * through sendResult to the queue.
 */
package app.webview.engine2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chaos.library.embedded.BasicPlugin;

import app.bridge.command.BridgeCommand;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {
    public String basePluginName="BasePlugin";
    public String tag="PluginManager";

    public NativeMessageQueue engine;

    public Context context;

    // List of service entries
    public LinkedHashMap<String, WebPlugin> plugins =  new LinkedHashMap<>();
    public LinkedHashMap<String, PluginEntry> pluginEntries =  new LinkedHashMap<>();

    public Context getContext() {
        return context;
    }

    /**
     * Returns null instead of throwing when the class is missing, has no (Context, BridgeCommand)
     * constructor, or its constructor fails; only the stack trace is printed.
     */
    public WebPlugin instantiatePlugin(String className) {

        WebPlugin ret = null;
        try {
            Class<?> c = Class.forName(className);
            Constructor<?> myConstructor = c.getConstructor(Context.class, BridgeCommand.class);
            ret = (WebPlugin) myConstructor.newInstance(getContext(),engine.getBridgeCommand());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * A later entry with the same name replaces the earlier one in pluginEntries, and if loaded
     * eagerly also replaces its instance.
     */
    public final void addPluginEntries(List<PluginEntry> entries) {
        if(entries!=null && entries.size()>0){
            for (PluginEntry entry:entries)
            {
                if (entry.isStartOnLoad()) {
                    loadPlugin(entry);
                }
                pluginEntries.put(entry.getName(), entry);
            }
        }
    }

    /**
     * Calls destroy on each loaded plugin but leaves them in the map.
     */
    public void destroy() {

        for (Map.Entry<String,WebPlugin> entry : plugins.entrySet()) {
            entry.getValue().destroy();
        }
    }

    /**
     * Only getPluginVersion is handled here; a null return tells execute to pass the action on to
     * the plugin.
     */
    public final String handleBuiltinAction(WebPlugin p,String action,String args,String callbackId){
        if ("getPluginVersion".equals(action)) {
            if (p != null) {
                return p.getVersion();
            }
        }
        return null;
    }


    public void sendResult(PluginResult result,String callbackId){
        engine.sendResult(result,callbackId);
    }

    public final void loadPlugin(PluginEntry entry) {
        if (entry == null) {
            return;
        }

        WebPlugin webPlugin = instantiatePlugin(entry.getClassName());
        if (webPlugin != null) {
            plugins.put(entry.getName(), webPlugin);
        }
    }

    public PluginManager() {
    }

    public NativeMessageQueue getEngine() {
        return engine;
    }

    public void setEngine(NativeMessageQueue engine) {
        this.engine = engine;
    }

    public void init(Context context,List<PluginEntry> entries) {
        this.context=context;

        // An eager entry named BasePlugin would replace this instance, while a lazy one never
        // loads because the key is already present.
        WebPlugin basicPlugin= instantiatePlugin(BasicPlugin.class.getName());
        if(basicPlugin!=null){
            plugins.put(this.basePluginName,basicPlugin);
        }
        addPluginEntries(entries);
    }

    /**
     * 根据插件别名来获取插件
     */
    public WebPlugin getPlugin(String pluginName) {
        if(TextUtils.isEmpty(pluginName)){
            return null;
        }
        // A failed load leaves the name absent, so each later lookup repeats the reflection.
        if(!plugins.containsKey(pluginName)){
            if(pluginEntries.containsKey(pluginName)){
                PluginEntry entry=pluginEntries.get(pluginName);
                loadPlugin(entry);
            }else{
                Log.e(tag,"there is no plugin:"+pluginName);
            }
        }
        return  plugins.get(pluginName);
    }

    public String execute(String pluginName,String action,String args,String callbackId) {
        WebPlugin plugin =getPlugin(pluginName);
        if(plugin==null){
            return null;
        }
        //内置指令（如 getPluginVersion）直接返回结果
        String builtActionRet=handleBuiltinAction(plugin,action,args,callbackId);
        if(builtActionRet!=null){
            return builtActionRet;
        }

        String ret=null;
        // The context keeps this manager so the plugin's replies reach sendResult.
        CallbackContext callbackContext=new CallbackContext(this);
        JSONObject data = null;
        try {
            // Empty, "undefined" or "null" args become an empty object; malformed JSON leaves data
            // null and the plugin still runs with it.
            data = TextUtils.isEmpty(args)||"undefined".equals(args)||"null".equals(args)?new JSONObject():new JSONObject(args);
        } catch (JSONException e) {
            Log.e(tag, "check the chaos plugin args plz,args can only be JSONObject Format args:" + args);
        }
        callbackContext.setCallbackId(callbackId);
        ret=plugin.exec(action,data,callbackContext);
        return ret;
    }
}
