// Stand-in for the VoIP door-phone SDK's JsonCallback (vendor SDK, not served): a JSON answer of its cloud API.
package lib.voip.sdk.data.callback;

import org.json.JSONObject;

public abstract class JsonCallback {
    public abstract void onResponse(JSONObject object);
}
