/*
 * Plain holder for an API reply: string fields plus an optional extras map.
 */
package app.net.response;

import java.util.Map;

public class ApiResponse
{
	public String code;
	public String message;
	public String status;
	public String data;
	public String error;
	public String appId;
	
	public Map<String, String> extras;
}
