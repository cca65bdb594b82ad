// Stand-in for okhttp3.Interceptor lambdas (R8-merged, kinds 4 and 5) whose bodies are not in the tree: the request passes on unchanged.
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class KindedInterceptor implements Interceptor {

    public KindedInterceptor(byte kind) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
