/*
 * Serves SharedPreferences reads, writes and change notifications to remote callers as the binder
 * implementation of CacheService. Reads and writes go straight to PrefsAccess on the calling
 * thread, using the context captured at construction. Listener registrations are moved to the main
 * thread through handler. They are kept in listeners as one PrefsChangeListener per file name plus
 * key, each holding a RemoteCallbackList of RemotePrefs callbacks that it notifies when a value
 * changes. getAll sends the whole file back as a marshalled Bundle stored inside a CursorWindow.
 */
package app.cache.ipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.camera.ui.StringHelper;

public
class RemotePrefsService extends CacheService.Stub{
	/**
	 * Links one preferences file, and optionally one key in it, to the remote callbacks registered
	 * for that pair; a null key stands for every key of the file.
	 */
	public final static class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
		public final RemoteCallbackList<RemotePrefs> callbacks = new RemoteCallbackList<RemotePrefs>();
		public final String key;
		public final String name;

		public PrefsChangeListener(String name, String key) {
			this.name = name;
			this.key = key;
		}

		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
			// With a key set, changes to other keys are ignored; with a null key, every change is
			// forwarded.
			if (this.key != null && !this.key.equals(key))
				return;
		
			// beginBroadcast returns the number of callbacks and must be paired with
			// finishBroadcast before another broadcast on this list can start.
			int count = this.callbacks.beginBroadcast();
			for (int i = 0; i < count; i++) {
				try {
					// A failing callback, such as one whose process has died, is skipped so the
					// rest are still notified.
					callbacks.getBroadcastItem(i).onChanged(name, key);
				} catch (Exception e) {
				}
			}
			this.callbacks.finishBroadcast();
			// With no callbacks left, the listener detaches itself from the file; addListener
			// attaches it again when the next callback arrives.
			if (count == 0) {
				sp.unregisterOnSharedPreferenceChangeListener(this);
			}
		}
		
	}
	/**
	 * Set to true when any instance is constructed; nothing in this class resets it.
	 */
	public static boolean ready = false;
	/**
	 * Keyed by prefsName+key. A null key joins as the text null, so file settings with no key maps
	 * to settingsnull.
	 */
	public final HashMap<String, PrefsChangeListener> listeners = new HashMap<String, PrefsChangeListener>();
	public final Context context;
	public Handler handler;
	public RemotePrefsService(Context context) {
		Context appContext = context.getApplicationContext();
		if ( appContext != null ) {
			this.context = appContext;
		} else {
			this.context = context;
		}
		ready = true;
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void clear(String name) throws RemoteException {
		PrefsAccess.clear(this.context, name);
	}
	
	@Override
	public void remove(String name, String key) throws RemoteException {
		PrefsAccess.remove(this.context, name, key);
	}
	
	@Override
	public void putLong(String name, String key, long val) throws RemoteException {
		PrefsAccess.putLong(this.context, name, key, val);
	}

	@Override
	public void putFloat(String name, String key, float val) throws RemoteException {
		PrefsAccess.putFloat(this.context, name, key, val);
	}

	@Override
	public void putInt(String name, String key, int val) throws RemoteException {
		PrefsAccess.putInt(this.context, name, key, val);
	}

	@Override
	public void putBoolean(String name, String key, boolean val) throws RemoteException {
		PrefsAccess.putBoolean(this.context, name, key, val);
	}

	@Override
	public void putString(String name, String key, String val) throws RemoteException {
		PrefsAccess.putString(this.context, name, key, val);
	}
	/**
	 * The list is copied into a HashSet, so duplicates collapse and order is lost: [a, a, b] is
	 * stored as {a, b}.
	 */
	@Override
	public void putStringSet(String name, String key,List<String> val) throws RemoteException {
		Set<String> sets = new HashSet<>();
		sets.addAll(val);
		PrefsAccess.putStringSet(this.context, name, key, sets);
	}
	@Override
	public void putAll(String name, Map vals) throws RemoteException {
		PrefsAccess.putAll(this.context, name, vals);
	}

	@Override
	public void putBundle(String name,Bundle bundle) throws RemoteException {
		PrefsAccess.putBundle(this.context, name, bundle);
	}

	@Override
	public long getLong(String name, String key, long defValue) throws RemoteException {
		return PrefsAccess.getLong(this.context, name, key, defValue);
	}

	@Override
	public float getFloat(String name, String key, float defValue) throws RemoteException {
		return PrefsAccess.getFloat(this.context, name, key, defValue);
	}

	@Override
	public int getInt(String name, String key, int defValue) throws RemoteException {
		return PrefsAccess.getInt(this.context, name, key, defValue);
	}

	@Override
	public boolean getBoolean(String name, String key, boolean defValue) throws RemoteException {
		return PrefsAccess.getBoolean4(this.context, name, key, defValue);
	}

	@Override
	public String getString(String name, String key, String defValue) throws RemoteException {
		return PrefsAccess.getString(this.context, name, key, defValue);
	}
	/**
	 * An absent key and a stored empty set both return null, so callers cannot tell the two apart.
	 */
	@Override
	public List<String> getStringSet(String name, String key) throws RemoteException {
		Set<String> data = PrefsAccess.getStringSet2(this.context, name, key);
		if (data == null || data.isEmpty()) {
			return null;
		}
		List<String> re =new ArrayList<String>();
		re.addAll(data);
		return re;
	}

	/**
	 * A file with no entries returns null instead of an empty window.
	 */
	@Override
	public CursorWindow getAll(String name) throws RemoteException {
		Map<String, ?> data = PrefsAccess.getAll(this.context, name);
		if (data == null || data.isEmpty())
			return null;
		
		Bundle bundle = new Bundle();
		Set<? extends Map.Entry<String,?>> entrySet = data.entrySet();
		for (Map.Entry<String,?> entry : entrySet) {
			String key = entry.getKey();
			Object val = entry.getValue();
			
			// Null keys or values are dropped. Lists and Sets are both sent as ArrayList<String>,
			// so a stored Set<String> arrives as a list.
			if (val != null && key != null) {
				if (val instanceof String) {
					bundle.putString(key, (String)val);
				} else if (val instanceof Integer) {
					bundle.putInt(key, (Integer)val);
				} else if (val instanceof Long) {
					bundle.putLong(key, (Long)val);
				} else if (val instanceof Float) {
					bundle.putFloat(key, (Float)val);
				} else if (val instanceof Boolean) {
					bundle.putBoolean(key, (Boolean)val);
				} else if (val instanceof List) {
					@SuppressWarnings("unchecked")
					List<String> list = (List<String>)val;
					
					bundle.putStringArrayList(key, new ArrayList<String>(list));
				}  else if (val instanceof Set) {
					@SuppressWarnings("unchecked")
					Set<String> list = (Set<String>)val;
					List<String> list1=new ArrayList<String>();
					list1.addAll(list);
					bundle.putStringArrayList(key, new ArrayList<String>(list1));
				}
			}
		}

		// The marshalled bundle travels back as a single blob cell of a CursorWindow
		Parcel parcel = Parcel.obtain();
		bundle.writeToParcel(parcel, 0);
		// marshall copies the parcel's bytes out, so the parcel can be recycled right after.
		byte[] bytes = parcel.marshall();
		parcel.recycle();
		
		CursorWindow win = new CursorWindow(StringHelper.transform("Ag=="));
		// One column and one row, with putBlob filling row 0, column 0. The caller must unmarshall
		// that blob into a Parcel to read the Bundle back.
		win.setNumColumns(1);
		win.allocRow();
		win.putBlob(bytes, 0, 0);
		return win;
	}

	/**
	 * This overload and registerObserver both register for one key; the two-argument overload uses
	 * a null key to watch the whole file.
	 */
	@Override
	public void registerListener(String name, String key, RemotePrefs p) throws RemoteException {
		this.dispatchRegister(name, key, p);
	}

	@Override
	public void registerListener(String name, RemotePrefs p) throws RemoteException {
		this.dispatchRegister(name, null, p);
	}

	@Override
	public void registerObserver(String name, String key, RemotePrefs p) throws RemoteException {
		this.dispatchRegister(name, key, p);
	}

	/**
	 * Always passes a null key, so it removes callbacks only from the whole-file listener, not
	 * from one registered with a key.
	 */
	@Override
	public void unregisterListener(String name, RemotePrefs p) throws RemoteException {
		this.dispatchUnregister(name, null, p);
	}

	@Override
	public boolean contains(String prefsName,String key) throws RemoteException {
		return PrefsAccess.contains(this.context, prefsName, key);
	}

	/**
	 * Runs removeListener directly on the main thread and posts it there otherwise, so along this
	 * path listeners, a plain HashMap, changes only on the main thread. A posted removal runs
	 * after this method returns.
	 */
	public final void dispatchUnregister(final String prefsName, final String key, final RemotePrefs callback)
	{
		if (Looper.myLooper() == Looper.getMainLooper()) {
			removeListener(prefsName, key, callback);
		} else {
			this.handler.post(new Runnable() {
				public final void run() {
					RemotePrefsService.this.removeListener(prefsName, key, callback);
				}
			});
		}
	}
	/**
	 * Same threading as dispatchUnregister: from a worker thread, the callback is not registered
	 * yet when this call returns.
	 */
	public final void dispatchRegister(final String prefsName, final String key, final RemotePrefs callback)
	{
		if (Looper.myLooper() == Looper.getMainLooper()) {
			addListener(prefsName, key, callback);
		} else {
			this.handler.post(new Runnable() {
				public final void run() {
					RemotePrefsService.this.addListener(prefsName, key, callback);
				}
			});
		}
	}
	/**
	 * A null callback is ignored. Otherwise the listener for name plus key is reused, or created
	 * on first use.
	 */
	public final void addListener(String prefsName,String key,RemotePrefs callback) {
		if ( callback != null ) {
			String uniquePrefsName = prefsName+key;
			PrefsChangeListener listener = listeners.get(uniquePrefsName);
			if( listener == null ){
				listener = new PrefsChangeListener(prefsName,key);
				listeners.put(uniquePrefsName, listener);
			}
			
			// Registration is repeated on every call, which re-attaches a listener that detached
			// itself after its last callback left. Mode 0 matches PrefsAccess.getPrefs, so the
			// same cached file instance is watched.
			SharedPreferences prefs = this.context.getSharedPreferences(prefsName, 0);
			prefs.registerOnSharedPreferenceChangeListener(listener);
			
			listener.callbacks.register(callback);
		}
	}
	
	public final void removeListener(String prefsName,String key,RemotePrefs callback) {
		if ( callback != null ) {
			String uniquePrefsName = prefsName+key;
			PrefsChangeListener listener = listeners.get(uniquePrefsName);
			if( listener == null ){
				return;
			}
			
			listener.callbacks.unregister(callback);
			// beginBroadcast is used here only as a count of the callbacks left. At zero, the
			// listener is detached and dropped from listeners; finishBroadcast must follow in both
			// cases, so it sits after the if.
			if( listener.callbacks.beginBroadcast() == 0 ){
				SharedPreferences prefs = this.context.getSharedPreferences(prefsName, 0);
				prefs.unregisterOnSharedPreferenceChangeListener(listener);
				listeners.remove(uniquePrefsName);
			}
			listener.callbacks.finishBroadcast();
			
			
		}
	}
	
}
