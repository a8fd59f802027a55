package app.callback;

/**
 * Holds an error code with message and detail text, as passed to ResultCallback.onError; toString
 * joins all three.
 */
public class ErrorInfo {
	
	public int errorCode;
	public String message;
	public String detail;
	
    public ErrorInfo(int errCode, String errMsg, String errDetail){
    	this.message = errMsg;
    	this.errorCode = errCode;
    	this.detail = errDetail;
    }
    
    @Override
    public String toString(){
        return "errorCode: " + errorCode + ", errorMsg: " + message
                + ", errorDetail: " + detail;
    }

}
