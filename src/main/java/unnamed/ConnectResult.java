/*
 * Holds the outcome of one connection attempt: the plan that was tried, an optional follow-up plan
 * and an optional throwable. Equality, hashing and the text form all cover these three fields.
 */
package unnamed;

public final class ConnectResult {
    public final RoutePlan plan;
    public final RoutePlan nextPlan;
    public final Throwable throwable;

    public ConnectResult(RoutePlan plan, DirectConnectPlan nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }

    // bit 4 of mask leaves the throwable out
    public ConnectResult(RoutePlan plan, Throwable throwable, int mask) {
        // For mask 5, the test 5 & 4 is nonzero, so the throwable is dropped; for mask 0 it is
        // kept. This constructor always leaves nextPlan null.
        this(plan, null, (mask & 4) != 0 ? null : throwable);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectResult)) {
            return false;
        }
        ConnectResult connectResult = (ConnectResult) other;
        return Log2.areEqual(this.plan, connectResult.plan) && Log2.areEqual(this.nextPlan, connectResult.nextPlan) && Log2.areEqual(this.throwable, connectResult.throwable);
    }

    @Override
    public final int hashCode() {
        // Computes (plan * 31 + next) * 31 + throwable, where a null nextPlan or throwable adds 0.
        // Objects that are equal under equals therefore hash alike.
        int planHash = this.plan.hashCode() * 31;
        RoutePlan next = this.nextPlan;
        int combinedHash = (planHash + (next == null ? 0 : next.hashCode())) * 31;
        Throwable th = this.throwable;
        return combinedHash + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConnectResult(plan=");
        sb.append(this.plan);
        sb.append(", nextPlan=");
        sb.append(this.nextPlan);
        sb.append(", throwable=");
        Throwable th = this.throwable;
        sb.append(th);
        sb.append(")");
        return sb.toString();
    }
}
