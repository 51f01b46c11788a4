package com.calmetix.vaggelis.imisithessaloniki;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Robolectric's external storage is unmounted, its public directories are new
 * temporary folders per test, and a type with a leading slash ("/osmdroid") resolves to the root
 * of the file system. Here it behaves as on a device: mounted, with one root for the whole test
 * JVM under the build's folder (the system property external.storage), and each public directory
 * the folder of its type under that root, where osmdroid reads its archives.
 * The app-specific folders (type null, as ShadowContextImpl asks) stay Robolectric's own.
 */
@Implements(Environment.class)
public class ExternalStorageShadow extends ShadowEnvironment {
    private static final File ROOT =
            new File(System.getProperty("external.storage", "target/sdcard")).getAbsoluteFile();

    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }

    @Implementation
    protected static File getExternalStorageDirectory() {
        return ROOT;
    }

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        return type == null ? ShadowEnvironment.getExternalStoragePublicDirectory(null) : new File(ROOT, type);
    }
}
