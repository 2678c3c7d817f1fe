package unnamed

public interface ResultLauncherRegistry {
    public fun <I, O> registerForResult(
        contract: s2<I, O>,
        callback: q2<O>,
    ): x2<I>
}
