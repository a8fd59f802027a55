/*
 * Describes one plugin by lookup name and class name, with a flag telling PluginManager to create
 * it at once when entries are added.
 */
package app.webview.engine2;

public class PluginEntry {

	/**
	 * The plugin service name
	 */
	public String name;

	/**
	 * The plugin class name
	 */
	public String className;

	public boolean startOnLoad;

	public PluginEntry(String name, String className){
		this.name=name;
		this.className=className;
	}

	public boolean isStartOnLoad() {
		return startOnLoad;
	}

	public String getClassName() {
		return className;
	}

	public String getName() {
		return name;
	}
}
