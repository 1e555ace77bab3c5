// Stand-in for the Reservoir library (com.anupcowkur:reservoir, not served): a size-bounded key/value
// store on disk, one Gson JSON file per key in the cache dir; the oldest entries go when over the bound.
package com.anupcowkur.reservoir;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Reservoir {
    private static final Gson GSON = new Gson();
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Reservoir");
        t.setDaemon(true);
        return t;
    });
    private static File dir;
    private static long maxSize;

    public static synchronized void init(Context context, long maxSize) throws IOException {
        File d = new File(context.getCacheDir(), "Reservoir");
        if (!d.isDirectory() && !d.mkdirs()) throw new IOException("cannot create " + d);
        dir = d;
        Reservoir.maxSize = maxSize;
    }

    public static synchronized boolean contains(String key) throws IOException {
        return file(key).isFile();
    }

    public static synchronized <T> T get(String key, Class<T> classOfT) throws IOException {
        return GSON.fromJson(read(key), classOfT);
    }

    public static synchronized <T> T get(String key, Type typeOfT) throws IOException {
        return GSON.fromJson(read(key), typeOfT);
    }

    public static synchronized void put(String key, Object object) throws IOException {
        File f = file(key);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(GSON.toJson(object).getBytes(StandardCharsets.UTF_8));
        }
        File[] all = dir.listFiles();
        long total = 0;
        for (File e : all) total += e.length();
        Arrays.sort(all, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < all.length && total > maxSize; i++) {
            long length = all[i].length();
            if (!all[i].equals(f) && all[i].delete()) total -= length;
        }
    }

    /** Writes on a background thread; failures are only logged. */
    public static void putAsync(String key, Object object) {
        WRITER.execute(() -> {
            try {
                put(key, object);
            } catch (IOException e) {
                Log.e("Reservoir", "putAsync " + key, e);
            }
        });
    }

    public static synchronized void delete(String key) throws IOException {
        File f = file(key);
        if (f.exists() && !f.delete()) throw new IOException("cannot delete " + key);
    }

    private static String read(String key) throws IOException {
        File f = file(key);
        byte[] data = new byte[(int) f.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            in.readFully(data);
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    private static File file(String key) throws IOException {
        if (dir == null) throw new IOException("Reservoir not initialised");
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%040x", new BigInteger(1, hash)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
