/*
 * Subclassing TypeToken keeps the ConfigurationJira type available at runtime for Gson
 * deserialization.
 */
package group.flowbird.mobile.feedback.sdk.client.data.initialization;

import com.google.gson.reflect.TypeToken;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;

class JiraConfigTypeToken extends TypeToken<ConfigurationJira> {
}
