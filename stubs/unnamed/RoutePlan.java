// Stand-in for okhttp3.internal.connection.RoutePlanner.Plan (OkHttp 5, not in 4.12), named by the orphan ConnectResult.
package unnamed;

public interface RoutePlan {
}
