/*
 * Serves several unrelated roles through one set of untyped fields, and what those fields hold
 * depends on the constructor used. The roles are: a subtitle with sorted event times and text and
 * bitmap cues; a zoom controller that animates a group of views toward a rectangle; a
 * per-content-type cache of media source factories with a cancel flag; a holder of an OkHttp task
 * runner with default listener and push observer; and a list builder fed by addEvent and
 * addCueInfo. Each method casts the fields to the types its matching constructor stored. It must
 * be called only on an object built by that constructor, or a cast fails with ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.media3.common.C;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import kotlin.collections.CollectionsKt;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.PushObserver;

public final class ParsedSubtitle implements Subtitle {
    /**
     * Holds the cue builder, view group, cancel token, task runner or a mutable list, depending on
     * the constructor. The four fields below are reused the same way, so the cast in each method
     * shows what they hold there.
     */
    public final Object owner;
    public Object eventTimes;
    public Object styleMap;
    public Object cueInfos;
    public Object bitmaps;

    public ParsedSubtitle(SubtitleData subtitleData) {
        // Copies the source lists into new mutable lists and wraps each entry of the two supplied
        // lists in an adapter, so later additions do not touch subtitleData.
        this.owner = CollectionsKt.toMutableList(subtitleData.owner);
        this.eventTimes = CollectionsKt.toMutableList(subtitleData.eventTimes);
        this.styleMap = CollectionsKt.toMutableList(subtitleData.styleMap);
        List<kotlin.Pair> list = (List) subtitleData.cueInfos.get();
        ArrayList cueAdapters = new ArrayList();
        for (kotlin.Pair pair : list) {
            cueAdapters.add(new CueInfoAdapter(pair, (byte) 2));
        }
        this.cueInfos = cueAdapters;
        List<BitmapSource> bitmapSourceList = (List) subtitleData.bitmaps.get();
        ArrayList bitmapAdapters = new ArrayList();
        for (BitmapSource bitmapSource : bitmapSourceList) {
            bitmapAdapters.add(new BitmapAdapter(bitmapSource, (byte) 0));
        }
        this.bitmaps = bitmapAdapters;
    }

    /**
     * Zooms the owner view so the rectangle from (left, top) to (right, bottom) fills it, centred, over 220
     * ms. The scale is capped at 1, so it only shrinks. Example: a 1000x500 view and the rectangle
     * 0,0 to 500,500 give scale 0.5 and translation 0, 125.
     */
    public static void animateFitToView(ParsedSubtitle parsedSubtitle, float rectLeft, float rectTop, float rectRight, float rectBottom) {
        ViewGroup viewGroup = (ViewGroup) parsedSubtitle.owner;
        float width = viewGroup.getWidth();
        float height = viewGroup.getHeight();
        // Returns without animating while the view has no size, since width and height are
        // divisors in the scale below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        float rectWidth = rectRight - rectLeft;
        // Clamping each side to at least 1 keeps the scale above zero for an empty or inverted
        // rectangle; for example, right equal to left gives width 1.
        if (rectWidth < 1.0f) {
            rectWidth = 1.0f;
        }
        float rectHeight = rectBottom - rectTop;
        if (rectHeight < 1.0f) {
            rectHeight = 1.0f;
        }
        float min = Math.min(rectWidth / width, Math.min(rectHeight / height, 1.0f));
        // The translation centres the scaled view inside the rectangle on the axis with spare room
        // and offsets it by the rectangle's corner. The pivots set in animateTransform make this
        // offset relative to the parent's origin.
        parsedSubtitle.animateTransform(new Playback(((rectWidth - (width * min)) / 2.0f) + rectLeft, ((rectHeight - (height * min)) / 2.0f) + rectTop, min), 220L);
    }

    /** As the stage (palco): fits the views into the rectangle left, top, right, bottom of the owner. */
    public final void resize(float left, float top, float right, float bottom) {
        animateFitToView(this, left, top, right, bottom);
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        long[] timesUs = (long[]) this.eventTimes;
        int index = Util.binarySearchCeil(timesUs, timeUs, false);
        // An index equal to the array length means no event time lies after timeUs, and that is
        // reported as -1.
        if (index < timesUs.length) {
            return index;
        }
        return -1;
    }

    @Override
    public final long getEventTime(int i) {
        return ((long[]) this.eventTimes)[i];
    }

    @Override
    public final List getCues(long timeUs) {
        int lineType;
        int textSizeType;
        CueBuilder cueBuilder = (CueBuilder) this.owner;
        Map styles = (Map) this.styleMap;
        HashMap cueInfoMap = (HashMap) this.cueInfos;
        HashMap imageData = (HashMap) this.bitmaps;
        ArrayList bitmapCues = new ArrayList();
        // Bitmap cues arrive as pairs of cue-info key and image key. Text cues go into a TreeMap,
        // so they are emitted in key order, after all bitmap cues.
        cueBuilder.collectBitmapCues(timeUs, cueBuilder.timeOffset, bitmapCues);
        TreeMap treeMap = new TreeMap();
        cueBuilder.collectTextCues(timeUs, false, cueBuilder.timeOffset, treeMap);
        // Runs after collectTextCues because it works on the same map of text cues.
        cueBuilder.applyStyles(timeUs, styles, cueInfoMap, cueBuilder.timeOffset, treeMap);
        ArrayList cueList = new ArrayList();
        for (Object item : bitmapCues) {
            Pair pair = (Pair) item;
            String encodedImage = (String) imageData.get(pair.second);
            // An image key with no stored data is skipped silently. A missing cue info, by
            // contrast, makes requireNonNull throw.
            if (encodedImage != null) {
                // Images are kept as Base64 text and decoded to a bitmap on every call, so
                // repeated queries decode them again.
                byte[] bytes = Base64.decode(encodedImage, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                CueInfo cueInfo = (CueInfo) cueInfoMap.get(pair.first);
                Objects.requireNonNull(cueInfo);
                cueList.add(new Cue(null, null, null, bitmap, cueInfo.line, 0, cueInfo.lineAnchor, cueInfo.position, 0, Integer.MIN_VALUE, -3.4028235E38f, cueInfo.width, cueInfo.height, false, -16777216, cueInfo.verticalType, 0.0f, 0));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            CueInfo regionInfo = (CueInfo) cueInfoMap.get(entry.getKey());
            Objects.requireNonNull(regionInfo);
            CueText value = (CueText) entry.getValue();
            CharSequence charSequence = value.text;
            if (charSequence == null) {
                throw new NullPointerException();
            }
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) charSequence;
            // Drops the marked spans, then tidies up spaces around line breaks and at both ends
            for (CueSpan cueSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), CueSpan.class)) {
                // Each span's start and end are read just before its removal, so earlier removals
                // that shift the text do not misplace later ones.
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(cueSpan), spannableStringBuilder.getSpanEnd(cueSpan), "");
            }
            // Collapses each run of spaces to one by deleting all but one. In "a   b", the run at
            // index 1 has two extra spaces, and delete(1, 3) leaves "a b".
            for (int charIndex = 0; charIndex < spannableStringBuilder.length(); charIndex++) {
                if (spannableStringBuilder.charAt(charIndex) == ' ') {
                    int runStart = charIndex + 1;
                    int runEnd = runStart;
                    while (runEnd < spannableStringBuilder.length() && spannableStringBuilder.charAt(runEnd) == ' ') {
                        runEnd++;
                    }
                    int extraSpaces = runEnd - runStart;
                    if (extraSpaces > 0) {
                        spannableStringBuilder.delete(charIndex, charIndex + extraSpaces);
                    }
                }
            }
            // Worked through: "  hi \n there " becomes " hi \n there " after collapsing. The steps
            // from here strip the leading space, the space after the newline, the trailing space
            // and the space before the newline, giving "hi\nthere".
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Collapsing has left at most one space after each newline, so one deletion per
            // newline is enough. The length is re-read on each pass because deletions shorten the
            // text.
            for (int breakIndex = 0; breakIndex < spannableStringBuilder.length() - 1; breakIndex++) {
                if (spannableStringBuilder.charAt(breakIndex) == '\n' && spannableStringBuilder.charAt(breakIndex + 1) == ' ') {
                    spannableStringBuilder.delete(breakIndex + 1, breakIndex + 2);
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            for (int spaceIndex = 0; spaceIndex < spannableStringBuilder.length() - 1; spaceIndex++) {
                if (spannableStringBuilder.charAt(spaceIndex) == ' ' && spannableStringBuilder.charAt(spaceIndex + 1) == '\n') {
                    spannableStringBuilder.delete(spaceIndex, spaceIndex + 1);
                }
            }
            // Only one trailing newline is removed.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Copies line, anchor, position, size, text size and vertical type from the cue info
            // stored under the same key onto the builder before it builds the cue.
            lineType = regionInfo.lineType;
            value.line = regionInfo.line;
            value.lineType = lineType;
            value.lineAnchor = regionInfo.lineAnchor;
            value.position = regionInfo.position;
            value.size = regionInfo.width;
            textSizeType = regionInfo.textSizeType;
            value.textSizeType = textSizeType;
            value.textSize = regionInfo.textSize;
            value.verticalType = regionInfo.verticalType;
            cueList.add(value.build());
        }
        return cueList;
    }

    @Override
    public final int getEventTimeCount() {
        return ((long[]) this.eventTimes).length;
    }

    public final void addEvent(ChannelStore channelStore, Info info) {
        ((ArrayList) this.eventTimes).add(new kotlin.Pair(channelStore, info));
    }

    public final void addCueInfo(CueSource cueSource, Info info) {
        ((ArrayList) this.cueInfos).add(new CueSourceEntry(cueSource, info, (byte) 2));
    }

    public final void animateTransform(Playback playback, long durationMs) {
        float scale;
        ViewTarget viewTarget = (ViewTarget) this.eventTimes;
        // Asking again for the transform already applied does nothing, so repeated calls do not
        // restart the animation. bitmaps holds the last requested transform, and null means none.
        if (ViewRequired.areEqual(playback, (Playback) this.bitmaps)) {
            return;
        }
        this.bitmaps = playback;
        // A null transform means reset: scale 1, no translation, and the target fades out to alpha
        // 0.
        if (playback != null) {
            scale = playback.scale;
        } else {
            scale = 1.0f;
        }
        // The target is animated together with every view from the provider and is appended last.
        List views = CollectionsKt.plus((Collection) ((ViewsProvider) this.styleMap).get(), Collections.singletonList(viewTarget));
        int size = views.size();
        int i = 0;
        while (i < size) {
            View next = (View) views.get(i);
            i++;
            // A pivot at minus the view's own left and top is the parent's origin in view
            // coordinates. Every view therefore scales about the same point, and their layout
            // relative to each other is kept.
            next.setPivotX(-(float) next.getLeft());
            next.setPivotY(-(float) next.getTop());
            // Stops any animation still running on this view, so the new one starts from the
            // view's current values.
            next.animate().cancel();
            ViewPropertyAnimator animator = next.animate().scaleX(scale).scaleY(scale)
                    .translationX(playback != null ? playback.translationX : 0.0f)
                    .translationY(playback != null ? playback.translationY : 0.0f);
            if (next == viewTarget) {
                // Only the target animates alpha and gets the fade listener. The other views clear
                // any listener, because a view's ViewPropertyAnimator is reused and would
                // otherwise keep one set earlier.
                animator.alpha(playback != null ? 1.0f : 0.0f).setUpdateListener(new FadeListener(next, (byte) 1));
            } else {
                animator.setUpdateListener(null);
            }
            // cueInfos holds the interpolator made by the view constructor.
            animator.setInterpolator((DecelerateInterpolator) this.cueInfos).setDuration(durationMs).start();
        }
    }

    public final SourceFactory getMediaSourceFactory(int contentType) {
        try {
            HashMap map = (HashMap) this.eventTimes;
            // A cache hit returns the same instance and needs no factory config.
            SourceFactory sourceFactory = (SourceFactory) map.get(contentType);
            if (sourceFactory != null) {
                return sourceFactory;
            }
            FactoryConfig factoryConfig = (FactoryConfig) this.cueInfos;
            // requireNonNull throws when cueInfos holds no config.
            Objects.requireNonNull(factoryConfig);
            // Factories are created once per content type and cached
            SourceFactory created;
            if (contentType == C.CONTENT_TYPE_DASH) {
                created = new ReflectiveFactory(DashMediaSource.Factory.class.asSubclass(MediaSource.Factory.class), factoryConfig, (byte) 0);
            } else if (contentType == C.CONTENT_TYPE_SS) {
                // The Smooth Streaming and RTSP factories are looked up by class name, so no
                // compile-time reference to those modules is needed. If a class is absent,
                // ClassNotFoundException is rethrown unchecked through sneakyThrow.
                created = new ReflectiveFactory(Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory").asSubclass(MediaSource.Factory.class), factoryConfig, (byte) 1);
            } else if (contentType == C.CONTENT_TYPE_HLS) {
                created = new ReflectiveFactory(HlsMediaSource.Factory.class.asSubclass(MediaSource.Factory.class), factoryConfig, (byte) 2);
            } else if (contentType == C.CONTENT_TYPE_RTSP) {
                created = new DirectFactory(Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory").asSubclass(MediaSource.Factory.class), (byte) 0);
            } else if (contentType == C.CONTENT_TYPE_OTHER) {
                created = new ReflectiveFactory(this, factoryConfig, (byte) 3);
            } else {
                // Unknown types are not cached, so each call with one logs again and returns null.
                Log.w("GartaTec", "Unrecognized contentType: " + contentType);
                return null;
            }
            map.put(contentType, created);
            return created;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void cancel() {
        CancelToken cancelToken = (CancelToken) this.owner;
        // Setting the flag under the token's monitor makes it visible to code that reads it while
        // synchronized on the same token.
        synchronized (cancelToken) {
            cancelToken.cancelled = true;
        }
    }

    public ParsedSubtitle(CueBuilder cueBuilder, HashMap styles, HashMap cueInfoMap, HashMap imageData) {
        int i;
        this.owner = cueBuilder;
        this.cueInfos = cueInfoMap;
        this.bitmaps = imageData;
        // Styles are exposed read-only, while the cue-info and image maps are kept as passed in.
        this.styleMap = Collections.unmodifiableMap(styles);
        TreeSet treeSet = new TreeSet();
        i = 0;
        // The TreeSet sorts the times and drops duplicates, so the array is ascending with no
        // repeats, which the binary search in getNextEventTimeIndex relies on.
        cueBuilder.collectEventTimes(treeSet, false);
        long[] timesUs = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        while (it.hasNext()) {
            timesUs[i] = ((Long) it.next()).longValue();
            i++;
        }
        this.eventTimes = timesUs;
    }

    public ParsedSubtitle(ViewGroup viewGroup, ViewTarget viewTarget, ViewsProvider viewsProvider) {
        this.owner = viewGroup;
        this.eventTimes = viewTarget;
        this.styleMap = viewsProvider;
        // One decelerating interpolator with factor 1.6 is shared by all zoom animations of this
        // object.
        this.cueInfos = new DecelerateInterpolator(1.6f);
    }

    public ParsedSubtitle(TaskRunner taskRunner) {
        Objects.requireNonNull(taskRunner);
        this.owner = taskRunner;
        // By default, incoming HTTP/2 streams are refused and server pushes are cancelled, using
        // OkHttp's constants.
        this.cueInfos = Http2Connection.Listener.REFUSE_INCOMING_STREAMS;
        this.bitmaps = PushObserver.CANCEL;
    }

    public ParsedSubtitle(CancelToken cancelToken, Cancellable cancellable) {
        this.owner = cancelToken;
        this.bitmaps = cancellable;
        // eventTimes becomes the per-content-type factory cache read by getMediaSourceFactory.
        this.eventTimes = new HashMap();
        this.styleMap = new HashMap();
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping, because the cast to T is erased.
     * The RuntimeException return type lets callers write throw, so the compiler treats the branch
     * as ended.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
