/*
 * Downloads from a ShopServer into the app cache directory and checks that an existing image is
 * saved as a PNG with true returned, while an unknown path returns false. The server is stopped in
 * finally even when an assertion fails.
 */
package com.albetia.hhbaseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Test
    public void downloadSavesTheFileIntoItsFolderAndAMissingOneFails() {
        ShopServer server = ShopServer.start();
        try {
            // The test does not create the qr folder before downloading into it.
            File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr/qrg1.png");
            assertTrue(FileDownloader.download(server.baseUrl() + "img/qrg1.png", saved.getPath()));
            assertEquals(PathUtils.FileType.IMAGE_PNG, PathUtils.getFileType(saved.getPath()));
            // The same folder is reused, so only the missing remote path decides the false result.
            assertFalse(FileDownloader.download(server.baseUrl() + "nothing/here", saved.getParent() + "/x.png"));
        } finally {
            server.stop();
        }
    }
}
