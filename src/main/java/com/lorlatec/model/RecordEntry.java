/*
 * Holds one record's raw bytes together with its record number and whether it takes part in
 * offline data authentication, and can print a readable summary. toString() sends write() into an
 * in-memory PrintWriter at indent 0. write() gets each line's prefix from indentation(), which
 * calls a reflectively looked-up method. Only the length of the data is printed, never the bytes
 * themselves.
 */
package com.lorlatec.model;

import com.lorlatec.invoke.MethodCache;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class RecordEntry {

    public final byte[] data;

    public final int record;

    public final boolean involvedInOfflineDataAuthentication;

    public RecordEntry(final byte[] data, final int record, final boolean involvedInOfflineDataAuthentication) {
        this.data = data;
        this.record = record;
        this.involvedInOfflineDataAuthentication = involvedInOfflineDataAuthentication;
    }

    public byte[] getData() {
        // Returns a copy, so a caller that changes the array does not alter this entry; the public
        // data field still exposes the stored array directly.
        return Arrays.copyOf(data, data.length);
    }

    @Override
    public String toString() {
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        write(printWriter, 0);
        return stringWriter.toString();
    }

    public void write(final PrintWriter out, final int indent) {
        out.println(indentation(indent) + "Record: " + record);
        // Detail lines use indentation(indent + 2). Called from toString(), that means
        // indentation(0) for the header line and indentation(2) for the length and authentication
        // lines.
        final String nested = indentation(indent + 2);
        out.println(nested + "Length: " + data.length);
        out.println(nested + "Involved In Offline Data Authentication: " + involvedInOfflineDataAuthentication);
    }

    // Builds the indentation prefix through a reflectively resolved method; failures rethrow their cause.
    private static String indentation(final int indent) {
        try {
            Object method = MethodCache.get(269670485);
            if (method == null) {
                method = MethodCache.resolve(538, (char) 0, 21, 1328149345, false, "Dashboard",
                        new Class[]{int.class});
            }
            return (String) ((Method) method).invoke(null, indent);
        } catch (Throwable e) {
            final Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
