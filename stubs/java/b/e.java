// Stand-in for the HTTP client's call, handing on to okhttp3.Call.
package b;

import java.io.IOException;

import okhttp3.Call;

public class e {
    private final Call call;

    e(Call call) {
        this.call = call;
    }

    /** execute */
    public z a() throws IOException {
        return new z(call.execute());
    }
}
