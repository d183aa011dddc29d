/*
 * Creates a Gson-backed parser factory on first request and keeps it in a static field, so later
 * calls get that same factory.
 */
package app.util;

import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.androidnetworking.interfaces.Parser;

import com.google.gson.Gson;

public class ApiClientHolder {
    private static Parser.Factory apiClient;

    public static Parser.Factory getApiClient() {
        if (apiClient == null) {
            apiClient = new GsonParserFactory(new Gson());
        }
        return apiClient;
    }
}
