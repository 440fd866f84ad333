/*
 * Blocking file helpers that create a file with its parent folders, write or read a whole file as
 * bytes, and close a stream. Writing and reading log an IOException and carry on rather than
 * throwing.
 */
package group.flowbird.mpp.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileUtils {

    /**
     * createNewFile leaves an existing file and its content as they are, so repeated calls keep
     * the data. A creation failure is rethrown unchecked, while the result of mkdirs is not
     * checked.
     */
    public static File createFileIfNeeded(File dir, String fileName) {
        File file = new File(dir, fileName);
        dir.mkdirs();
        try {
            file.createNewFile();
        } catch (IOException ioException) {
            throw new RuntimeException(ioException);
        }
        return file;
    }

    public static void writeBytes(byte[] content, File file) {

        RandomAccessFile stream = null;

        try {
            stream = new RandomAccessFile(file, "rw");
            stream.write(content);
            // Cuts off whatever an older, longer file held past the new bytes: writing 40 bytes
            // over a 100-byte file leaves 40.
            stream.setLength(content.length);
        } catch (IOException e) {
            Log.e("FileUtils", "Unable to write file", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignoreException) {
                }
            }
        }
    }

    /**
     * Returns null when the file cannot be opened or read fully.
     */
    public static byte[] readBytes(File file) {

        byte[] content = null;

        RandomAccessFile stream = null;

        try {
            stream = new RandomAccessFile(file, "r");

            content = new byte[(int) stream.length()];
            stream.readFully(content);
        } catch (IOException e) {
            Log.e("FileUtils", "Unable to read file", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignoreException) {
                }
            }
        }

        return content;
    }

    public static void closeSilently(OutputStream stream) {
        try {
            stream.close();
        } catch (IOException ioException) {
            Log.w("FileUtils",ioException);
        }
    }

}
