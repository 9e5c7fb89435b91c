/*
 * Compresses images on background threads and packs files into zip archives. compressImages and
 * compressImagesWithHandler take '#'-joined groups of image paths, shrink each image and re-encode
 * it as JPEG into a folder under LibConfig's root path named from the current date. They then
 * report the new paths through EventBus or a Handler. zipFolder stores only the direct files of
 * one folder, while zipFile walks a whole file or folder tree through addToZip. deleteRecursively
 * clears an existing output folder before each compression run.
 */
package com.xy.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.xy.commonlib.LibConfig;
import com.xy.commonlib.event.EventBusUtils;
import com.xy.commonlib.event.EventMessage;
import com.xy.commonlib.log.LogUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 图片压缩工具类
 */
public class ZipUtils {


    /**
     * Runs on a new thread and returns at once. The results arrive later as an EventMessage
     * carrying eventType and the list of written paths.
     */
    public static void compressImages(ArrayList<String> arrayList, Context mContext, int eventType) {
        new Thread(() -> {
            //创建程序根目录
            File appDir = new File(LibConfig.Companion.getRootPath());
            // mkdir creates only the last level of the path, and only when external storage is
            // mounted. Otherwise the failure is logged and the run goes on.
            if (!appDir.exists()) {
                if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) { // 如果SD卡存在
                    appDir.mkdir();
                } else {
                    LogUtils2.e("zip utils ", "根目录获取失败");
                }
            }
            //创建当前时间文件夹
            Date date = new Date();
            String strDate = DateFormats.compactDate.format(date);
            LogUtils2.e("app_root ", LibConfig.Companion.getRootPath());

            //创建时间文件夹
            String saveImagePath = LibConfig.Companion.getRootPath() + File.separator + strDate;

            File destDir = new File(saveImagePath);
            // Two runs whose dates format to the same folder name share that folder, so the later
            // run deletes everything the earlier one wrote there.
            if (destDir.exists()) {
                //删除已存在文件夹
                deleteRecursively(destDir);
            }
            destDir.mkdir();

            //压缩并复制图片到时间文件夹
            ArrayList<String> newImageList = new ArrayList<>();
            // Each list element is one group of paths joined by '#'; i numbers the group and j
            // numbers the image within it. String.split drops trailing empty strings, so "a#b#"
            // yields two paths, while "a##b" yields an empty path in the middle.
            for (int i = 0; i < arrayList.size(); i++) {

                String str = arrayList.get(i);
                String[] itemlist = str.split("#");
                LogUtils2.e("itemlist.length", itemlist.length);
                int j = 1;
                for (String imageUrl : itemlist) {
                    LogUtils2.e("imageUrl", imageUrl);
                    //处理过程中有可能会有空图片 ""
                    if ("".equals(imageUrl)) {
                        // Empty paths are skipped here without advancing j, so "a##b" names its
                        // two images 1 and 2.
                        continue;
                    }
                    //получить сжатое имя файла
                    String newImageName = LibConfig.Companion.getFourDigitFormat().format(i + 1) + "-" + LibConfig.Companion.getThreeDigitFormat().format(j) + ".jpg";
                    // Each name is group number i + 1 and image number j, each passed through a
                    // LibConfig formatter and joined by a dash. j advances only after a name has
                    // been used.
                    j++;
                    File newImage = new File(saveImagePath, newImageName);
                    // A leftover file with the same name is removed and an empty one is created.
                    // If decoding below fails, that empty file stays but its path is not added to
                    // the result list.
                    if (newImage.exists()) {
                        newImage.delete();
                    }
                    //создать новый файл изображения
                    try {
                        newImage.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        int be = 1;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, the first decode fills only outWidth and
                        // outHeight without allocating pixels, so the sample size can be chosen
                        // before the full decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imageUrl, options);
                        // Raw height and width of image
                        final int height = options.outHeight;
                        final int width = options.outWidth;
                        if (height > 1200 || width > 720) {
                            // The ratios are integer quotients, and be takes the smaller of the
                            // two: 2400 x 1440 gives 2 and 2, so the image decodes at half size in
                            // each direction. BitmapFactory treats a sample size of 1 or less as
                            // 1.
                            final int heightRatio = Math.round(height / 1200);
                            final int widthRatio = Math.round(width / 720);
                            be = heightRatio < widthRatio ? heightRatio : widthRatio;
                        }
                        LogUtils2.e("ZipUtils", "--------->缩放比是:" + be);
                        options.inSampleSize = be;
                        options.inJustDecodeBounds = false;
                        // A path that is not a decodable image gives null here. The
                        // NullPointerException from compress then lands in the catch below, so
                        // that image is left out of the results.
                        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options);
                        ByteArrayOutputStream bas = new ByteArrayOutputStream();
                        // The image is re-encoded as JPEG at quality 70 into memory first, then
                        // written to the new file in one call.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bas);
                        byte[] byteArray = bas.toByteArray();

                        FileOutputStream fos = new FileOutputStream(newImage);

                        fos.write(byteArray);
                        fos.flush();
                        fos.close();
                        LogUtils2.e("file", newImage.getAbsolutePath());
                        newImageList.add(newImage.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //返回图片集合
            EventBusUtils.postEvent(new EventMessage(eventType,newImageList));
        }).start();
    }

    /**
     * This overload and zip both only forward to compressImagesWithHandler.
     */
    public static void compressImages(ArrayList<String> arrayList, Handler handler) {
        compressImagesWithHandler(arrayList, handler);
    }

    public static void zip(ArrayList<String> arrayList, Handler handler) {
        compressImagesWithHandler(arrayList, handler);
    }

    public static void compressImagesWithHandler(ArrayList<String> arrayList, Handler handler) {
        // Message 1 is sent from the calling thread before the work starts, so the handler learns
        // of the start before any result. The result later arrives with what set to LibConfig's
        // page code and the paths under the bundle key "files".
        handler.sendEmptyMessage(1);
        new Thread(() -> {
            //创建程序根目录
            File appDir = new File(LibConfig.Companion.getRootPath());
            if (!appDir.exists()) {
                if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) { // 如果SD卡存在
                    appDir.mkdir();
                } else {
                    LogUtils2.e("zip utils ", "根目录获取失败");
                }
            }
            //创建当前时间文件夹
            Date date = new Date();
            String strDate = DateFormats.compactDate.format(date);
            LogUtils2.e("app_root ", LibConfig.Companion.getRootPath());

            //创建时间文件夹
            String saveImagePath = LibConfig.Companion.getRootPath() + File.separator + strDate;

            File destDir = new File(saveImagePath);
            if (destDir.exists()) {
                //删除已存在文件夹
                deleteRecursively(destDir);
            }
            destDir.mkdir();

            //压缩并复制图片到时间文件夹
            ArrayList<String> newImageList = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {

                String str = arrayList.get(i);
                String[] itemlist = str.split("#");
                LogUtils2.e("itemlist.length", itemlist.length);
                int j = 1;
                for (String imageUrl : itemlist) {
                    LogUtils2.e("imageUrl", imageUrl);
                    //处理过程中有可能会有空图片 ""
                    if ("".equals(imageUrl)) {
                        // Unlike in compressImages, an empty path still uses up a number here, so
                        // "a##b" names its images 1 and 3 and keeps each image's position in its
                        // group.
                        j++;
                        continue;
                    }
                    //получить сжатое имя файла
                    String newImageName = LibConfig.Companion.getFourDigitFormat().format(i + 1) + "-" + LibConfig.Companion.getThreeDigitFormat().format(j) + ".jpg";
                    j++;
                    File newImage = new File(saveImagePath, newImageName);
                    if (newImage.exists()) {
                        newImage.delete();
                    }
                    //создать новый файл изображения
                    try {
                        newImage.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        int be = 1;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imageUrl, options);
                        // Raw height and width of image
                        final int height = options.outHeight;
                        final int width = options.outWidth;
                        if (height > 1200 || width > 720) {
                            final int heightRatio = Math.round(height / 1200);
                            final int widthRatio = Math.round(width / 720);
                            be = heightRatio < widthRatio ? heightRatio : widthRatio;
                        }
                        LogUtils2.e("ZipUtils", "--------->缩放比是:" + be);
                        options.inSampleSize = be;
                        options.inJustDecodeBounds = false;
                        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options);
                        ByteArrayOutputStream bas = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bas);
                        byte[] byteArray = bas.toByteArray();

                        FileOutputStream fos = new FileOutputStream(newImage);

                        fos.write(byteArray);
                        fos.flush();
                        fos.close();
                        LogUtils2.e("file", newImage.getAbsolutePath());
                        newImageList.add(newImage.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //返回图片集合
            Message message = handler.obtainMessage();
            message.what = LibConfig.Companion.getPageCode();

            Bundle bundle = new Bundle();
            bundle.putStringArrayList("files", newImageList);

            message.setData(bundle);
            handler.sendMessage(message);
        }).start();
    }


    /**
     * Recursively deletes {@code fileOrDirectory} and everything in it.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        // Children are deleted depth-first before their directory. The first failure returns false
        // at once and leaves the remaining entries in place, while a plain file is simply deleted.
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(fileOrDirectory, children[i]))) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }

    public static void zipFolder(String srcFileString, String zipFileString) {

        //create ZipOutputStream to write to the zip file
        try {
            ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
            File zipFile = new File(srcFileString);
            // zipDir and name split the source path, so each child path can be rebuilt as zipDir +
            // name + separator + child.
            String zipDir = zipFile.getParent() + File.separator;
            String name = zipFile.getName();
            File fileToZip = new File(zipDir + name);

            if (fileToZip.isDirectory()) {
                String[] entryNames = fileToZip.list();
                // An empty folder becomes a single entry named after the folder with a trailing
                // separator, so the archive still records it.
                if (entryNames.length <= 0) {
                    ZipEntry entry = new ZipEntry(name + File.separator);
                    outZip.putNextEntry(entry);
                    outZip.closeEntry();
                }
                for (int i = 0; i < entryNames.length; i++) {
                    File file = new File(zipDir + name + File.separator + entryNames[i]);
                    // Only regular files directly inside the folder are stored, each under its
                    // bare file name, and subfolders are skipped: photos/a.jpg and
                    // photos/sub/b.jpg give one entry, "a.jpg".
                    if (file.isFile()) {
                        ZipEntry entry = new ZipEntry(entryNames[i]);
                        outZip.putNextEntry(entry);
                        FileInputStream in = new FileInputStream(file);
                        // Files are copied in 4096-byte chunks (1024 << 2) until read returns -1.
                        byte[] buffer = new byte[1024 << 2];
                        int len = -1;
                        while ((len = in.read(buffer)) != -1) {
                            outZip.write(buffer, 0, len);
                        }
                        in.close();
                        outZip.closeEntry();
                    }
                }
            }
            outZip.finish();
            outZip.close();

        } catch (Exception e) {
            // Failures are only printed, and the method returns normally either way.
            e.printStackTrace();
        }
    }

    public static void zipFile(String srcFileString, String zipFileString) {

        //create ZipOutputStream to write to the zip file
        try {
            ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
            File zipFile = new File(srcFileString);
            String zipDir = zipFile.getParent() + File.separator;
            String name = zipFile.getName();
            // Entry names are paths relative to the source's parent, so zipping "/x/photos" stores
            // "photos/a.jpg" and "photos/sub/b.jpg", while a single file is stored under its own
            // name.
            addToZip(zipDir, name, outZip);

            outZip.finish();
            outZip.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addToZip(String zipDir, String fileName, ZipOutputStream outZip) {
        // A null stream is ignored and nothing is written.
        if (outZip == null) {
            return;
        }
        try {
            File file = new File(zipDir + fileName);
            if (file.isFile()) {
                // fileName carries the path from the top source name down, so it is used as the
                // entry name unchanged.
                ZipEntry entry = new ZipEntry(fileName);
                outZip.putNextEntry(entry);
                // 输入流
                FileInputStream in = new FileInputStream(file);
                byte[] buffer = new byte[1024 << 2];
                int len = -1;
                while ((len = in.read(buffer)) != -1) {
                    outZip.write(buffer, 0, len);
                }
                in.close();
                // 一个Entry就是一个文件
                outZip.closeEntry();
            }
            if (file.isDirectory()) {

                // 列出目录下所有文件
                String entryNames[] = file.list();
                // Empty folders get an entry ending in the separator so they survive extraction,
                // and non-empty folders are walked child by child.
                if (entryNames.length <= 0) {
                    ZipEntry entry = new ZipEntry(fileName + File.separator);
                    outZip.putNextEntry(entry);
                    outZip.closeEntry();
                }
                for (int i = 0; i < entryNames.length; i++) {
                    addToZip(zipDir, fileName + File.separator + entryNames[i], outZip);
                }
            }
        } catch (Exception e) {
            // Each call catches its own exceptions, so a failing file is printed and skipped while
            // its siblings are still added.
            e.printStackTrace();
        }
    }

}
