/*
 * Encrypts and decrypts with Triple DES in CBC mode, taking the IV from IvGenerator for the cipher
 * and salt; the string methods wrap the byte methods through Base642, and failures yield null.
 */
package app.net.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	
	/**
	 * Shared by both directions, so a change must apply to encryption and decryption alike.
	 */
	public static  String transformation = "DESede/CBC/PKCS5Padding";
	

    public static byte[] encryptBytes(String key, byte[] input, String salt)
	{
		SecretKeySpec skeySpec;
		byte[] data = null;
		try {
			// getBytes uses the platform default charset, so key bytes can differ between
			// machines.
			skeySpec = new SecretKeySpec(key.getBytes(), "DESede");

			Cipher cipher = Cipher.getInstance(transformation);
			byte[] iv = IvGenerator.generateIv(cipher, salt);
			
			IvParameterSpec ivParams = new IvParameterSpec( iv );
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);

			data = cipher.doFinal(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return data;
	}
	

    public static String encryptToBase64(String key, String input, String salt)
	{
      
		String body = null;
		
		try{
			// If encryptBytes returns null, any exception from encode is caught here and null is
			// returned.
			byte[] data = encryptBytes(key, input.getBytes(), salt);  
			body = Base642.encode( data );
			
		}catch( Exception e )
		{
			e.printStackTrace();
		}
		
		
		return body;
	}

    public static String decryptFromBase64(String key, String input, String salt)
    {
  
    	String output = null;
    	
    	try {
    		// Any failure, such as a wrong key or salt breaking the padding check, returns null
    		// without printing.
    		byte[] data = decryptBytes( key, Base642.decode(input), salt);
    		output = new String( data );
    		
    	}catch( Exception e )
    	{
    		
    	}
    	
    	return output;
    }
    
    public static byte[] decryptBytes(String key, byte[] input, String salt)
    {
        SecretKeySpec skeySpec;    
        byte[] data = null;
        try {
        	
        	skeySpec = new SecretKeySpec(key.getBytes(), "DESede");

			Cipher cipher = Cipher.getInstance(transformation);
			// The salt must match the one used to encrypt, or the IV differs and the first block
			// decrypts wrongly.
			byte[] iv = IvGenerator.generateIv(cipher, salt);
			
			IvParameterSpec ivParams = new IvParameterSpec( iv );
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);

			data = cipher.doFinal(input);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
        
		return data;
        
    }


}
