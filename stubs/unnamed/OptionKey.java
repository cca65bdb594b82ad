// Stand-in for coil3.Extras.Key (coil not served): identifies one entry of DecodeOptions' extras.
package unnamed;

public final class OptionKey {
}
