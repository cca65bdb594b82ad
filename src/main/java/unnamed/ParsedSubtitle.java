package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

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

/**
 * The four Object fields hold different types depending on which constructor ran, and each method
 * casts them to what its own constructor stored. Calling a method meant for another constructor
 * fails with a ClassCastException.
 */
public final class ParsedSubtitle implements Subtitle {
    public final Object owner;
    public Object eventTimes;
    public Object styleMap;
    public Object cueInfos;
    public Object bitmaps;

    public ParsedSubtitle(SubtitleData subtitleData) {
        this.owner = CollectionsKt.G0(subtitleData.owner);
        this.eventTimes = CollectionsKt.G0(subtitleData.eventTimes);
        this.styleMap = CollectionsKt.G0(subtitleData.styleMap);
        List<ChannelAlias> list = (List) subtitleData.cueInfos.get();
        ArrayList arrayList = new ArrayList();
        for (ChannelAlias channelAlias : list) {
            arrayList.add(new CueInfoAdapter(channelAlias, (byte) 2));
        }
        this.cueInfos = arrayList;
        List<BitmapSource> list2 = (List) subtitleData.bitmaps.get();
        ArrayList arrayList2 = new ArrayList();
        for (BitmapSource bitmapSource : list2) {
            arrayList2.add(new BitmapAdapter(bitmapSource, (byte) 0));
        }
        this.bitmaps = arrayList2;
    }

    /**
     * Zooms the owner view so the rectangle from (f, f2) to (f3, f4) fills it, centred, over 220
     * ms. The scale is capped at 1, so it only shrinks. Example: a 1000x500 view and the rectangle
     * 0,0 to 500,500 give scale 0.5 and translation 0, 125.
     */
    public static void animateFitToView(ParsedSubtitle parsedSubtitle, float f, float f2, float f3, float f4) {
        ViewGroup viewGroup = (ViewGroup) parsedSubtitle.owner;
        float width = viewGroup.getWidth();
        float height = viewGroup.getHeight();
        // A view that has no size yet cannot be fitted, so nothing is animated.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Sides below 1 are raised to 1 so a degenerate rectangle never yields a zero scale.
        float f5 = f3 - f;
        if (f5 < 1.0f) {
            f5 = 1.0f;
        }
        float f6 = f4 - f2;
        if (f6 < 1.0f) {
            f6 = 1.0f;
        }
        float min = Math.min(f5 / width, Math.min(f6 / height, 1.0f));
        parsedSubtitle.animateTransform(new Playback(((f5 - (width * min)) / 2.0f) + f, ((f6 - (height * min)) / 2.0f) + f2, min), 220L);
    }

    /** As the stage (palco): fits the views into the rectangle left, top, right, bottom of the owner. */
    public final void resize(float left, float top, float right, float bottom) {
        animateFitToView(this, left, top, right, bottom);
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        long[] jArr = (long[]) this.eventTimes;
        int index = Util.binarySearchCeil(jArr, j, false);
        // An index equal to the array length means no event lies after the given time, which is
        // reported as -1.
        if (index < jArr.length) {
            return index;
        }
        return -1;
    }

    @Override
    public final long getEventTime(int i) {
        return ((long[]) this.eventTimes)[i];
    }

