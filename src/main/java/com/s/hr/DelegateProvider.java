/*
 * A ContentProvider backed by one file, described by a FileDelegate that subclasses supply through
 * getDelegateFactory. openFile returns a read-only descriptor of that file whatever URI or mode is
 * asked for. insert atomically writes the byte array found under the configured insert key and
 * returns the configured URI. Query, update and delete do nothing, and every error turns into a
 * null result.
 */
package com.s.hr;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DelegateProvider extends ContentProvider {
    /**
     * The delegate is built once, on first use by openFile or insert, rather than at construction,
     * when getContext would still return null.
     */
    private final Lazy<FileDelegate> delegateLazy = LazyKt.lazy(() ->
            getDelegateFactory().create(getContext()));

    public abstract DelegateFactory getDelegateFactory();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Any failure is reported as null
        try {
            return FileStore.openDescriptor(getDelegate());
        } catch (Throwable e) {
            return null;
        }
    }

    private FileDelegate getDelegate() {
        return delegateLazy.getValue();
    }

    @Override
    public String getType(Uri uri) {
        return "application/x-protobuf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Any failure is reported as null
        try {
            String insertKey = getDelegate().getConfig().getInsertKey();
            Uri result;
            // A missing insert key, null values, or no byte array under the key all return null
            // and write nothing.
            if (insertKey != null && values != null) {
                byte[] asByteArray = values.getAsByteArray(insertKey);
                if (asByteArray != null) {
                    FileStore.writeAtomically(getDelegate(), asByteArray);
                    result = getDelegate().getConfig().getUri();
                } else result = null;
            } else {
                result = null;
            }
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override public Cursor query(Uri uri, String[] p, String s, String[] sa, String o) { return null; }
    @Override public int update(Uri u, ContentValues v, String s, String[] sa) { return 0; }
    @Override public int delete(Uri u, String s, String[] sa) { return 0; }
}
