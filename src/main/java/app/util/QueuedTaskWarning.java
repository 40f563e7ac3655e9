package app.util;

/**
 * Warns when tasks have been queued for a long time.
 */
public final class QueuedTaskWarning extends Job {

    public final QueueOwner owner;

    public QueuedTaskWarning(QueueOwner owner, Scheduler scheduler) {
        super(scheduler);
        this.owner = owner;
    }

    /**
     * The owner's host must be a ServiceHost, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void warnLongQueue() {
        ((ServiceHost) this.owner.host).getServices().logger.warn("Tasks have been queued for a long time");
    }
}
