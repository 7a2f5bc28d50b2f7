/*
 * Runs aapt on the app's manifest and resources to write R.java into target, then checks that this
 * file declares the application's package and holds every public constant of each nested R class
 * with the same value.
 */
package com.norderel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptMakesTheSameR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target").inheritIO().start();
        // A nonzero exit fails here, before any R.java left in target could be read.
        assertEquals(0, aapt.waitFor());
        String r = Files.readString(Path.of("target/R.java"));
        assertTrue(r.contains("package " + BuildConfig.APPLICATION_ID + ";"));
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // toHexString gives lowercase hex with no leading zeros, so 0x7f010000 must appear
                // exactly as "=0x7f010000;".
                assertTrue(field.getName(), r.contains(" " + field.getName() + "=0x" + Integer.toHexString(field.getInt(null)) + ";"));
            }
        }
    }
}
