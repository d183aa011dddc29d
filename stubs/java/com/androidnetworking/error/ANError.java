// Stand-in for Fast Android Networking's ANError: a failed request, with the server's response
// when there was one.
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    private Response response;
    private int errorCode;
    private String errorDetail;
    private String errorBody;

    public ANError(Response response) {
        this.response = response;
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    public Response getResponse() {
        return response;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    /**
     * The library's ANError keeps Exception's message, but this one joins the detail, code, cause
     * and body.
     */
    @Override
    public String getMessage() {
        String cause = getCause() != null ? " " + getCause() : "";
        return errorDetail + " (" + errorCode + ")" + cause + (errorBody != null ? ": " + errorBody : "");
    }
}
