/*
 * Declares an empty final class that has no fields or methods.
 */
package com.garlato.navitia.sdk.data.expert;

public final class ExpertResources {
}
