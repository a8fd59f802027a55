/*
 * Rebuilds a new file from old bytes and a patch made of a 32-byte header followed by three
 * gzip-compressed blocks: control triples, difference bytes and extra bytes. patch reads both
 * inputs fully into memory, passes them to applyPatch and writes the result to dest. applyPatch
 * checks the header lengths, then loops over control triples until the new file is full.
 */
package app.patch;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class Patcher {
	
	/**
	 * Returns 3 for a null old, 4 for a null dest and 2 for a null patch, checked in that order,
	 * and 1 after writing.
	 */
	public static int patch(InputStream old, InputStream patch, File dest)
		throws IOException
	{
		if (old == null)
		{
			return 3;
		}
		if (dest == null)
		{
			return 4;
		}
		if (patch == null)
		{
			return 2;
		}

		int oldsize;

		byte[] oldfile;

		byte[] system = StreamUtils.readAll(old);
		oldfile = system;
		oldsize = system.length;

		byte[] patchfile = StreamUtils.readAll(patch);
		// 获得全部更新包的大小，然后开始新建新文件
		int patchsize = patchfile.length;
		
		byte[] newfile;
		newfile = applyPatch(oldfile, oldsize, patchfile, patchsize, 0);
		
		FileOutputStream fos = new FileOutputStream(dest);
		
		try
		{
			fos.write(newfile);
		}
		finally
		{
			fos.close();
		}
		
		return 1;
	}
	
	/**
	 * Only the first oldsize bytes of old data and patchsize bytes of the patch are read; the
	 * newsize argument is replaced by the header's size.
	 */
	public final static byte[] applyPatch(byte[] oldfile,
			int oldsize, byte[] patchfile, int patchsize, int newsize)
		throws IOException
	{
		InputStream cpf;
		InputStream dpf = null;
		InputStream epf = null;
		DataInputStream cpfs = null;

		int oldpos;
		int newpos;

		int[] ctrl_ = new int[3];
				
		DataInputStream header_stream;

		header_stream = new DataInputStream(new ByteArrayInputStream(
				patchfile, 0, patchsize));

		// 32-byte header: 8 skipped bytes, control block length, diff block length, new file size
		header_stream.skip(8);
		long ctrl_len = header_stream.readLong();
		long diff_len = header_stream.readLong();
		long new_len = header_stream.readLong();
		header_stream.close();
		// With patchsize 100 and ctrl_len 40, diff_len may be at most 28, and the extra block
		// takes what remains.
		if ((ctrl_len < 0) || (diff_len < 0) || (new_len < 0)
				|| (new_len > Integer.MAX_VALUE)
				|| (ctrl_len > patchsize - 32)
				|| (diff_len > patchsize - 32 - ctrl_len))
		{
			throw new IOException("Corrupt by wrong patch file.");
		}
		newsize = (int) new_len;

		// The initializer skips the header so decompression starts at the control block.
		cpf = new GZIPInputStream(new ByteArrayInputStream(patchfile, 0, patchsize)
				{
					{skip(32);}
				});
		cpfs = new DataInputStream(cpf);
		try
		{
		
		InputStream dpfIn = new ByteArrayInputStream(patchfile, 0, patchsize);
		dpfIn.skip(ctrl_len + 32);
		dpf = new GZIPInputStream(dpfIn);
		
		InputStream epfIn = new ByteArrayInputStream(patchfile, 0, patchsize);
		epfIn.skip(diff_len + ctrl_len + 32);
		epf = new GZIPInputStream(epfIn);

		byte newfile[] = new byte[newsize];

		oldpos = 0;
		newpos = 0;

		while (newpos < newsize)
		{
			for (int i = 0; i <= 2; i++)
			{
				ctrl_[i] = cpfs.readInt();
			}
			if ((ctrl_[0] < 0) || (ctrl_[1] < 0)) { throw new IOException(
					"Corrupt by wrong patch file."); }
			// Each triple gives a count of bytes built from old plus difference, a count of extra
			// bytes copied as is, and a signed jump in the old file.
			if (ctrl_[0] > (newsize - newpos)) { throw new IOException(
					"Corrupt by wrong patch file."); }
			if (!StreamUtils.readFully(dpf, newfile, newpos, ctrl_[0])) { throw new IOException(
					"Corrupt by wrong patch file."); }

			for (int i = 0; i < ctrl_[0]; i++)
			{
				long ii = (long) oldpos + i;
				// Positions outside the old data add nothing, leaving the raw difference byte.
				if ((ii >= 0) && (ii < oldsize) && (ii < oldfile.length))
				{
					// Byte addition wraps, so 0x05 plus 0xFE gives 0x03.
					newfile[newpos + i] += oldfile[(int) ii];
				}
			}

			newpos += ctrl_[0];
			oldpos += ctrl_[0];

			if (ctrl_[1] > (newsize - newpos)) { throw new IOException(
					"Corrupt by wrong patch file."); }
			if (!StreamUtils.readFully(epf, newfile, newpos, ctrl_[1])) { throw new IOException(
					"Corrupt by wrong patch file."); }

			newpos += ctrl_[1];
			oldpos += ctrl_[2];
		}
		return newfile;
		}
		finally
		{
			cpfs.close();
			if (dpf != null)
			{
				dpf.close();
			}
			if (epf != null)
			{
				epf.close();
			}
		}
	}
	
}
