// Stand-in for Fast Android Networking's Parser and Parser.Factory: turns a response body into objects.
package com.androidnetworking.interfaces;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public interface Parser<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        public abstract Parser<ResponseBody, ?> responseBodyParser(Type type);
    }
}
