// Stand-in for Matisse 0.5.x (not served here): the picker screen. Lists the MediaStore's images (and videos when
// asked) in a grid, applies the filters and the limit, can take a photo through the camera app, and returns the choice.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows every MediaStore image of an allowed type, plus videos when a video type is asked, in one
 * grid newest first, with no album switcher or preview screen such as Matisse's picker has.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    private static final int REQUEST_CAPTURE = 24;

    private final SelectionSpec spec = SelectionSpec.getInstance();
    private final List<Item> items = new ArrayList<>();
    private final List<Item> selected = new ArrayList<>();
    private Button apply;
    private BaseAdapter adapter;
    private boolean original;
    private File captureFile;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (spec.orientation != -1) setRequestedOrientation(spec.orientation);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        root.addView(bar);
        if (spec.capture && spec.captureStrategy != null) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> capture());
            bar.addView(camera);
        }
        if (spec.originalable) {
            CheckBox box = new CheckBox(this);
            box.setText("原图");
            box.setOnCheckedChangeListener((b, checked) -> {
                original = checked;
                if (spec.onCheckedListener != null) spec.onCheckedListener.onCheck(checked);
            });
            bar.addView(box);
        }
        apply = new Button(this);
        apply.setOnClickListener(v -> finishWithResult(selected));
        bar.addView(apply);
        GridView grid = new GridView(this);
        int column = spec.gridExpectedSize > 0 ? spec.gridExpectedSize : 240;
        grid.setColumnWidth(column);
        grid.setNumColumns(GridView.AUTO_FIT);
        adapter = new Adapter(column);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        loadItems();
        refresh();
    }

    private void loadItems() {
        List<Uri> stores = new ArrayList<>();
        stores.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        for (MimeType t : spec.mimeTypeSet) {
            if (t.mimeTypeName.startsWith("video") && stores.size() == 1) stores.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA};
        for (Uri store : stores) {
            try (Cursor c = getContentResolver().query(store, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    MimeType type = MimeType.fromName(c.getString(1));
                    if (type == null || !spec.mimeTypeSet.contains(type)) continue;
                    items.add(new Item(ContentUris.withAppendedId(store, c.getLong(0)), c.getString(3), c.getString(1), c.getLong(2)));
                }
            }
        }
    }

    private void toggle(Item item) {
        if (selected.remove(item)) {
            refresh();
            return;
        }
        // Only the total count is checked; mediaTypeExclusive is never read here, while Matisse
        // refuses to mix images and videos when it is set.
        if (selected.size() >= spec.maxSelectable) {
            Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first refusing filter's message is always shown as a toast whatever its form,
        // whereas Matisse can show a dialog or nothing for other forms.
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        selected.add(item);
        refresh();
    }

    private void refresh() {
        apply.setText("完成(" + selected.size() + "/" + spec.maxSelectable + ")");
        apply.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
        if (spec.onSelectedListener != null) {
            List<Uri> uris = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            for (Item i : selected) {
                uris.add(i.uri);
                paths.add(i.path);
            }
            spec.onSelectedListener.onSelected(uris, paths);
        }
    }

    private void capture() {
        CaptureStrategy strategy = spec.captureStrategy;
        File dir = strategy.isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getFilesDir();
        if (strategy.directory != null) dir = new File(dir, strategy.directory);
        dir.mkdirs();
        captureFile = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        try {
            captureUri = FileProvider.getUriForFile(this, strategy.authority, captureFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            finishWithResult(Collections.singletonList(new Item(captureUri, captureFile.getAbsolutePath(), "image/jpeg", captureFile.length())));
        }
    }

    private void finishWithResult(List<Item> chosen) {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item i : chosen) {
            uris.add(i.uri);
            paths.add(i.path);
        }
        Intent data = new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths).putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, original);
        setResult(RESULT_OK, data);
        finish();
    }

    private class Adapter extends BaseAdapter {
        private final int size;

        Adapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(MatisseActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ImageView image = new ImageView(MatisseActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            Item item = items.get(position);
            int resize = (int) (size * spec.thumbnailScale);
            ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
            if (spec.imageEngine == null) image.setImageURI(item.uri);
            else if (MimeType.GIF.mimeTypeName.equals(item.mimeType))
                spec.imageEngine.loadGifThumbnail(MatisseActivity.this, resize, placeholder, image, item.uri);
            else spec.imageEngine.loadThumbnail(MatisseActivity.this, resize, placeholder, image, item.uri);
            int index = selected.indexOf(item);
            if (index >= 0) {
                TextView badge = new TextView(MatisseActivity.this);
                badge.setText(spec.countable ? String.valueOf(index + 1) : "✓");
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(0x8800AA00);
                badge.setGravity(Gravity.CENTER);
                cell.addView(badge, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
