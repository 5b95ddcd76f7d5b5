/*
 * Holds two TransitionPoints and renders them through toString as a JSON object with "from" and
 * "to" keys.
 */
package app.upload;

import org.json.JSONException;
import org.json.JSONObject;

public class Transition{
    public TransitionPoint from = null;
    public TransitionPoint to = null;

    public Transition(TransitionPoint from,TransitionPoint to){
        this.from = from;
        this.to = to;
    }

    @Override
    public String toString(){
        JSONObject json = new JSONObject();
        // A JSONException is only printed, so the string may lack keys; a null from or to throws
        // NullPointerException instead.
        try {
            json.put("from",from.toJsonValue());
            json.put("to",to.toJsonValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
