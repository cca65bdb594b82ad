// Stand-in for coil3.Extras.Key (Coil's Android AAR needs AndroidX AARs, not served): identifies one entry of DecodeOptions' extras.
package unnamed;

/**
 * Unlike Coil's Extras.Key, this stub carries no default value.
 */
public final class OptionKey {
}
