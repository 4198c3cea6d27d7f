package ad.pool.type;

/**
 * State of one pool load run: whether its wait for the sources' answers has timed out.
 */
public class LoadAdapter {
    private boolean timeout;

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public boolean isTimeout() {
        return timeout;
    }
}
