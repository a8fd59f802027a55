/*
 * Static helpers for building WeChat messages: one JPEG-compresses a bitmap to stay under a size
 * cap, the other makes time-stamped request ids. Callers reach both through the stateless INSTANCE
 * Helper.
 */
package app.share.params;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 分享工具
 */
public final class ShareUtils {

    public static final Helper INSTANCE = new Helper(null);

    /**
     * 伴生对象
     */
    public static final class Helper {

        public Helper() {
        }

        /**
         * 压缩图片至指定大小(KB)以内
         *
         *
         */
        public final byte[] compressToSize(final Bitmap img, final int size) {
            // One stream is reused across attempts and reset before each re-encode, so only the
            // last attempt's bytes are returned.
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //  质量压缩方法，这里100表示不压缩，把压缩后的数据存放到bos中
            int options = 100;
            img.compress(Bitmap.CompressFormat.JPEG, options, bos);
            byte[] bitmapBytes = bos.toByteArray();
            //  生成图片,压缩到指定byte字节
            while ((bitmapBytes.length / 1024) > size && options > 0) {
                //  重置bos即清空bos
                bos.reset();
                //  每次都减少5
                options -= 5;
                //  这里压缩options%，把压缩后的数据存放到bos中
                img.compress(Bitmap.CompressFormat.JPEG, options, bos);
                // Example: with size 32 and a 50 KB first encode, quality falls 100→95→90… until
                // length/1024 (whole KB) is at most 32 or quality reaches 0. At quality 0 the loop
                // stops even if the result is still over the cap.
                bitmapBytes = bos.toByteArray();
            }
            //  单位为byte
            return bos.toByteArray();
        }

        /**
         * 生成tag
         *
         *
         */
        public final String generateId(final String type) {
            // A null type yields only the current millis as digits, while a non-null type is
            // prefixed, e.g. "img" followed by those digits. Two calls with the same type in the
            // same millisecond produce the same id.
            if (type == null) {
                //  无类型时仅使用时间戳
                return String.valueOf(System.currentTimeMillis());
            }
            //  类型加时间戳
            return Intrinsics.stringPlus(type, Long.valueOf(System.currentTimeMillis()));
        }

        public Helper(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
