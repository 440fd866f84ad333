/*
 * Creates an ApplicationContext stamped with the current UTC time from DateUtils, a new timestamp
 * on each call.
 */
package group.flowbird.easytick.sdk;

import group.flowbird.easytick.presentationmanager.utils.DateUtils;

class ContextGenerator {
    public static ApplicationContext getContext(final String operatorId, final String locale, String appVersion){
        return new ApplicationContext(DateUtils.getZuluTime(), operatorId, locale, appVersion);
    }
}
