/*
 * Uploads local files to the server over LiteHttp as multipart POST requests, then reports the
 * file name or names the server returns through an OnModelCallback. Each public method builds the
 * same three auth headers from the stored token and a millisecond-timestamp uuid. It then resolves
 * each given path to a File through the Activity, wraps it in a FilePart and runs the request
 * asynchronously. Results arrive only in the HttpListener callbacks: onSuccess parses the body as
 * a VolleyResponse and passes on its retObj, and onFailure forwards the exception message. The
 * methods differ in endpoint, part name, MIME type and whether several files go into one request.
 */
package com.cydavan.mall.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.network.litehttp.LiteHttpSingleton;
import com.cydavan.mall.network.volley.VolleyResponse;
import com.cydavan.mall.url.Url;
import com.cydavan.mall.util.SharedPreUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

public class FileModel {

    /**
     * Uploads one image to Url.UPLOAD_SRC_FILES. doSuccess gets the retObj string and doFailed
     * gets the exception message. The context is cast to Activity for path resolution, so a
     * context that is not an Activity throws ClassCastException before any request is sent.
     */
    public void uploadSrcFile(final Context context, String filePath, final OnModelCallback<String> modelCallback) {
        HttpListener<String> httpListener = new HttpListener<String>(true, false,
                true) {
            @Override
            public void onSuccess(String data, Response<String> response) {
                // The first argument is the response body; retObj is read as the stored file
                // name.
                response.printInfo();
                VolleyResponse res = JSON.parseObject(data, VolleyResponse.class);
                String fileName = (String) res.getRetObj();
                modelCallback.doSuccess(fileName);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                response.printInfo();
                modelCallback.doFailed(e.getMessage());
            }
        };

        // Reads the saved token, which is an empty string when none is stored. The uuid is the
        // current time in milliseconds, so two calls within the same millisecond share it.
        String token = new SharedPreUtil().getString("token", "");
        String uuid = System.currentTimeMillis() + "";
        LinkedHashMap<String, String> headerMaps = new LinkedHashMap<>();
        headerMaps.put("token", token);
        // The signature is the MD5 of the uuid followed by the token. For uuid "100" and token
        // "abc" it is the MD5 of "100abc". LinkedHashMap keeps the headers in the order they are
        // put.
        headerMaps.put("signature", Util.getMd5(uuid + token));
        headerMaps.put("uuid", uuid);

        String path = Util.getRealPathFromURI((Activity) context, Uri.parse("file://" + filePath));
        File ImageUp = new File(path);// 要上传的图片
        MultipartBody multipartBody = new MultipartBody();
        // Sent under the form field "file" with type image/png, whatever the file's real format.
        FilePart fp = new FilePart("file", ImageUp, "image/png");
        multipartBody.addPart(fp);

        // The builder chain returns the base request type, hence the cast back to StringRequest.
        // The listener set here is what the async call reports to.
        StringRequest request = (StringRequest) new StringRequest(Url.UPLOAD_SRC_FILES)
                .setHeaders(headerMaps)
                .setMethod(HttpMethods.Post)
                .setHttpListener(httpListener).setHttpBody(multipartBody);

        // Runs on the shared LiteHttp instance; the method returns at once and one of the
        // callbacks fires later.
        LiteHttpSingleton.getInstance(context).getLiteHttp().executeAsync(request);
    }


    /**
     * Same flow and callback handling as uploadSrcFile, but posts to Url.UPLOAD_FILES.
     */
    public void uploadFile(Context context, String filePath, final OnModelCallback<String> modelCallback){
        HttpListener<String> httpListener = new HttpListener<String>(true, false,
                true) {
            @Override
            public void onSuccess(String data, Response<String> response) {
                response.printInfo();
                VolleyResponse res = JSON.parseObject(data, VolleyResponse.class);
                String fileName = (String) res.getRetObj();
                modelCallback.doSuccess(fileName);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                response.printInfo();
                modelCallback.doFailed(e.getMessage());
            }
        };

        String token = new SharedPreUtil().getString("token", "");
        String uuid = System.currentTimeMillis() + "";
        LinkedHashMap<String, String> headerMaps = new LinkedHashMap<>();
        headerMaps.put("token", token);
        headerMaps.put("signature", Util.getMd5(uuid + token));
        headerMaps.put("uuid", uuid);

        String path = Util.getRealPathFromURI((Activity) context, Uri.parse("file://" + filePath));
        File ImageUp = new File(path);// 要上传的图片
        MultipartBody multipartBody = new MultipartBody();
        FilePart fp = new FilePart("file", ImageUp, "image/png");
        multipartBody.addPart(fp);

        StringRequest request = (StringRequest) new StringRequest(Url.UPLOAD_FILES)
                .setHeaders(headerMaps)
                .setMethod(HttpMethods.Post)
                .setHttpListener(httpListener).setHttpBody(multipartBody);

        LiteHttpSingleton.getInstance(context).getLiteHttp().executeAsync(request);
    }

