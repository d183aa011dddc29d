/*
 * Closes the body source of an OkHttp response unless the request wants the raw OkHttp Response
 * back, in which case the body stays open for the caller; any failure while closing is ignored.
 */
package app.util;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ResponseType;

import okhttp3.Response;

public final class ResponseCloser {

    public static void closeResponseBody(Response response, ANRequest result) {

        if (result.getResponseAs() != ResponseType.OK_HTTP_RESPONSE) {
            if (response != null && response.body() != null && response.body().source() != null) {
                try {
                    response.body().source().close();
                } catch (Exception e) {
                    //skip
                }
            }
        }
    }
}
