/*
 * Shared outcome fields: success defaults to false, error to empty.
 */
package app.net.response;

public class ResponseBase
{
	public boolean success = false;
	public String error = "";

}
