/*
 * Holds the login name and token that AsyncStorage saves and reads back.
 */
package group.flowbird.mpp.asyn_storage.model

data class YBUser(val username: String, val token: String)
