package cn.lorvinia.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture files for uploads from the H5 pages: the file behind a picked uri, and a JPEG copy
 * small enough to send.
 */
public class ImageUtil {

    /** Longest side of an upload before the quality is lowered. */
    private static final int MAX_SIDE = 1600;

    /**
     * File path of a file:// or content:// uri. Media rows give their stored path; where the
     * provider shows none (documents, newer systems) the content is copied into the cache and
     * that copy's path is returned. Null when nothing can be read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // "image:123" -> row 123 of the images table
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length == 2) {
                path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else {
            path = queryDataColumn(context, uri, null, null);
        }
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.i("queryDataColumn: " + e);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        File out = new File(uploadDir(context), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            LogUtil.i("copyToCache: " + e);
            out.delete();
            return null;
        }
    }

    /**
     * A JPEG of the picture at path no larger than maxKb kilobytes, written to the cache:
     * upright (EXIF rotation applied), longest side at most 1600 px, quality lowered and then
     * the size reduced until it fits. A file already small enough, or one that is not a
     * readable picture, is returned as it is.
     */
    public static File compressImageUpload(String path, int maxKb) {
        File src = new File(path);
        long maxBytes = maxKb * 1024L;
        if (src.length() <= maxBytes) {
            return src;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return src;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return src;
        }
        bitmap = rotate(bitmap, readDegree(path));
        bitmap = scaleToSide(bitmap, MAX_SIDE);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > maxBytes) {
            if (quality > 30) {
                quality -= 10;
            } else {
                int side = (int) (Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.8f);
                if (side < 100) {
                    break;
                }
                bitmap = scaleToSide(bitmap, side);
            }
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        bitmap.recycle();

        File out = new File(uploadDir(null), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bos.writeTo(fos);
        } catch (IOException e) {
            LogUtil.i("compressImageUpload: " + e);
            return src;
        }
        return out;
    }

    private static File uploadDir(Context context) {
        Context c = context != null ? context : CommonUtil.getAppContext();
        File base = c != null ? c.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "upload");
        dir.mkdirs();
        return dir;
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** Scales down so the longest side is at most maxSide; smaller pictures stay as they are. */
    private static Bitmap scaleToSide(Bitmap bitmap, int maxSide) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSide) {
            return bitmap;
        }
        float ratio = maxSide / (float) longest;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
