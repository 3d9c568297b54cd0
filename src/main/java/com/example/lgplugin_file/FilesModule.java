/*
 * Lets uni-app JavaScript page through the device's shared image and video media entries and get
 * each page back through a callback. Each method counts every row of its collection, then queries
 * one page sorted by capture time with the newest first. It turns each row into an object with
 * path, date added and, from Android 10, the owner package. The reply is one JSON object holding
 * code 200 with count and list, or code 400 with the exception message.
 */
package com.example.lgplugin_file;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * 扩展API
 */
public class FilesModule extends UniModule {

    @UniJSMethod(uiThread = true)
    public void getImageFileList(JSONObject options, UniJSCallback callback) {
        JSONObject resultCode = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Logs the raw request options, so the page and limit a caller sent can be checked.
        Log.e("参数",options.toJSONString());
        try {
            // 获取页码和每页数量
            int page = options.getIntValue("page") -1;
            // Page is 1-based for the caller; subtracting one above makes page 1 start at offset
            // 0.
            int limit = options.getIntValue("limit");

            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = mUniSDKInstance.getContext().getContentResolver();
            // 图片总数
            Cursor all = contentResolver.query(images, null, null, null, null);
            // Count covers the whole collection, not this page, so the caller can work out how
            // many pages exist.
            int count = all.getCount();
            all.close();
            // 分页查询; from Android 11 the limit goes in the query arguments
            Bundle args = new Bundle();
            args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "datetaken desc");
            // The limit string is "offset,count". For example, page 3 with limit 20 gives 2*20 =
            // 40, so "40,20" skips 40 rows and returns rows 41 to 60.
            args.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, page*limit + "," + limit);
            // From Android 11 the sort and limit go in the Bundle; older versions append the LIMIT
            // clause to the sort-order string instead.
            Cursor cursor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? contentResolver.query(images, null, args, null)
                    : contentResolver.query(images, null, null, null, "datetaken desc limit " + page*limit + "," + limit);

            while (cursor.moveToNext()) {
                JSONObject jsonObject = new JSONObject();
                // getColumnIndexOrThrow throws if the column is absent, which sends the method to
                // the 400 reply.
                @SuppressLint("Range") String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                jsonObject.put("path", filePath);
                // OWNER_PACKAGE_NAME exists only from API 29, so "pkg" is missing from each entry
                // on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    @SuppressLint("Range") String pkg = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.OWNER_PACKAGE_NAME));
                    jsonObject.put("pkg", pkg);
                }
                // 时间戳
                @SuppressLint("Range") String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                // DATE_ADDED holds seconds since the epoch, passed on as a string.
                jsonObject.put("date", date);
                jsonArray.add(jsonObject);
            }
            cursor.close();
            resultCode.put("code", 200);
            resultCode.put("msg", "获取成功");
            resultCode.put("count",count);
            resultCode.put("list", jsonArray);
        } catch (Exception e) {
            // Rows gathered before the exception are dropped, and neither count nor list is put in
            // the reply.
            resultCode.put("code", 400);
            resultCode.put("msg", e.getMessage());
        }
        // Runs once on both the success and the failure path.
        callback.invoke(resultCode);
    }



    /**
     * Same steps as the image method, but it uses the video collection URI and the Video column
     * constants.
     */
    @UniJSMethod(uiThread = true)
    public void getVideoFileList(JSONObject options, UniJSCallback callback) {
        JSONObject resultCode = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {

            // 获取页码和每页数量
            int page = options.getIntValue("page") -1;
            int limit = options.getIntValue("limit");

            Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = mUniSDKInstance.getContext().getContentResolver();
            // 视频总数
            Cursor all = contentResolver.query(videos, null, null, null, null);
            int count = all.getCount();
            all.close();
            // 分页查询
            Bundle args = new Bundle();
            args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "datetaken desc");
            args.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, page*limit + "," + limit);
            // Same version split as for images: the Bundle limit from Android 11, the sort-order
            // suffix before it.
            Cursor cursor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? contentResolver.query(videos, null, args, null)
                    : contentResolver.query(videos, null, null, null, "datetaken desc limit " + page*limit + "," + limit);

            while (cursor.moveToNext()) {
                JSONObject jsonObject = new JSONObject();
                @SuppressLint("Range") String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                jsonObject.put("path", filePath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    @SuppressLint("Range") String pkg = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.OWNER_PACKAGE_NAME));
                    jsonObject.put("pkg", pkg);
                }
                // 时间戳
                @SuppressLint("Range") String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                jsonObject.put("date", date);
                jsonArray.add(jsonObject);
            }
            cursor.close();
            resultCode.put("code", 200);
            resultCode.put("msg", "获取成功");
            resultCode.put("count",count);
            resultCode.put("list", jsonArray);
        } catch (Exception e) {
            resultCode.put("code", 400);
            resultCode.put("msg", e.getMessage());
        }
        // Hands the single result object back to the JavaScript caller.
        callback.invoke(resultCode);
    }




}
