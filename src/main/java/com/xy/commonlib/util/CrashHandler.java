/*
 * Installs itself as the process-wide handler for uncaught exceptions, writes the crash's stack
 * trace to a timestamped file, then ends the process. init must run first: it remembers the
 * previously installed default handler and registers this singleton in its place. For a non-null
 * throwable, handleException writes the log through saveCrashLog, which picks its folder with
 * getCrashDirectory. A null throwable goes to the remembered handler if there is one.
 */
package com.xy.commonlib.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.xy.commonlib.LibConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;

    private CrashHandler() {
    }

    /**
     * Creates the one instance on the first call; later calls return that same object.
     */
    public static CrashHandler getInstance() {
        //如果CrashHandler对象为null
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Uses the external storage root when storage is mounted and the root exists, giving
     * "<root>/crashlog/". Otherwise the path is built from LibConfig's app name as a relative
     * path.
     */
    private String getCrashDirectory() {
        //SD卡状态
        boolean externalStorageState = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        //SD卡crash日志路径
        boolean externalStorageDirectory = Environment.getExternalStorageDirectory().exists();
        //存入得路径
        String crashDirectory = "";
        if (externalStorageState && externalStorageDirectory) {
            crashDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/crashlog/";
        } else {
            crashDirectory = LibConfig.Companion.getAppName() + "/crashlog/";
        }
        return crashDirectory;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns false only for a null throwable, so the previous handler runs
        // only then. Every non-null throwable, and a null one with no previous handler, takes the
        // kill path below.
        if (!handleException(e) && defaultHandler != null) {
            //如果用户没有处理,则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // Waits 500 ms, then kills the process and calls System.exit(0). An interrupt
                // during the wait is only logged.
                Thread.sleep(500);
            } catch (InterruptedException el) {
                Log.e(TAG, "error : ", el);
            }
            //退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The current default is read before this handler replaces it; reversing the two calls
        // would store this object as its own fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // Each throwable in the getCause chain is printed into the same writer after the top-level
        // trace.
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        // 生成异常的log文件
        sb.append(writer.toString());
        try {
            // File names take the form "crash-yyyyMMdd^HHmmss.log", so two crashes within the same
            // second produce the same name.
            String time = new SimpleDateFormat("yyyyMMdd^HHmmss").format(new Date());
            String fileName = "crash-" + time + ".log";
            //crash日志路径
            String crashDirectory = getCrashDirectory();
            // The file is written only when external storage is mounted, even if the fallback
            // directory was chosen. Otherwise, or when any write step throws, the method returns
            // null. On success it returns the bare file name, which handleException ignores.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(crashDirectory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(crashDirectory + fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(sb.toString().getBytes());
                Log.i("info", sb.toString());
                fos.close();
                return fileName;
            }
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

    private boolean handleException(Throwable ex) {

        if (ex == null) {
            return false;
        }
        //写入文件
        saveCrashLog(ex);
        return true;

    }
}
