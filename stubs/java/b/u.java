// Stand-in for the HTTP client, handing on to okhttp3.OkHttpClient.
package b;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class u {
    private final OkHttpClient client;

    u(OkHttpClient client) {
        this.client = client;
    }

    /** newCall */
    public e a(x request) {
        return new e(client.newCall(request.request));
    }

    /** Builder */
    public static class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** connectTimeout */
        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public a_2 b(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public a_2 c(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** build */
        public u a() {
            return new u(builder.build());
        }
    }
}
