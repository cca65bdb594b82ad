// Stand-in for coil3.request.Options (Coil's Android AAR needs AndroidX AARs, not served), as the orphan decoder code (HeaderDecodedListener) reads it: target size, scale, precision and the extras map read through Utils.getOption; nothing builds one.
package unnamed;

import java.util.HashMap;

public final class DecodeOptions extends HashMap<Object, Object> {
    public TargetSize size;
    public ScaleMode scale;
    public Precision precision;
}
