// Stand-in for Luban 1.x (not served here): shrinks images (inSampleSize + JPEG quality) into the target directory;
// images under ignoreBy KB, or refused by the filter, come back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreBy = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> files = new ArrayList<>();
            for (String path : paths) files.add(compress(path));
            return files;
        }

        /** Compresses on a worker thread and reports each image on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (String path : paths) {
                    main.post(() -> listener.onStart());
                    try {
                        File file = compress(path);
                        main.post(() -> listener.onSuccess(file));
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> listener.onError(e));
                    }
                }
            }).start();
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if (predicate != null && !predicate.apply(path)) return source;
            if (source.length() <= ignoreBy * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0) throw new IOException("not an image: " + path);
            // The sample size doubles until the longer side, divided by it, is at most 1280 px, so
            // a 4000x3000 image decodes with sample 4 to 1000x750. Luban sizes images by its own
            // rule, which is not this one.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
