/*
 * Turns a list of files into multipart upload data, either as one whole form body or as separate
 * parts. Each file becomes a form-data part under the same field name, with the file's own name as
 * its filename. The PNG variants only fix the media type to image/png.
 */
package com.xy.commonlib.http.multipart;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartHelper {

    /**
     * If params is empty, OkHttp's builder throws IllegalStateException on build, because a
     * multipart body needs at least one part.
     */
    public static MultipartBody createMultipartBody(String name, @Nullable MediaType mediaType,
                                        List<File> params) {
        MultipartBody.Builder builder =new MultipartBody.Builder();
        for (File file:params){
            // A null mediaType is allowed and leaves the part without a Content-Type header.
            RequestBody requestBody= RequestBody.create(mediaType,file);
            builder.addFormDataPart(name,file.getName(),requestBody);
        }
        // FORM makes the body multipart/form-data. Without it, OkHttp's default type is
        // multipart/mixed.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    public static MultipartBody createPngMultipartBody(String name,
                                                    List<File> params) {
        return createMultipartBody(name, MediaType.parse("image/png"), params);
    }

    public static List<MultipartBody.Part> createPartList(@NonNull String name, @Nullable MediaType mediaType,
                                            @NonNull List<File> params) {
        // Sized to the file count, because there is exactly one part per file.
        List<MultipartBody.Part> partList=new ArrayList<>(params.size());
        for (File file:params){
            RequestBody requestBody= RequestBody.create(mediaType,file);
            // Parts are built in list order, so the server receives them in the same order as
            // params.
            partList.add(MultipartBody.Part.createFormData(name,file.getName(),requestBody));
        }
        return partList;
    }

    public static List<MultipartBody.Part> createPngPartList(@NonNull String name,
                                               @NonNull List<File> params) {
        return createPartList(name, MediaType.parse("image/png"), params);
    }
}
