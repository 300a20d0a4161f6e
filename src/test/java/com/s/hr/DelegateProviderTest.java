package com.s.hr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.s.provider.ProtoContentProviderConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

// The content-provider file channel (insert replaces the served file, openFile reads it).
@RunWith(RobolectricTestRunner.class)
public class DelegateProviderTest {
    private static final Uri RESULT = Uri.parse("content://specs/result");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static DelegateProvider providerOver(File file, String insertKey) {
        ProtoContentProviderConfig config = new ProtoContentProviderConfig(RESULT, insertKey);
        return new DelegateProvider() {
            @Override
            public DelegateFactory getDelegateFactory() {
                return context -> new FileDelegate() {
                    @Override
                    public ProtoContentProviderConfig getConfig() {
                        return config;
                    }

                    @Override
                    public File getFile() {
                        return file;
                    }
                };
            }
        };
    }

    private static ContentValues bytesUnder(String key, byte[] bytes) {
        ContentValues values = new ContentValues();
        values.put(key, bytes);
        return values;
    }

    @Test
    public void insertReplacesTheFileThatOpenFileServes() throws Exception {
        File file = folder.newFile("specs.pb");
        Files.write(file.toPath(), new byte[]{9, 9, 9, 9});
        DelegateProvider provider = providerOver(file, "proto");

        Uri answer = provider.insert(Uri.parse("content://specs/anything"), bytesUnder("proto", new byte[]{1, 2, 3}));

        assertEquals(RESULT, answer);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
        ParcelFileDescriptor descriptor = provider.openFile(RESULT, "rw");
        assertEquals(3, descriptor.getStatSize());
        assertEquals("application/x-protobuf", provider.getType(RESULT));
    }

    @Test
    public void nothingIsWrittenWithoutBytesUnderTheInsertKey() throws Exception {
        File file = folder.newFile("specs.pb");
        Files.write(file.toPath(), new byte[]{7});

        assertNull(providerOver(file, "proto").insert(RESULT, bytesUnder("other", new byte[]{1})));
        assertNull(providerOver(file, null).insert(RESULT, bytesUnder("proto", new byte[]{1})));
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aFailedReplaceLeavesNoTemporaryFile() throws Exception {
        // The target is a non-empty directory, so the rename fails.
        File target = folder.newFolder("specs.pb");
        new File(target, "inside").createNewFile();

        assertNull(providerOver(target, "proto").insert(RESULT, bytesUnder("proto", new byte[]{1})));
        assertEquals(1, folder.getRoot().list().length);
        assertNull(providerOver(new File(target, "missing/specs.pb"), "proto").openFile(RESULT, "r"));
    }
}
