// Stand-in for Fast Android Networking's ANRequest and its GET and download builders: runs the
// request with OkHttp on a background executor and tells the listener on the main thread.
package com.androidnetworking.common;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.core.Core;
import com.androidnetworking.error.ANError;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.Parser;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
    /**
     * Every parsed request here uses this one fixed Gson parser. The library's ANRequest instead
     * uses the factory set with AndroidNetworking.setParserFactory, which is Gson only by default.
     */
    private static final Parser.Factory PARSER_FACTORY = new GsonParserFactory(new Gson());

    private final String url;
    private final Object tag;
    private final Priority priority;
    private final String dirPath;
    private final String fileName;
    private ResponseType responseType;
    private DownloadProgressListener downloadProgressListener;

    private ANRequest(String url, Object tag, Priority priority, String dirPath, String fileName) {
        this.url = url;
        this.tag = tag;
        this.priority = priority;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public ResponseType getResponseAs() {
        return responseType;
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        getParsed(objectClass, listener);
    }

    public <T> void getAsObjectList(Class<T> objectClass, ParsedRequestListener<List<T>> listener) {
        getParsed(TypeToken.getParameterized(List.class, objectClass).getType(), listener);
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        Executor main = Core.getInstance().getExecutorSupplier().forMainThreadTasks();
        Core.getInstance().getExecutorSupplier().forNetworkTasks(priority, () -> {
            try (Response response = execute()) {
                if (!response.isSuccessful()) {
                    ANError error = responseError(response);
                    main.execute(() -> listener.onError(error));
                    return;
                }
                save(response.body(), main);
                main.execute(listener::onDownloadComplete);
            } catch (IOException e) {
                ANError error = connectionError(e);
                main.execute(() -> listener.onError(error));
            }
        });
    }

    /**
     * Reads the body of the error's response, when it has one, into the error.
     */
    public ANError parseNetworkError(ANError anError) {
        Response response = anError.getResponse();
        if (response != null && response.body() != null) {
            try {
                anError.setErrorBody(response.body().string());
            } catch (IOException e) {
                // the body stays unread
            }
        }
        return anError;
    }

    @SuppressWarnings("unchecked")
    private <T> void getParsed(Type type, ParsedRequestListener<T> listener) {
        responseType = ResponseType.PARSED;
        Executor main = Core.getInstance().getExecutorSupplier().forMainThreadTasks();
        Core.getInstance().getExecutorSupplier().forNetworkTasks(priority, () -> {
            ANError error;
            try (Response response = execute()) {
                if (response.isSuccessful()) {
                    try {
                        T result = (T) PARSER_FACTORY.responseBodyParser(type).convert(response.body());
                        main.execute(() -> listener.onResponse(result));
                        return;
                    } catch (RuntimeException | IOException e) {
                        error = new ANError(e);
                        error.setErrorCode(0);
                        error.setErrorDetail("parseError");
                    }
                } else {
                    error = responseError(response);
                }
            } catch (IOException e) {
                error = connectionError(e);
            }
            ANError failure = error;
            main.execute(() -> listener.onError(failure));
        });
    }

    private Response execute() throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (tag != null) {
            request.tag(tag);
        }
        return AndroidNetworking.getClient().newCall(request.build()).execute();
    }

    private ANError responseError(Response response) {
        ANError error = parseNetworkError(new ANError(response));
        error.setErrorCode(response.code());
        error.setErrorDetail("responseFromServerError");
        return error;
    }

    private static ANError connectionError(IOException e) {
        ANError error = new ANError(e);
        error.setErrorCode(0);
        error.setErrorDetail("connectionError");
        return error;
    }

    private void save(ResponseBody body, Executor main) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                DownloadProgressListener progress = downloadProgressListener;
                if (progress != null) {
                    long bytes = done;
                    main.execute(() -> progress.onProgress(bytes, total));
                }
            }
        }
    }

    public static class GetRequestBuilder {
        private final String url;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * The URL is sent exactly as given. Unlike the library's builder, this one has no headers,
         * query parameters or path parameters to add.
         */
        public ANRequest build() {
            return new ANRequest(url, tag, priority, null, null);
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, tag, priority, dirPath, fileName);
        }
    }
}