    /**
     * Uploads one video to Url.UPLOAD_VIDEO_FILES, with the same headers, path resolution and
     * callback handling as the image uploads.
     */
    public void uploadVideoFile(Context context, String filePath, final OnModelCallback<String> modelCallback){
        HttpListener<String> httpListener = new HttpListener<String>(true, false,
                true) {
            @Override
            public void onSuccess(String data, Response<String> response) {
                response.printInfo();
                VolleyResponse res = JSON.parseObject(data, VolleyResponse.class);
                String fileName = (String) res.getRetObj();
                modelCallback.doSuccess(fileName);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                response.printInfo();
                modelCallback.doFailed(e.getMessage());
            }
        };

        String token = new SharedPreUtil().getString("token", "");
        String uuid = System.currentTimeMillis() + "";
        LinkedHashMap<String, String> headerMaps = new LinkedHashMap<>();
        headerMaps.put("token", token);
        headerMaps.put("signature", Util.getMd5(uuid + token));
        headerMaps.put("uuid", uuid);

        String path = Util.getRealPathFromURI((Activity) context, Uri.parse("file://" + filePath));
        File ImageUp = new File(path);// 要上传的视频
        MultipartBody multipartBody = new MultipartBody();
        // Unlike the image uploads, the field is named "multipartFile" and the type is video/mp4.
        FilePart fp = new FilePart("multipartFile", ImageUp, "video/mp4");
        multipartBody.addPart(fp);

        StringRequest request = (StringRequest) new StringRequest(Url.UPLOAD_VIDEO_FILES)
                .setHeaders(headerMaps)
                .setMethod(HttpMethods.Post)
                .setHttpListener(httpListener).setHttpBody(multipartBody);

        LiteHttpSingleton.getInstance(context).getLiteHttp().executeAsync(request);
    }

    /**
     * Sends all the given images in one request to Url.UPLOAD_FILES and passes a list of strings
     * taken from retObj to doSuccess.
     */
    public void uploadFiles(final Context context, List<String> filePaths, final OnModelCallback<List<String>> modelCallback) {
        HttpListener<String> httpListener = new HttpListener<String>(true, false,
                true) {
            @Override
            public void onSuccess(String data, Response<String> response) {
                // retObj comes back as a generically parsed object, so it is serialized to JSON
                // again and reparsed as a String array. A server value of ["a","b"] becomes a
                // two-element list.
                VolleyResponse res = JSON.parseObject(data, VolleyResponse.class);
                String content = JSON.toJSONString(res.getRetObj());
                List<String> dataStrings = JSON.parseArray(content, String.class);

                modelCallback.doSuccess(dataStrings);

            }

            // Only delegates to the base implementation; the progress values (total, len) are not
            // passed on to the caller.
            @Override
            public void onUploading(AbstractRequest<String> request, long total, long len) {
                super.onUploading(request, total, len);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                modelCallback.doFailed(e.getMessage());
            }
        };

        String token = new SharedPreUtil().getString("token", "");
        String uuid = System.currentTimeMillis() + "";
        LinkedHashMap<String, String> headerMaps = new LinkedHashMap<>();
        headerMaps.put("token", token);
        headerMaps.put("signature", Util.getMd5(uuid + token));
        headerMaps.put("uuid", uuid);

        MultipartBody multipartBody = new MultipartBody();
        // Each path becomes its own part, all under the repeated field name "files". An empty list
        // adds no parts, and the request is still sent.
        for (int i = 0; i < filePaths.size(); i++) {
            String path = Util.getRealPathFromURI((Activity) context, Uri.parse("file://" + filePaths.get(i)));
            File ImageUp = new File(path);// 要上传的图片
            FilePart fp = new FilePart("files", ImageUp, "image/png");
            multipartBody.addPart(fp);

        }


        StringRequest request = (StringRequest) new StringRequest(Url.UPLOAD_FILES)
                .setHeaders(headerMaps)
                .setMethod(HttpMethods.Post)
                .setHttpListener(httpListener).setHttpBody(multipartBody);

        LiteHttpSingleton.getInstance(context).getLiteHttp().executeAsync(request);
    }
}
