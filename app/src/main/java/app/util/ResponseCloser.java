package app.util;

import c.a.b.j;
import c.a.b.q;

import e.L;

public final class ResponseCloser {

    /**
     * Closes the body only for non-OK results, skipping any null link and ignoring close failures.
     */
    public static void closeResponseBody(L response, j result) {

        if (result.p() != q.OK_HTTP_RESPONSE) {
            if (response != null && response.j() != null && response.j().n() != null) {
                try {
                    response.j().n().close();
                } catch (Exception e) {
                    //skip
                }
            }
        }
    }
}
