/*
 * Keeps one AssignMediaTransitManager_Factory in a static final field, built once when the class
 * is initialized.
 */
package app.auth.factory;

import group.flowbird.transit.auth.AssignMediaTransitManager_Factory;

public abstract class AssignMediaFactoryHolder {
    public static final AssignMediaTransitManager_Factory assignMediaFactory = new AssignMediaTransitManager_Factory();
}
