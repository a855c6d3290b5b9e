/*
 * Pre-increment makes the first id 1; after 32767 the short wraps to -32768.
 */
package unnamed;

/**
 * 请求编号，每个请求取下一个
 */
public class RequestIdGenerator {
    private static short lastId = 0;

    public static synchronized short nextId() {
        return ++lastId;
    }
}
