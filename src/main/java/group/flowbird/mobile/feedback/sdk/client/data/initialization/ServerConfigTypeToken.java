/*
 * Subclassing TypeToken keeps the ConfigurationServer type available at runtime for Gson
 * deserialization.
 */
package group.flowbird.mobile.feedback.sdk.client.data.initialization;

import com.google.gson.reflect.TypeToken;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationServer;

class ServerConfigTypeToken extends TypeToken<ConfigurationServer> {}
