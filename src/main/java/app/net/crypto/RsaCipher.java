/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 data, using PKCS#1 padding.
 * encrypt loads the key through loadPublicKey and splits the message into block-size chunks. Each
 * chunk gets its own doFinal call, and the outputs are concatenated. Any exception is printed and
 * null is returned.
 */
package app.net.crypto;

import app.util.core.ClassUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {

	/**
	 * 公钥加密
	 * 
	 * @param msg
	 *            明文
	 * @param pubCER
	 *            公钥(Base64编码)
	 * @return byte[]加密后的密文
	 */
	public static byte[] encrypt(String msg, String pubCER) {
		// 密文
		byte[] cipherText = null;
		ByteArrayOutputStream os = null;
		try {
			PublicKey publicKey = loadPublicKey("RSA", pubCER);
			// get an RSA cipher object
			final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			// 使用公钥pubCER加密
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] data = msg.getBytes("UTF-8");// 明文
			int inputLen = data.length;// 加密数据长度
			os = new ByteArrayOutputStream();
			// 执行加密操作。加解密大量数据，需分段（设置加密块大小）
			int offset = 0;
			int block_size = cipher.getBlockSize();//加密块大小
			byte[] output;
			// Example: with a block size of 100, a 250-byte message goes as 100, 100 and 50 bytes.
			// offset then passes the length and the loop ends.
			while (inputLen - offset > 0) {
				int length = 0;
				if (inputLen - offset < block_size) {
					length = inputLen - offset;
				} else {
					length = block_size;
				}
				output = cipher.doFinal(data, offset, length);
				os.write(output);
				offset += block_size;
			}
			cipherText = os.toByteArray();
			
		} catch (Exception e) {
			ClassUtils.printStackTrace(e);
		}finally {
			if (os != null) {
				try {
					os.close();
				}catch (IOException e) {
					ClassUtils.printStackTrace(e);
				}
			}
		}

		return cipherText;
	}
	
	
	public static PublicKey loadPublicKey(String keyType, String publicStr) throws NoSuchAlgorithmException, Exception {
		// Malformed Base64 gives null here, which the key-spec constructor rejects by throwing.
		byte[] buffer = Base642.decode(publicStr);
		
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
		KeyFactory keyFactory = KeyFactory.getInstance(keyType);
		return keyFactory.generatePublic(keySpec);
	}
}
