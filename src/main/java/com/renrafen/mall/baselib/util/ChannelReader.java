/*
 * Finds the app's distribution channel in a marker block appended to the end of its own APK file.
 * getChannelOrDefault reads the block once under the class lock and keeps the result in the static
 * channel field, so later calls never touch the file. readChannel locates the APK through
 * reflection, and ZipCommentReader parses the trailing block. Any failure yields the given default
 * instead. The exception is recorded in ChannelResult, but getChannelOrDefault does not pass it
 * on.
 */
package com.renrafen.mall.baselib.util;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChannelReader {
    /**
     * Holds the first result for the whole process, including a default chosen after a failure.
     * While it is non-null, the file is not read again.
     */
    public static String channel;

    public static String getChannel(Object context) {
        return getChannelOrDefault(context, "C_000");
    }

    private static ChannelResult readChannel(Object context, String defaultChannel) {
        String comment = null;
        Exception error = null;
        try {
            String apkPath = ZipCommentReader.getApkPath(context);
            File src = new File(apkPath);
            comment = ZipCommentReader.readComment(src);
        } catch (Exception e) {
            error = e;
        }
        ChannelResult result;
        // comment can be null only when an exception occurred, because readComment either returns
        // a string or throws.
        if (comment == null) {
            result = new ChannelResult(defaultChannel, error);
        } else {
            result = new ChannelResult(comment, error);
        }
        return result;
    }

    public static class ChannelResult {
        public final String market;
        public final Exception error;

        public ChannelResult(String market, Exception error) {
            this.market = market;
            this.error = error;
        }

        @Override public String toString() {
            return "MarketInfo{"
                + "market='"
                + market
                + '\''
                + ", error="
                + error
                + '}';
        }
    }

    /**
     * The method is synchronized on the class, so concurrent first calls read the file only once.
     * defaultChannel matters only on the call that fills channel.
     */
    public static synchronized String getChannelOrDefault(Object context, String defaultChannel) {
        if(channel == null) {
            ChannelReader.ChannelResult result = readChannel(context, defaultChannel);
            channel = result.market;
        }
        return channel;
    }

    public static class ZipCommentReader {
        /**
         * These five bytes must be the last bytes of the file for a channel to be read.
         */
        static final byte[] magic = new byte[] {'!', 'Z', 'X', 'K', '!'};

        /**
         * Works by reflection on an Object context. It tries publicSourceDir, then sourceDir, then
         * getPackageCodePath, and returns the first non-null path. Reflection failures propagate
         * to readChannel, which turns them into the default.
         */
        private static String getApkPath(Object context)
            throws ClassNotFoundException, InvocationTargetException, IllegalAccessException,
            NoSuchFieldException, NoSuchMethodException {

            Class<?> contextClass = Class.forName("android.content.Context");
            Class<?> applicationInfoClass = Class.forName("android.content.pm.ApplicationInfo");

            Method getApplicationInfoMethod = contextClass.getMethod("getApplicationInfo");
            Object applicationInfo = getApplicationInfoMethod.invoke(context);

            Field publicSourceDirField = applicationInfoClass.getField("publicSourceDir");
            String publicSourceDir = (String) publicSourceDirField.get(applicationInfo);
            if (publicSourceDir != null) {
                return publicSourceDir;
            }

            Field sourceDirField = applicationInfoClass.getField("sourceDir");
            String sourceDir = (String) sourceDirField.get(applicationInfo);
            if (sourceDir != null) {
                return sourceDir;
            }

            // fall back to the package code path
            Method getPackageCodePathMethod = contextClass.getMethod("getPackageCodePath");
            return (String) getPackageCodePathMethod.invoke(context);
        }

        private static boolean isMagicValid(byte[] magicBytes) {
            // Requires the same length as the marker and an exact byte-for-byte match.
            if (magicBytes.length != magic.length) {
                return false;
            }
            for (int i = 0; i < magic.length; i++) {
                if (magicBytes[i] != magic[i]) {
                    return false;
                }
            }
            return true;
        }
        /**
         * Read two bytes and composite it as a short value, which is stored as little endian.
         */
        private static short readLittleEndianShort(DataInput raf) throws IOException {
            byte[] buf = new byte[2];
            raf.readFully(buf);
            ByteBuffer bb = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
            return bb.getShort(0);
        }

        public static String readComment(File apkFile) throws IOException {
            return readZipComment(apkFile);
        }

        /**
         * Expects the file to end with the comment bytes, then a 2-byte little-endian length, then
         * the marker. Example: in a 1000-byte file the marker sits at offsets 995 to 999 and the
         * length at 993 to 994. A length of 10 then puts the comment at 983 to 992, which is
         * decoded as UTF-8.
         */
        public static String readZipComment(File file) throws IOException {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(file, "r");
                long fileLength = raf.length();

                byte[] magicBytes = new byte[magic.length];
                long magicStart = fileLength - magicBytes.length;
                raf.seek(magicStart);
                raf.readFully(magicBytes);

                if (isMagicValid(magicBytes)) {
                    // 读取数据长度，short类型，小端在前
                    long dataLenIndex = magicStart - 2;
                    raf.seek(dataLenIndex);
                    short dataLength = readLittleEndianShort(raf);
                    // The length is a signed short, so zero, or any value with the top bit set,
                    // ends up at the throw below. The largest comment this can read is 32767
                    // bytes.
                    if (dataLength > 0) {
                        long commentStart = dataLenIndex - dataLength;
                        // 回到数据开头
                        raf.seek(commentStart);
                        byte[] commentBytes = new byte[dataLength];
                        raf.readFully(commentBytes);
                        return new String(commentBytes, "UTF-8");
                    } else {
                        throw new IOException("zip comment content not found");
                    }
                } else {
                    throw new IOException("zip comment magic bytes not found");
                }
            } finally {
                if (raf != null) {
                    raf.close();
                }
            }
        }
    }
}
