// Stand-in for okhttp3.internal.connection.ConnectPlan (OkHttp 5, not in 4.12), named by the orphan ConnectResult.
package unnamed;

public final class DirectConnectPlan implements RoutePlan {
}
