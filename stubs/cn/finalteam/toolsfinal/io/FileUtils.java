// Stand-in for the toolsfinal library (not served here): file helpers.
package cn.finalteam.toolsfinal.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file through an 8 KB buffer, making missing parent folders, then gives the copy the
 * source's modification time.
 */
public class FileUtils {

    /** Copies srcFile to destFile (made or overwritten), creating the destination folder if needed. */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        if (!srcFile.isFile()) {
            throw new IOException("Source '" + srcFile + "' is not an existing file");
        }
        File parent = destFile.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Destination '" + parent + "' directory cannot be created");
        }
        InputStream in = new FileInputStream(srcFile);
        try {
            OutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        destFile.setLastModified(srcFile.lastModified());
    }
}
