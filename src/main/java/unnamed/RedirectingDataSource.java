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

/**
 * Wraps another source and may swap the requested address before opening. Play pages are scraped
 * for a stream address, and addresses under the configured proxy path are moved to the proxy's
 * target path. All other calls pass straight through.
 */
public final class RedirectingDataSource implements StreamDataSource {
    public final StreamDataSource upstream;
    public final CdnConfigHolder cacheConfig;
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
        // Forwards only after open has been called, and only once per open, so repeated closes
        // reach the upstream at most once.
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
        // This is the upstream's address, which can differ from the requested one once the address
        // has been swapped.
        Uri uri = upstream.getUri();
        return uri == null ? null : uri;
    }

    @Override
    public long open(StreamSpec dataSpec) throws UnsupportedEncodingException, StreamResolveException, SourceOpenException {
        CdnConfig config = cacheConfig.config;
        Uri uri = dataSpec.uri;
        String uri2 = uri.toString();
        ResolverState resolverState = StreamResolver.state;
        String streamUrl;
        resolve:
        {
            // Only play-page addresses are resolved here. Anything else keeps its requested
            // address unless the proxy rewrite below changes it.
            if (StringUtils2.contains(uri2, "media-host.example/play/", true)) {
                // The monotonic clock keeps cache ages right even if the wall clock changes.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ConcurrentHashMap cache = StreamResolver.cache;
                ValuePair cached = (ValuePair) cache.get(uri2);
                if (cached != null) {
                    long cachedAt = ((Number) cached.first).longValue();
                    streamUrl = (String) cached.second;
                    // a resolved address is reused for 90 minutes
                    if (elapsedRealtime - cachedAt < 5400000L) {
                        break resolve;
                    }
                }
                HttpResponse response;
                // Any exception while building or running the request leaves response null, so the
                // requested address is used.
                try {
                    RequestBuilder builder = new RequestBuilder((byte) 5);
                    builder.url(uri2);
                    builder.header("Referer", "https://tv-portal.example/");
                    builder.header("User-Agent",
                            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15");
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = StreamResolver.client();
                    response = new HttpCall(client, request).execute();
                } catch (Exception e) {
                    response = null;
                }
                if (response != null) {
                    try {
                        String found = null;
                        try {
                            if (response.successful) {
                                ResponseBody body = response.body;
                                if (body != null) {
                                    String html = body.readText();
                                    if (html != null) {
                                        Pattern pattern = Pattern.compile("STREAM_URLS\\s*=\\s*\\[\\s*\"([^\"]+)\"");
                                        Matcher matcher = pattern.matcher(html);
                                        RegexMatch match = SharedUtils.findMatch(matcher, 0, html);
                                        if (match != null) {
                                            found = StringMatcher.replace((String) match.groupValues().get(1), "\\/", "/");
                                            // Only successful lookups are cached, so a page with
                                            // no match is fetched again on the next open.
                                            cache.put(uri2, new ValuePair(elapsedRealtime, found));
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Closes the response with the pending error attached, then rethrows.
                            // Exceptions land in the outer catch; other throwables propagate.
                            Guards.closeFinally(response, th);
                            throw th;
                        }
                        // Reached only when nothing was thrown, so the response is closed exactly
                        // once on either path.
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
            streamUrl = uri2;
        }
        String uri3 = config.url;
        Object objInvoke;
        try {
            objInvoke = URI.create(uri3);
        } catch (Throwable th) {
            objInvoke = new FailedResult(th);
        }
        URI uri4 = (URI) (objInvoke instanceof FailedResult ? null : objInvoke);
        if (uri4 != null) {
            Object objInvoke2;
            try {
                objInvoke2 = URI.create(streamUrl);
            } catch (Throwable th) {
                objInvoke2 = new FailedResult(th);
            }
            URI uri5 = (URI) (objInvoke2 instanceof FailedResult ? null : objInvoke2);
            if (uri5 != null) {
                String rawPath = uri4.getRawPath();
                if (rawPath != null) {
                    String rawPath2 = uri5.getRawPath();
                    if (rawPath2 != null && !rawPath2.equals(rawPath) && Log2.areEqual(uri4.getScheme(), uri5.getScheme()) && Log2.areEqual(uri4.getRawAuthority(), uri5.getRawAuthority())) {
                        String rawQuery = uri4.getRawQuery();
                        if (rawQuery != null) {
                            // Only the first parameter starting with url= is used.
                            Iterator it = StringUtils2.split(rawQuery, new char[]{'&'}).iterator();
                            Object obj;
                            while (true) {
                                if (it.hasNext()) {
                                    Object next = it.next();
                                    if (StringMatcher.startsWith((String) next, "url=", false)) {
                                        obj = next;
                                        break;
                                    }
                                } else {
                                    obj = null;
                                    break;
                                }
                            }
                            String str = (String) obj;
                            if (str != null) {
                                String encodedTarget = StringUtils2.substringAfter(str, "url=");
                                Object objInvoke3;
                                try {
                                    // A malformed escape or an unparsable result fails here, which
                                    // skips the rewrite.
                                    objInvoke3 = URI.create(URLDecoder.decode(encodedTarget, StandardCharsets.UTF_8.name()));
                                } catch (Throwable th) {
                                    objInvoke3 = new FailedResult(th);
                                }
                                URI uri6 = (URI) (objInvoke3 instanceof FailedResult ? null : objInvoke3);
                                if (uri6 != null) {
                                    String rawPath3 = uri6.getRawPath();
                                    if (rawPath3 != null) {
                                        // move the stream path from the proxy directory into the target directory
                                        String strConcat = StringUtils2.substringBeforeLast(rawPath, '/', "").concat("/");
                                        String strConcat2 = StringUtils2.substringBeforeLast(rawPath3, '/', "").concat("/");
                                        // A path with no slash yields the directory "/". Streams
                                        // outside the proxy directory are not rewritten, and the
                                        // stream's query and fragment are kept raw.
                                        if (StringMatcher.startsWith(rawPath2, strConcat, false)) {
                                            String strConcat3 = strConcat2.concat(StringUtils2.removePrefix(rawPath2, strConcat));
                                            StringBuilder sb = new StringBuilder();
                                            sb.append(uri5.getScheme());
                                            sb.append("://");
                                            sb.append(uri5.getRawAuthority());
                                            sb.append(strConcat3);
                                            String rawQuery2 = uri5.getRawQuery();
                                            if (rawQuery2 != null) {
                                                sb.append('?');
                                                sb.append(rawQuery2);
                                            }
                                            String rawFragment = uri5.getRawFragment();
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
        // The spec is rebuilt only when the address changed, with every other field copied
        // unchanged.
        if (!streamUrl.equals(uri2)) {
            Uri uriParse = Uri.parse(streamUrl);
            dataSpec = new StreamSpec(uriParse, dataSpec.uriPositionOffset, dataSpec.httpMethod, dataSpec.httpBody, dataSpec.httpRequestHeaders, dataSpec.position, dataSpec.length, dataSpec.key);
        }
        // Set before opening, so close still reaches the upstream if open throws.
        this.opened = true;
        return this.upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpSourceException, AssetSourceException, ContentSourceException, FileSourceException, UdpSourceException, RawResourceSourceException {
        return this.upstream.read(buffer, offset, readLength);
    }
}
