/*
 * Each put method returns this same builder, so calls chain into a final send, as Analytics uses
 * them.
 */
package unnamed;

public class EventBuilder {
    public EventBuilder putString(String key, String value) {
        return this;
    }

    public EventBuilder putInt(String key, int value) {
        return this;
    }

    public EventBuilder putFloat(String key, float value) {
        return this;
    }

    public void send() {
    }
}
