/*
 * Payment result fields on top of ResponseBase, with helpers that map the outcome to a status
 * code, default the amount and read the paid flag.
 */
package app.net.response;

import app.util.core.ClassUtils;

public class ResponseInfo extends ResponseBase 
{
	public String appId;
	public String orderId;
	public String channel;
	public String amount;
	public String time;
	public String paidFlag;
	public String remark;

	
	public String payType;
    public String signature = "";
	/*
	 * 获取支付状态
	 * */
	public int getStatusCode()
	{
		// A success with a non-empty payType gives 1. A failure whose error is APPKEY_ERROR gives
		// 3. Everything else gives 2, including a success without payType.
		if(success)
		{
			if(ClassUtils.isEmpty( payType ) )
				return 2;
			else
				return 1;
		}else
		{
			if("APPKEY_ERROR".equals( error ) )
				return 3;
			else 
				return 2;
		}
		
	}
	
	public String getAmount()
	{
		return amount == null ? "0" : amount;
	}
	
	public boolean isPaid()
	{
		// Only the exact string "1" counts as paid; null or any other value is unpaid.
		return "1".equals(paidFlag);
	}
}
