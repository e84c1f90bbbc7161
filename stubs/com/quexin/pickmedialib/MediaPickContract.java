/*
 * Stand-in for the media picker library com.quexin.pickmedialib: the shared contract behind
 * PickerMediaContract and PickMediaContract. It opens the system's picture picker
 * and turns the files it hands back into paths (content URIs are copied into the cache folder).
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaPickContract<P extends PickerMediaParameter> extends ActivityResultContract<P, PickerMediaResult> {
    private Context context;
    private int max = 1;

    @Override
    public Intent createIntent(Context context, P input) {
        this.context = context.getApplicationContext();
        max = input.maxCount;
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        List<MediaModel> items = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null && items.size() < max) items.add(new MediaModel(path));
        }
        return new PickerMediaResult(items);
    }

    /** A file URI's path, or a copy of a content URI's data in the cache folder. */
    private String toPath(Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (context == null) return null;
        File out = new File(context.getCacheDir(), "pick_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
