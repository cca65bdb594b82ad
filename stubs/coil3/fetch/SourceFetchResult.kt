// Stand-in for coil3.fetch.SourceFetchResult (Coil's Android AAR needs AndroidX AARs, not served): the fetched bytes and their type.
package coil3.fetch

import okio.Buffer
import unnamed.DataSource

/**
 * Coil keeps dataSource; here it is dropped.
 */
class SourceFetchResult(val source: Buffer, val mimeType: String?, dataSource: DataSource)
