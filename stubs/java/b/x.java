// Stand-in for the HTTP client's request, handing on to okhttp3.Request.
package b;

import okhttp3.Request;

public class x {
    final Request request;

    x(Request request) {
        this.request = request;
    }

    /** Builder */
    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** url */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** build */
        public x a() {
            return new x(builder.build());
        }
    }
}
