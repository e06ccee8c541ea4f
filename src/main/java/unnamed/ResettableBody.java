/*
 * Exposes an okio Sink for writing a body, plus a clear operation.
 */
package unnamed;

import java.io.IOException;

public interface ResettableBody {
    void clear();
    okio.Sink getBody() throws IOException;
}
