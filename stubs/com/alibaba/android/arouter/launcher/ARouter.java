// Stand-in for ARouter's arouter-api (com.alibaba.android.arouter): the served build finds its
// routes only in the generated classes it scans for in dex files, which a JVM host has not got.
// This one takes the routes from the app itself: init lists the manifest's activities and reads
// each one's @Route(path) (the real annotation from arouter-annotation). That annotation is kept in
// the class file only (CLASS retention, not visible to reflection), so it is read from the class
// file's RuntimeInvisibleAnnotations attribute.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.Postcard;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static volatile ARouter instance;
    private final Map<String, String> routes = new HashMap<>();
    private final ClassLoader loader;

    private ARouter(Application application) {
        loader = application.getClassLoader();
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    String path = routePath(activity.name);
                    if (path != null) {
                        routes.put(path, activity.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ARouter", "no package info", e);
        }
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new ARouter(application);
        }
    }

    public static ARouter getInstance() {
        if (instance == null) {
            throw new InitException("ARouter::Init::Invoke init(context) first!");
        }
        return instance;
    }

    /**
     * The path is taken as it is; ARouter's build refuses an empty path and takes a route group
     * from the path's first segment.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * The activity class routed at path, or null.
     */
    public Class<?> find(String path) {
        String name = routes.get(path);
        try {
            return name == null ? null : Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private String routePath(String className) {
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            return in == null ? null : new ClassFile(new DataInputStream(new BufferedInputStream(in))).routePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads just enough of a class file to find the class's @Route path.
     */
    private static final class ClassFile {
        private final DataInputStream in;
        private String[] utf8;

        ClassFile(DataInputStream in) {
            this.in = in;
        }

        String routePath() throws IOException {
            in.skipBytes(8);
            int count = in.readUnsignedShort();
            utf8 = new String[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1: utf8[i] = in.readUTF(); break;
                    case 5: case 6: in.skipBytes(8); i++; break;
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.skipBytes(4); break;
                    case 15: in.skipBytes(3); break;
                    default: in.skipBytes(2); break;
                }
            }
            in.skipBytes(6);
            in.skipBytes(2 * in.readUnsignedShort());
            for (int members = 0; members < 2; members++) {
                int n = in.readUnsignedShort();
                for (int i = 0; i < n; i++) {
                    in.skipBytes(6);
                    skipAttributes();
                }
            }
            String path = null;
            int n = in.readUnsignedShort();
            for (int i = 0; i < n; i++) {
                String name = utf8[in.readUnsignedShort()];
                int length = in.readInt();
                if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                    int annotations = in.readUnsignedShort();
                    for (int a = 0; a < annotations; a++) {
                        String found = annotation();
                        if (found != null) path = found;
                    }
                } else {
                    in.skipBytes(length);
                }
            }
            return path;
        }

        private void skipAttributes() throws IOException {
            int n = in.readUnsignedShort();
            for (int i = 0; i < n; i++) {
                in.skipBytes(2);
                in.skipBytes(in.readInt());
            }
        }

        /**
         * Reads one annotation; returns its path when it is @Route.
         */
        private String annotation() throws IOException {
            boolean route = ROUTE.equals(utf8[in.readUnsignedShort()]);
            String path = null;
            int pairs = in.readUnsignedShort();
            for (int i = 0; i < pairs; i++) {
                String name = utf8[in.readUnsignedShort()];
                String value = elementValue();
                if (route && "path".equals(name)) path = value;
            }
            return path;
        }

        /**
         * Reads one element value; returns it when it is a string.
         */
        private String elementValue() throws IOException {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 's': return utf8[in.readUnsignedShort()];
                case 'e': in.skipBytes(4); return null;
                case '@': annotation(); return null;
                case '[':
                    int n = in.readUnsignedShort();
                    for (int i = 0; i < n; i++) elementValue();
                    return null;
                default: in.skipBytes(2); return null;
            }
        }
    }
}
