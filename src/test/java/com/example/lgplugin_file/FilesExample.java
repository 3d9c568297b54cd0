package com.example.lgplugin_file;

import android.content.ContentValues;
import android.provider.MediaStore;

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

/** Does the uni-app runtime's part under Robolectric; the README tells how to start it. */
@RunWith(RobolectricTestRunner.class)
public class FilesExample {
    private static final String[] COLUMNS = {"_data", "owner_package_name", "date_added", "datetaken"};

    /** Fills the media store stand-in from a file: a line an item, "kind path package added taken". */
    static FilesModule start(String media) throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String line : Files.readAllLines(Paths.get(media))) {
            String[] item = line.split(" ");
            ContentValues values = new ContentValues();
            for (int i = 0; i < COLUMNS.length; i++) {
                values.put(COLUMNS[i], item[i + 1]);
            }
            RuntimeEnvironment.getApplication().getContentResolver().insert(item[0].equals("image")
                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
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
