/*
 * Wraps an upstream data source and rewrites the URI before opening it. For play-page addresses,
 * it fetches the page, extracts the first entry of a STREAM_URLS array and caches it per page
 * address together with the fetch time; on any failure the requested address is kept. Next, if the
 * configured proxy URL carries a url= query parameter, a stream on the proxy's scheme and host has
 * its path moved from the proxy's directory into the target's directory. Reads, headers and the
 * URI come straight from upstream, and close forwards only after open has been called.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RedirectingDataSource implements StreamDataSource {
    public final StreamDataSource upstream;
    public final CdnConfigHolder cacheConfig;
    /**
     * Set just before upstream.open and cleared by close, so repeated close calls reach upstream
     * at most once per open.
     */
    public boolean opened;

    public RedirectingDataSource(StreamDataSource upstream, CdnConfigHolder cacheConfig) {
        this.upstream = upstream;
        this.cacheConfig = cacheConfig;
    }

    @Override
    public void addTransferListener(TransferObserver transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public void close() throws HttpSourceException, AssetSourceException, ContentSourceException, FileSourceException, RawResourceSourceException {
        if (opened) {
            opened = false;
            upstream.close();
        }
    }

    @Override
    public Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public long open(StreamSpec dataSpec) throws UnsupportedEncodingException, StreamResolveException, SourceOpenException {
        // config.url is the proxy address used by the rewrite step and is read once per open.
        CdnConfig config = cacheConfig.config;
        Uri uri = dataSpec.uri;
        String requestedUrl = uri.toString();
        ResolverState resolverState = StreamResolver.state;
        String streamUrl;
        resolve:
        {
            // The match ignores case and accepts the marker anywhere in the address.
            if (StringsKt.contains(requestedUrl, "media-host.example/play/", true)) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ConcurrentHashMap cache = StreamResolver.cache;
                Pair cached = (Pair) cache.get(requestedUrl);
                if (cached != null) {
                    // Each cache entry pairs the elapsedRealtime of the fetch with the resolved
                    // address. For example, cached at 1,000,000 ms and now at 6,000,000 ms gives
                    // 5,000,000 < 5,400,000, so the cached address is reused without a request.
                    long cachedAt = ((Number) cached.getFirst()).longValue();
                    streamUrl = (String) cached.getSecond();
                    // a resolved address is reused for 90 minutes
                    if (elapsedRealtime - cachedAt < 5400000L) {
                        break resolve;
                    }
                }
                // The request runs synchronously on the calling thread. Any exception, including a
                // network error, leaves response null, and the requested address is used.
                Response response;
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url(requestedUrl);
                    builder.header("Referer", "https://tv-portal.example/");
                    builder.header("User-Agent",
                            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15");
                    Request request = builder.build();
                    OkHttpClient client = StreamResolver.client();
                    response = client.newCall(request).execute();
                } catch (Exception e) {
                    response = null;
                }
                if (response != null) {
                    try {
                        String found = null;
                        try {
                            if (response.isSuccessful()) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    String html = body.string();
                                    if (html != null) {
                                        // Captures the first quoted string after STREAM_URLS = [,
                                        // allowing whitespace around = and [.
                                        Pattern pattern = Pattern.compile("STREAM_URLS\\s*=\\s*\\[\\s*\"([^\"]+)\"");
                                        Matcher matcher = pattern.matcher(html);
                                        RegexMatch match = SharedUtils.findMatch(matcher, 0, html);
                                        if (match != null) {
                                            found = StringsKt.replace(match.groupValues().get(1), "\\/", "/", false);
                                            // Only a successful extraction is cached, so a failed
                                            // page is fetched again on the next open.
                                            cache.put(requestedUrl, new Pair(elapsedRealtime, found));
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // The response is closed before the throwable is rethrown. The outer
                            // catch then handles exceptions by keeping the requested address.
                            Guards.closeFinally(response, th);
                            throw th;
                        }
                        response.close();
                        if (found != null) {
                            streamUrl = found;
                            break resolve;
                        }
                    } catch (Exception e) {
                        // the original address is used instead
                    }
                }
            }
            // Reached when the address is not a play page, when the fetch or read failed, or when
            // no array entry was found.
            streamUrl = requestedUrl;
        }
        String proxyUrl = config.url;
        Object parsedProxy;
        try {
            // Each parse is wrapped so that a malformed address becomes a FailedResult and then
            // null. That skips the rewrite instead of failing the open.
            parsedProxy = URI.create(proxyUrl);
        } catch (Throwable th) {
            parsedProxy = new FailedResult(th);
        }
        URI proxyUri = (URI) (parsedProxy instanceof FailedResult ? null : parsedProxy);
        if (proxyUri != null) {
            Object parsedStream;
            try {
                parsedStream = URI.create(streamUrl);
            } catch (Throwable th) {
                parsedStream = new FailedResult(th);
            }
            URI streamUri = (URI) (parsedStream instanceof FailedResult ? null : parsedStream);
            if (streamUri != null) {
                String proxyPath = proxyUri.getRawPath();
                if (proxyPath != null) {
                    String streamPath = streamUri.getRawPath();
                    // The rewrite applies only when the stream shares the proxy's scheme and
                    // authority but has a path different from the proxy's own path.
                    if (streamPath != null && !streamPath.equals(proxyPath) && Log2.areEqual(proxyUri.getScheme(), streamUri.getScheme()) && Log2.areEqual(proxyUri.getRawAuthority(), streamUri.getRawAuthority())) {
                        String proxyQuery = proxyUri.getRawQuery();
                        if (proxyQuery != null) {
                            // Takes the first &-separated parameter that starts with url=. Its
                            // value is percent-decoded as UTF-8 before it is parsed.
                            Iterator it = StringsKt.split(proxyQuery, new char[]{'&'}, false, 0).iterator();
                            Object urlEntry;
                            while (true) {
                                if (it.hasNext()) {
                                    Object next = it.next();
                                    if (StringsKt.startsWith((String) next, "url=", false)) {
                                        urlEntry = next;
                                        break;
                                    }
                                } else {
                                    urlEntry = null;
                                    break;
                                }
                            }
                            String urlParam = (String) urlEntry;
                            if (urlParam != null) {
                                String encodedTarget = StringsKt.substringAfter(urlParam, "url=", urlParam);
                                Object parsedTarget;
                                try {
                                    parsedTarget = URI.create(URLDecoder.decode(encodedTarget, StandardCharsets.UTF_8.name()));
                                } catch (Throwable th) {
                                    parsedTarget = new FailedResult(th);
                                }
                                URI targetUri = (URI) (parsedTarget instanceof FailedResult ? null : parsedTarget);
                                if (targetUri != null) {
                                    String targetPath = targetUri.getRawPath();
                                    if (targetPath != null) {
                                        // move the stream path from the proxy directory into the target directory
                                        String proxyDir = StringsKt.substringBeforeLast(proxyPath, '/', "").concat("/");
                                        String targetDir = StringsKt.substringBeforeLast(targetPath, '/', "").concat("/");
                                        // Example: proxy path /p/index.php, target path
                                        // /live/ch1/index.m3u8 and stream path /p/seg5.ts give
                                        // proxyDir /p/ and targetDir /live/ch1/. The stream path
                                        // then becomes /live/ch1/seg5.ts. A stream outside
                                        // proxyDir is left unchanged.
                                        if (StringsKt.startsWith(streamPath, proxyDir, false)) {
                                            String movedPath = targetDir.concat(StringsKt.removePrefix(streamPath, proxyDir));
                                            // The scheme and authority come from the stream, not
                                            // the target, and the raw query and fragment are kept,
                                            // so only the path changes.
                                            StringBuilder sb = new StringBuilder();
                                            sb.append(streamUri.getScheme());
                                            sb.append("://");
                                            sb.append(streamUri.getRawAuthority());
                                            sb.append(movedPath);
                                            String streamQuery = streamUri.getRawQuery();
                                            if (streamQuery != null) {
                                                sb.append('?');
                                                sb.append(streamQuery);
                                            }
                                            String rawFragment = streamUri.getRawFragment();
                                            if (rawFragment != null) {
                                                sb.append('#');
                                                sb.append(rawFragment);
                                            }
                                            streamUrl = sb.toString();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A new spec is built only when the address changed. Every other field, including
        // position, length and key, is carried over.
        if (!streamUrl.equals(requestedUrl)) {
            Uri resolvedUri = Uri.parse(streamUrl);
            dataSpec = new StreamSpec(resolvedUri, dataSpec.uriPositionOffset, dataSpec.httpMethod, dataSpec.httpBody, dataSpec.httpRequestHeaders, dataSpec.position, dataSpec.length, dataSpec.key);
        }
        // opened is set before the call, so close forwards to upstream even if this open throws.
        this.opened = true;
        return this.upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpSourceException, AssetSourceException, ContentSourceException, FileSourceException, UdpSourceException, RawResourceSourceException {
        return this.upstream.read(buffer, offset, readLength);
    }
}
