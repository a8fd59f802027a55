package app.callback;

/**
 * Holds one static boolean flag, readable and writable from anywhere.
 */
public class Config2 {
	
	public static boolean config;

}
