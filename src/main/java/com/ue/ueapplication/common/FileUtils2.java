/*
 * Resolves a file or content Uri to a filesystem path string. getPath tries a file Uri's own path
 * first, then known document providers, then the media DATA column. It copies the stream into the
 * app cache only when no existing file is found. getColumn serves every single-column query,
 * including the display name that copyToCache uses.
 */
package com.ue.ueapplication.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            // For example, the id primary:Documents/a.pdf yields the external storage root plus
            // /Documents/a.pdf. The part before the colon is ignored.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && docId.startsWith("raw:")) {
                // Strips the four-character raw: prefix, so raw:/storage/x.pdf returns
                // /storage/x.pdf.
                return docId.substring(4);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // An id such as image:42 looks up the row with _id 42. A null path falls through
                // to the content branch below.
                String path = getColumn(context, MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA, "_id=?", new String[]{split[1]});
                if (path != null) {
                    return path;
                }
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = getColumn(context, uri, MediaStore.MediaColumns.DATA, null, null);
            // A DATA path is used only if that file exists. Otherwise the bytes are copied so a
            // readable path still results.
            return path != null && new File(path).exists() ? path : copyToCache(context, uri);
        }
        return uri.getPath();
    }

    private static String getColumn(Context context, Uri uri, String column, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null)) {
            // Only the first row is read. A provider that omits the column gives index -1, which
            // is treated as no value.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(column) >= 0) {
                return cursor.getString(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = getColumn(context, uri, OpenableColumns.DISPLAY_NAME, null, null);
        // getName keeps only the last path element, so dir/b.pdf becomes b.pdf in the cache, and
        // an existing file with that name is overwritten.
        File file = new File(context.getCacheDir(), new File(name != null ? name : uri.getLastPathSegment()).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
