// Stand-in for Fast Android Networking's ParsedRequestListener: told of the parsed result or the error.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
