/*
 * Dialog base class that exposes its runtime class name as a tag.
 */
package com.garlato.navitia.sdk.engine.design.base

import android.app.Dialog
import android.content.Context

abstract class BaseDialog(context: Context) : Dialog(context) {

    val simpleTag: String = javaClass.simpleName

}
