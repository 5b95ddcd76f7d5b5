package storage.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Writes the rule files of a session's config (one line each, e.g. one domain a line) and merges
 * them into one file.
 */
public final class FileMerger {

    private FileMerger() {
    }

    /**
     * Concatenates the files, in order, into one file of the temp directory (the app's cache
     * directory on Android). Its name is made of name and the merged files, so merging the same
     * files again rewrites the same file.
     */
    public static File merge(String name, List<File> files) throws IOException {
        // The name depends on the list's hashCode, which is built from the files in order. The
        // same files in the same order always give the same name; a different order gives another
        // name.
        File merged = new File(System.getProperty("java.io.tmpdir"), name + "-" + Integer.toHexString(files.hashCode()));
        byte[] buffer = new byte[8192];
        // FileOutputStream truncates the file, so an earlier merge under the same name is
        // replaced.
        try (OutputStream out = new FileOutputStream(merged)) {
            for (File file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    // read blocks until at least one byte arrives or returns -1 at the end, so
                    // checking > 0 is enough here.
                    for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
        return merged;
    }

    /**
     * Writes the lines into the file, each ended by a line break, so merged files keep them apart.
     */
    public static File writeLines(File file, List<String> lines) throws IOException {
        // UTF-8 is used whatever the platform default charset is.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            for (String line : lines) {
                out.write(line);
                // '\n' is written on every platform, so the files read the same wherever they were
                // written.
                out.write('\n');
            }
        }
        return file;
    }
}
