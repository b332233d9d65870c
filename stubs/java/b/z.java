// Stand-in for the HTTP client's response, handing on to okhttp3.Response.
package b;

import okhttp3.Response;

public class z {
    private final Response response;

    z(Response response) {
        this.response = response;
    }

    /** body */
    public aa e() {
        return new aa(response.body());
    }
}
