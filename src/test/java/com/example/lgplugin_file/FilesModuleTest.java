/*
 * Checks the paged image and video lists of FilesModule against the rows of media.txt. Each call
 * loads that file through FilesExample.start, asks for a page of at most two entries, and expects
 * exactly one callback reply holding a code, message, total count and list.
 */
package com.example.lgplugin_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FilesModuleTest {

    private static JSONObject call(boolean images, Object page) throws Exception {
        FilesModule module = FilesExample.start("src/test/java/com/example/lgplugin_file/media.txt");
        JSONArray replies = new JSONArray();
        // The page is always quoted, so the module gets it as a string, e.g. {limit:2,page:'2'},
        // which lets a non-number such as "x" reach it too.
        JSONObject options = JSON.parseObject("{limit:2,page:'" + page + "'}");
        if (images) {
            module.getImageFileList(options, replies::add);
        } else {
            module.getVideoFileList(options, replies::add);
        }
        assertEquals(1, replies.size());
        return replies.getJSONObject(0);
    }

    @Test
    public void imagesPageIsNewestFirstWithTotalCount() throws Exception {
        // With four images and limit 2, page 2 holds the third and fourth newest, so c (date 2)
        // comes before a (date 1), while count stays at the total of 4.
        assertEquals(JSON.parseObject("{code:200,msg:'获取成功',count:4,list:[{path:'/DCIM/c.jpg',"
                + "pkg:'com.camera',date:'2'},{path:'/DCIM/a.jpg',pkg:'com.camera',date:'1'}]}"), call(true, 2));
    }

    @Test
    public void videosPageIsNewestFirstWithTotalCount() throws Exception {
        assertEquals(JSON.parseObject("{code:200,msg:'获取成功',count:3,list:[{path:'/DCIM/v2.mp4',"
                + "pkg:'com.chat',date:'13'},{path:'/DCIM/v3.mp4',pkg:'com.camera',date:'12'}]}"), call(false, 1));
    }

    @Test
    public void pageThatIsNotANumberGives400WithNoCountOrList() throws Exception {
        // The msg is the text Java's NumberFormatException gives for "x".
        JSONObject reply = JSON.parseObject("{code:400,msg:'For input string: \"x\"'}");
        assertEquals(reply, call(true, "x"));
        assertEquals(reply, call(false, "x"));
    }

    @Test
    public void belowApi29EntriesHaveNoPkg() throws Exception {
        // MediaStore has owner_package_name only from API 29, so no pkg key is expected at API 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        assertFalse(call(true, 1).getJSONArray("list").getJSONObject(0).containsKey("pkg"));
        assertFalse(call(false, 1).getJSONArray("list").getJSONObject(0).containsKey("pkg"));
    }
}
