/*
 * Fills the stub media store from a text file, builds a FilesModule whose instance holds the
 * Robolectric application, and prints the image and video list replies for options read from
 * system properties. FilesModuleTest reuses start() with its own media file.
 */
package com.example.lgplugin_file;

import android.content.ContentValues;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import io.dcloud.feature.uniapp.common.UniSDKInstance;
import mediastore.MediaStoreProvider;

/** Plays the uni-app runtime under Robolectric; see the README. */
@RunWith(RobolectricTestRunner.class)
public class FilesExample {
    private static final String[] COLUMNS = {"_data", "owner_package_name", "date_added", "datetaken"};

    static FilesModule start(String media) throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String line : Files.readAllLines(Paths.get(media))) {
            // Each line is a table name followed by four space-separated values in COLUMNS order,
            // e.g. "video /DCIM/v.mp4 com.chat 5 5000". A line with fewer than five tokens,
            // including a blank line, throws ArrayIndexOutOfBoundsException.
            String[] item = line.split(" ");
            ContentValues values = new ContentValues();
            for (int i = 0; i < COLUMNS.length; i++) {
                // Values go in as text, but the provider's date columns are declared integer, so
                // SQLite stores numeric text there as integers and they sort as numbers.
                values.put(COLUMNS[i], item[i + 1]);
            }
            RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://media/external/" + item[0] + "/media"), values);
        }
        FilesModule module = new FilesModule();
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        return module;
    }

    @Test
    public void run() throws Exception {
        FilesModule module = start(System.getProperty("media"));
        JSONObject options = JSON.parseObject(System.getProperty("options"));
        module.getImageFileList(options, reply -> System.out.println("images: " + reply));
        module.getVideoFileList(options, reply -> System.out.println("videos: " + reply));
    }
}
