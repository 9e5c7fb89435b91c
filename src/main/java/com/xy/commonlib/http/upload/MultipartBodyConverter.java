/*
 * Converts an ArrayMap describing an upload into a multipart form body. convert picks the
 * ProgressOnSubscribe stored under "UploadOnSubscribe" and a file list, and buildMultipartBody
 * wraps each file in a ProgressRequestBody sharing that listener, then gives the listener the
 * summed size as its total.
 */
package com.xy.commonlib.http.upload;

import android.util.ArrayMap;

import com.xy.commonlib.http.client.ProgressOnSubscribe;
import com.xy.commonlib.http.client.ProgressRequestBody;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 把文件路径列表或文件列表转换为带上传进度的 MultipartBody
 */
public class MultipartBodyConverter implements Converter<ArrayMap<String,Object>, RequestBody> {
    ProgressOnSubscribe progressListener;

    @Override
    public RequestBody convert(ArrayMap<String,Object> map) throws IOException {
        progressListener = (ProgressOnSubscribe) map.get("UploadOnSubscribe");
        // filePathList wins when both keys exist; with neither key the result is null.
        if (map.containsKey("filePathList")) {
            List<String> filePaths = (List<String>) map.get("filePathList");
            return buildMultipartBody(filePaths);
        }else if (map.containsKey("files")) {
            List<File> filePaths = (List<File>) map.get("files");
            return buildMultipartBody(filePaths);
        }
        return null;
    }

    /**
     * 元素为 File 或文件路径 String, 遇到其它类型时停止
     */
    public synchronized <T> MultipartBody buildMultipartBody(List<T> files){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = null;
        long totalBytes = 0 ;
        // Every part is named "file" and carries the file's own name.
        for (T fp : files) {
            if (fp instanceof File){
                file = (File) fp;
            }else if (fp instanceof String){
                file =new File((String)fp);
            }else {
                // Parts already added stay in the body; later elements are ignored.
                break;
            }
            totalBytes += file.length();
            ProgressRequestBody fileBody = new ProgressRequestBody(file, "multipart/form-data", progressListener);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        // Two files of 1000 and 3000 bytes give 4000, so percentages cover the whole batch.
        progressListener.setTotalBytes(totalBytes);
        return builder.build();
    }
}
