package app.util;

import c.a.e.o;

import com.google.gson.Gson;

public class ApiClientHolder {
    private static o.a_2 apiClient;

    /**
     * Creates the client on the first call and returns that same one afterwards.
     */
    public static o.a_2 getApiClient() {
        if (apiClient == null) {
            apiClient = new c.a.d.a_2(new Gson());
        }
        return apiClient;
    }
}
