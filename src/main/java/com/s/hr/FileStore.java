/*
 * Static helpers for a FileDelegate's file. writeAtomically replaces the file by writing a synced
 * temp file next to it and renaming it over the target. openDescriptor opens the file read-only.
 */
package com.s.hr;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileStore {

    public static void writeAtomically(FileDelegate fileDelegate, byte[] data)
            throws IOException {
        File target = fileDelegate.getFile();
        // Write to a temp file in the same directory so rename is atomic.
        File tmp = File.createTempFile(target.getName(), ".tmp", target.getParentFile());
        try {
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(data);
                // Flushing to disk before the rename means the target name only ever points at
                // fully written data.
                fos.getFD().sync();
            }
            // renameTo reports failure by returning false rather than throwing, so the failure is
            // turned into an exception here so that the cleanup below runs.
            if (!tmp.renameTo(target)) {
                throw new IOException("Failed to rename " + tmp.getName() + " to " + target.getName());
            }
        } catch (Throwable e) {
            // Removes the temp file if writing or renaming failed.
            tmp.delete();
            // Rethrows the original failure after cleanup, so callers still see why the write
            // failed.
            throw e;
        }
    }

    public static ParcelFileDescriptor openDescriptor(FileDelegate fileDelegate)
            throws FileNotFoundException {
        File file = fileDelegate.getFile();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
