// Stand-in for the HTTP client's response body, handing on to okhttp3.ResponseBody.
package b;

import java.io.IOException;

import okhttp3.ResponseBody;

public class aa {
    private final ResponseBody body;

    aa(ResponseBody body) {
        this.body = body;
    }

    /** string */
    public String d() throws IOException {
        return body.string();
    }
}
