package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.JsonParser;

/** The device manager artifact: where the back office is, and the contract delta time. */
public class ConfigurationParam extends JsonWrapper {

    public ConfigurationParam(String json) {
        setData(JsonParser.parseString(json).getAsJsonObject());
    }

    public String getBoScheme() {
        return getString(getData(), "boScheme");
    }

    public String getBoHost() {
        return getString(getData(), "boHost");
    }

    public String getBoPort() {
        return getString(getData(), "boPort");
    }

    /** 0 when absent. */
    public int getContractDeltaTime() {
        String deltaTime = getString(getData(), "contractDeltaTime");
        return deltaTime == null ? 0 : Integer.parseInt(deltaTime);
    }
}