    @Override
    public final List getCues(long j) {
        int lineType;
        int textSizeType;
        CueBuilder cueBuilder = (CueBuilder) this.owner;
        Map map = (Map) this.styleMap;
        HashMap map2 = (HashMap) this.cueInfos;
        HashMap map3 = (HashMap) this.bitmaps;
        ArrayList arrayList = new ArrayList();
        cueBuilder.collectBitmapCues(j, cueBuilder.timeOffset, arrayList);
        TreeMap treeMap = new TreeMap();
        cueBuilder.collectTextCues(j, false, cueBuilder.timeOffset, treeMap);
        cueBuilder.applyStyles(j, map, map2, cueBuilder.timeOffset, treeMap);
        ArrayList arrayList2 = new ArrayList();
        for (Object item : arrayList) {
            Pair pair = (Pair) item;
            String str = (String) map3.get(pair.second);
            // A bitmap whose image id has no encoded data is skipped rather than failing the whole
            // call.
            if (str != null) {
                byte[] bytes = Base64.decode(str, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                CueInfo cueInfo = (CueInfo) map2.get(pair.first);
                Objects.requireNonNull(cueInfo);
                arrayList2.add(new Cue(null, null, null, bitmap, cueInfo.line, 0, cueInfo.lineAnchor, cueInfo.position, 0, Integer.MIN_VALUE, -3.4028235E38f, cueInfo.width, cueInfo.height, false, -16777216, cueInfo.verticalType, 0.0f, 0));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            CueInfo cueInfo2 = (CueInfo) map2.get(entry.getKey());
            Objects.requireNonNull(cueInfo2);
            CueText value = (CueText) entry.getValue();
            CharSequence charSequence = value.text;
            if (charSequence == null) {
                throw new NullPointerException();
            }
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) charSequence;
            // Drops the marked spans, then tidies up spaces around line breaks and at both ends
            for (CueSpan cueSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), CueSpan.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(cueSpan), spannableStringBuilder.getSpanEnd(cueSpan), "");
            }
            // Collapses each run of spaces to one, so "a   b" becomes "a b". This runs after span
            // removal so that spaces left behind by removed spans are collapsed too.
            for (int i2 = 0; i2 < spannableStringBuilder.length(); i2++) {
                if (spannableStringBuilder.charAt(i2) == ' ') {
                    int i3 = i2 + 1;
                    int i4 = i3;
                    while (i4 < spannableStringBuilder.length() && spannableStringBuilder.charAt(i4) == ' ') {
                        i4++;
                    }
                    int i5 = i4 - i3;
                    if (i5 > 0) {
                        spannableStringBuilder.delete(i2, i2 + i5);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Each pass below deletes at most one character per spot, which is enough only because
            // runs of spaces were already collapsed.
            for (int i6 = 0; i6 < spannableStringBuilder.length() - 1; i6++) {
                if (spannableStringBuilder.charAt(i6) == '\n' && spannableStringBuilder.charAt(i6 + 1) == ' ') {
                    spannableStringBuilder.delete(i6 + 1, i6 + 2);
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            for (int i7 = 0; i7 < spannableStringBuilder.length() - 1; i7++) {
                if (spannableStringBuilder.charAt(i7) == ' ' && spannableStringBuilder.charAt(i7 + 1) == '\n') {
                    spannableStringBuilder.delete(i7, i7 + 1);
                }
            }
            // Only one trailing line break is removed.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Layout comes from the region info and overwrites whatever the cue text carried.
            lineType = cueInfo2.lineType;
            value.line = cueInfo2.line;
            value.lineType = lineType;
            value.lineAnchor = cueInfo2.lineAnchor;
            value.position = cueInfo2.position;
            value.size = cueInfo2.width;
            textSizeType = cueInfo2.textSizeType;
            value.textSizeType = textSizeType;
            value.textSize = cueInfo2.textSize;
            value.verticalType = cueInfo2.verticalType;
            arrayList2.add(value.build());
        }
        return arrayList2;
    }

    @Override
    public final int getEventTimeCount() {
        return ((long[]) this.eventTimes).length;
    }

    public final void addEvent(ChannelStore channelStore, Info info) {
        ((ArrayList) this.eventTimes).add(new ChannelAlias(channelStore, info));
    }

    public final void addCueInfo(CueSource cueSource, Info info) {
        ((ArrayList) this.cueInfos).add(new CueSourceEntry(cueSource, info, (byte) 2));
    }

    /**
     * Does nothing when the new transform equals the one stored in bitmaps. A null transform
     * resets scale to 1 and translation to 0 and fades the target view out.
     */
    public final void animateTransform(Playback playback, long j) {
        float f;
        ViewTarget viewTarget = (ViewTarget) this.eventTimes;
        if (ViewRequired.areEqual(playback, (Playback) this.bitmaps)) {
            return;
        }
        this.bitmaps = playback;
        if (playback != null) {
            f = playback.scale;
        } else {
            f = 1.0f;
        }
        ArrayList views = CollectionsKt.A0((Collection) ((ViewsProvider) this.styleMap).get(), Collections.singletonList(viewTarget));
        int size = views.size();
        int i = 0;
        while (i < size) {
            View next = (View) views.get(i);
            i++;
            // The pivot sits at the parent's origin, so every view scales around the same point
            // and they stay aligned with each other.
            next.setPivotX(-(float) next.getLeft());
            next.setPivotY(-(float) next.getTop());
            // The running animation is cancelled first so the new one starts from the current
            // values.
            next.animate().cancel();
            ViewPropertyAnimator animator = next.animate().scaleX(f).scaleY(f)
                    .translationX(playback != null ? playback.translationX : 0.0f)
                    .translationY(playback != null ? playback.translationY : 0.0f);
            if (next == viewTarget) {
                animator.alpha(playback != null ? 1.0f : 0.0f).setUpdateListener(new FadeListener(next, (byte) 1));
            } else {
                // Other views get no listener; this clears one set by an earlier run on the same
                // animator.
                animator.setUpdateListener(null);
            }
            animator.setInterpolator((DecelerateInterpolator) this.cueInfos).setDuration(j).start();
        }
    }

    /**
     * Returns the cached factory for content types 0 to 4 and builds it on first use. Unknown
     * types log a warning and return null without caching. factoryConfig must be set even for type
     * 3, which does not use it.
     */
    public final SourceFactory getMediaSourceFactory(int i) {
        try {
            HashMap map = (HashMap) this.eventTimes;
            SourceFactory sourceFactory = (SourceFactory) map.get(i);
            if (sourceFactory != null) {
                return sourceFactory;
            }
            FactoryConfig factoryConfig = (FactoryConfig) this.cueInfos;
            Objects.requireNonNull(factoryConfig);
            // Factories are created once per content type and cached
            SourceFactory created;
            if (i == 0) {
                created = new ReflectiveFactory(DashMediaSource.Factory.class.asSubclass(MediaSource.Factory.class), factoryConfig, (byte) 0);
            } else if (i == 1) {
                // Loaded by name, so a missing module raises ClassNotFoundException, which is
                // rethrown unchecked.
                created = new ReflectiveFactory(Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory").asSubclass(MediaSource.Factory.class), factoryConfig, (byte) 1);
            } else if (i == 2) {
                created = new ReflectiveFactory(HlsMediaSource.Factory.class.asSubclass(MediaSource.Factory.class), factoryConfig, (byte) 2);
            } else if (i == 3) {
                created = new DirectFactory(Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory").asSubclass(MediaSource.Factory.class), (byte) 0);
            } else if (i == 4) {
                created = new ReflectiveFactory(this, factoryConfig, (byte) 3);
            } else {
                Logger2.warn(StringUtils.concat(i, "Unrecognized contentType: "));
                return null;
            }
            map.put(i, created);
            return created;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The flag is set under the token's lock so code synchronizing on the same token sees the
     * change.
     */
    public final void cancel() {
        CancelToken cancelToken = (CancelToken) this.owner;
        synchronized (cancelToken) {
            cancelToken.cancelled = true;
        }
    }

    public ParsedSubtitle(CueBuilder cueBuilder, HashMap map, HashMap map2, HashMap map3) {
        int i;
        this.owner = cueBuilder;
        this.cueInfos = map2;
        this.bitmaps = map3;
        this.styleMap = Collections.unmodifiableMap(map);
        // A tree set sorts the event times ascending and drops duplicates, so the array is
        // strictly ascending.
        TreeSet treeSet = new TreeSet();
        i = 0;
        cueBuilder.collectEventTimes(treeSet, false);
        long[] jArr = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        while (it.hasNext()) {
            jArr[i] = ((Long) it.next()).longValue();
            i++;
        }
        this.eventTimes = jArr;
    }

    public ParsedSubtitle(ViewGroup viewGroup, ViewTarget viewTarget, ViewsProvider viewsProvider) {
        this.owner = viewGroup;
        this.eventTimes = viewTarget;
        this.styleMap = viewsProvider;
        this.cueInfos = new DecelerateInterpolator(1.6f);
    }

    public ParsedSubtitle(TaskRunner taskRunner) {
        Objects.requireNonNull(taskRunner);
        this.owner = taskRunner;
        this.cueInfos = DefaultOperation.INSTANCE;
        this.bitmaps = DefaultCallback.INSTANCE;
    }

    public ParsedSubtitle(CancelToken cancelToken, Cancellable cancellable) {
        this.owner = cancelToken;
        this.bitmaps = cancellable;
        this.eventTimes = new HashMap();
        this.styleMap = new HashMap();
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it; the return type only lets
     * callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
