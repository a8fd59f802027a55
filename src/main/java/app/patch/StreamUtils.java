package app.patch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads from input streams: readAll drains a stream to its end in 8 KiB chunks, and readFully
 * fills a buffer range, returning false if the stream ends first.
 */
public class StreamUtils {
	
	public static byte[] readAll(InputStream in)
	throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		byte tmp[] = new byte[8192];

		for (;;)
		{
			int k = in.read(tmp, 0, tmp.length);
			if (k == -1)
			{
				break;
			}
			bos.write(tmp, 0, k);
		}
		
		return bos.toByteArray();
	}
	
	public final static boolean readFully(InputStream in, byte[] buf, int off, int len)
	throws IOException  
	{
		int c,t = 0;
		
		for (;;)
		{
			// A len of 0 returns true without reading.
			if (t >= len){ return true; }
			c = in.read(buf, off + t, len - t);
			if (c < 0)
			{
				break;
			}
			t += c;
		}
		
		return false;
	}

}
