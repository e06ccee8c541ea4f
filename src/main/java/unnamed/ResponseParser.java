package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The photo server's JSON answer: the recognised LaTeX in "result", or "errorMessage".
 */
public class ResponseParser {
    public String result;
    public String errorMessage;

    /** Null when the body is not a JSON object. */
    public static ResponseParser parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            ResponseParser response = new ResponseParser();
            // A missing key leaves the field null. Either field, both or neither may be set.
            response.result = json.optString("result", null);
            response.errorMessage = json.optString("errorMessage", null);
            return response;
        } catch (JSONException e) {
            return null;
        }
    }
}
