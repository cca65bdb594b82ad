// Stand-in for androidx.media3.datasource.TransferListener (media3 not served) under its inlined name.
package unnamed;

public interface TransferObserver {
}
