/*
 * Helpers for a networking layer built on the androidnetworking library and OkHttp: connectivity
 * and cache setup, MIME lookup, error tagging, bitmap decoding, saving a body to disk and posting
 * analytics. decodeBitmap forwards to decodeBitmapWithOptions, which reads the whole body into
 * memory. That method can shrink the image using calculateTargetSize and calculateInSampleSize,
 * then wraps the bitmap, or a parse error, in an ANResponse. The set*Error methods change the
 * given ANError and return it, so their calls can be chained.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.core.Core;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;

import app.common.base.core.util.NetworkUtils;

import okhttp3.Cache;
import okhttp3.Response;

import okio.Okio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class NetworkHelper {
    public static boolean isConnected(Context context) {
        return NetworkUtils.isOnline(context);
    }

    public static File getCacheFile(Context context, String cacheKey) {
        // The cache key is used directly as a file or directory name under the app's cache dir.
        return new File(context.getCacheDir(), cacheKey);
    }

    public static ANError setParseError(ANError anError) {
        anError.setErrorCode(0);
        anError.setErrorDetail("parseError");
        return anError;
    }
    
    public static Cache createCacheEntry(final Context context, final int cacheSize, final String cacheKey) {
        // cacheSize goes to OkHttp's Cache as its maximum size in bytes.
        return new Cache(getCacheFile(context, cacheKey), cacheSize);
    }
    
    public static String getMimeType(String url) {
        // The type is looked up from the file extension in the URL through the JDK filename map,
        // and unknown extensions fall back to the generic binary type.
        String type = URLConnection.getFileNameMap().getContentTypeFor(url);
        if(type == null){
            type = "application/octet-stream";
        }
        return type;
    }


    public static ANResponse<Bitmap> decodeBitmap(
        Response response,
        int maxWidth,
        int maxHeight,
        Bitmap.Config decodeConfig,
        ImageView.ScaleType scaleType) {
        
        return decodeBitmapWithOptions(response, maxWidth, maxHeight, decodeConfig,
            new BitmapFactory.Options(), scaleType);
    }

    public static ANResponse<Bitmap> decodeBitmapWithOptions(
        Response response,
        int reqWidth,
        int reqHeight,
        Bitmap.Config decodeConfig,
        BitmapFactory.Options decodeOptions,
        ImageView.ScaleType scaleType) {
        
        Bitmap bitmap = null;
        byte[] bytes = new byte[0];
        try {
            // Reads the entire body at once; on IOException the empty array is decoded, which
            // yields no bitmap and so a parse error.
            bytes = Okio.buffer(response.body().source()).readByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both sizes 0 means no size limit, so the image is decoded at full size in the requested
        // config.
        if (reqWidth == 0 && reqHeight == 0) {
            decodeOptions.inPreferredConfig = decodeConfig;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        } else {
            // First pass reads only the bounds to pick a sample size
            decodeOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns
            // no pixels.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;
            
            // Width and height use the same helper with the arguments swapped, so each dimension
            // is worked out against the other.
            int desiredWidth = calculateTargetSize(reqWidth, reqHeight, actualWidth, actualHeight, scaleType);
            int desiredHeight = calculateTargetSize(reqHeight, reqWidth, actualHeight, actualWidth, scaleType);
            
            decodeOptions.inJustDecodeBounds = false;
            // The sample size is a power of two, so the decoded bitmap may still be larger than
            // the target; the check below scales off the rest.
            decodeOptions.inSampleSize =
                calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap =
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
            // Only shrinks: a bitmap already within both limits is kept as it is, and the larger
            // one is recycled after scaling.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth ||
                tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        // A null bitmap from either branch becomes a failed response tagged by setParseError.
        if (bitmap == null) {
            ANError anError = new ANError(response);
            setParseError(anError);
            return ANResponse.failed(anError);
        } else {
            return ANResponse.success(bitmap);
        }
    }
    
    /**
     * Gives the length of side A from requested A and B and current A and B. For a 200x100 request
     * on an 800x600 image that is neither FIT_XY nor CENTER_CROP, width: ratioA = 600/800 = 0.75,
     * 0.75*200 = 150 > 100, so 100/0.75 = 133. Height: ratioA = 800/600 = 1.33, 1.33*100 = 133 is
     * not > 200, so 100.
     */
    private static int calculateTargetSize(
        int scaleToA,
        int scaleToB,
        int currentA,
        int currentB,
        ImageView.ScaleType scaleType) {
        
        // With no requested size at all, the current size is kept.
        if (scaleToA == 0 && scaleToB == 0) {
            return currentA;
        }
        // FIT_XY stretches to the requested side, or keeps the current side when that request is
        // 0.
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (scaleToA == 0) {
                return currentA;
            }
            return scaleToA;
        }
        // Only B requested: A scales by the same factor, e.g. B 300 of a current 600 halves A.
        if (scaleToA == 0) {
            double ratio = (double) scaleToB / (double) currentB;
            return (int) (currentA * ratio);
        }

        // Only A requested: it is used directly.
        if (scaleToB == 0) {
            return scaleToA;
        }

        double ratioA = currentB / (double) currentA;

        // CENTER_CROP fills the requested box, other scale types fit inside it
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // In the 200x100 case on 800x600 this gives width 200 and height 200/1.33 = 150, which
            // covers the whole box.
            return (ratioA * scaleToA < scaleToB) ? (int) (scaleToB / ratioA) : scaleToA;
        }
        return (ratioA * scaleToA > scaleToB) ? (int) (scaleToB / ratioA) : scaleToA;
        
    }
    
    public static int calculateInSampleSize(int actualWidth, int actualHeight, int desiredWidth,
                                            int desiredHeight) {
        // Using the smaller ratio keeps the decoded image at least as large as desired on both
        // sides. For 800x600 to 133x100 the ratios are 6.02 and 6.0, and n runs 1, 2, 4 and stops
        // before 8, giving 4 (200x150).
        final double widthRatio = (double) actualWidth / (double) desiredWidth;
        final double heightRatio = (double) actualHeight / (double) desiredHeight;
        final double ratio = Math.min(widthRatio, heightRatio);
        // Largest power of two not above the smaller ratio
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /**
     * Copies the body in 2048-byte chunks to dirPath/fileName, making missing directories first
     * and overwriting any file already there. Both streams are closed in finally even when copying
     * throws, and errors on close are only printed.
     */
    public static void saveToFile(Response response, String dirPath, String fileName) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            byte[] data = new byte[2048];
            int bufferSize;
            inputStream = response.body().byteStream();
            File outputFile = new File(dirPath);
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }
            
            File file = new File(outputFile, fileName);
            
            fileOutputStream = new FileOutputStream(file);

            // read returns -1 at the end of the stream, and each write copies only the bytes that
            // call actually read.
            while ((bufferSize = inputStream.read(data)) != -1) {
                fileOutputStream.write(data, 0, bufferSize);
            }
            fileOutputStream.flush();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
    }
    
    /**
     * Wraps the analytics values in a ListenerRunnable and hands it to an executor.
     */
    public static void executeTask(AnalyticsListener listener, final long timeTakenInMillis, final long bytesSent,
                                   final long bytesReceived, final boolean isFromCache) {
        // Posts a ListenerRunnable holding the time, the byte counts and the cache flag to the
        // executor from forMainThreadTasks, so the listener is not called inline.
        Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(new ListenerRunnable(listener, timeTakenInMillis, bytesSent, bytesReceived, isFromCache));
    }
    
    /**
     * Tags a failure to reach the server with code 0 and detail "connectionError".
     */
    public static ANError setConnectionError(ANError anError) {
        anError.setErrorDetail("connectionError");
        anError.setErrorCode(0);
        return anError;
    }

    /**
     * The request's parseNetworkError handles anError first, then the HTTP status code and the
     * server-error detail are recorded.
     */
    public static ANError setResponseError(ANError anError, ANRequest result, int code) {
        result.parseNetworkError(anError);
        anError.setErrorCode(code);
        anError.setErrorDetail("responseFromServerError");
        return anError;
    }
}
