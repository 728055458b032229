/*
 * Font file helpers: create a temp file in the app cache, then fill it from a stream or a raw
 * resource. Each method reports failure by returning null or false instead of throwing
 * IOException, and copyResourceToFile closes the stream it opened whether or not the copy
 * succeeds.
 */
package fileutil;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {

    public static File getTempFile(Context context) {
        try {
            // With a null suffix, File.createTempFile names the file with the ".font" prefix and a
            // ".tmp" ending.
            return File.createTempFile(".font", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyToFile(File file, InputStream stream) {
        try {
            // REPLACE_EXISTING lets the copy overwrite a file that already exists, such as one
            // from getTempFile; without it Files.copy throws FileAlreadyExistsException and this
            // method returns false.
            Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream stream = null;
        try {
            stream = resources.openRawResource(id);
            return copyToFile(file, stream);
        } catch (Resources.NotFoundException e) {
            return false;
        } finally {
            // stream is still null when openRawResource throws, and closeQuietly skips a null.
            closeQuietly(stream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
