/*
 * Builds a CBC IV of the cipher's block size from a seed string by copying the upper half of a
 * two-block buffer.
 */
package app.net.crypto;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class IvGenerator {

	
	/**
	 * Derives the IV from the second half of a buffer filled with the seed's code points.
	 * */
	public static byte[] generateIv( Cipher cipher,String seed) {

		 SecureRandom random = new SecureRandom();

		 int blockSize = cipher.getBlockSize();

		 // An empty seed is replaced by a random number's text, so the i % seed.length() wrap
		 // below never divides by zero.
		 if( TextUtils.isEmpty(seed) )
			 seed = String.valueOf(random.nextDouble());
		

         byte[] bin = new byte[blockSize*2];
         byte[] ivBytes = new byte[blockSize];
         random.nextBytes(ivBytes);
         for(int i = 1; i < bin.length; i++)
         {
        	// Indices wrap over the seed, so a short seed repeats. Only each code point's low
        	// seven bits are kept.
        	bin[i] = (byte)(seed.codePointAt(i % seed.length())& 0x7f);
        	
        	if( i >= blockSize ) {
        		bin[i] = (byte)(bin[i] & bin[0]);
        	}
         }
 
         System.arraycopy(bin, blockSize, ivBytes, 0, ivBytes.length);
        
		return ivBytes;
    }
}
