// Stand-in for Fast Android Networking's ResponseType: what a request hands back.
package com.androidnetworking.common;

/**
 * Only two of the library's response types are declared here.
 */
public enum ResponseType {
    OK_HTTP_RESPONSE,
    PARSED
}
