/*
 * Turns optional billing contact fields into a list of patch requests. It adds one request for
 * each non-null field, and every request uses the same operation name from
 * patchOperation.toString(). The init block appends entries in a fixed order: given name, family
 * name, email, then the two annotations. So attributes is complete as soon as construction ends.
 * The secondary constructors set only the names, only the email or only the annotations, and pass
 * null for the rest, which leaves those entries out.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.PatchOperation

class BillingPatchObj(
    private val patchOperation: PatchOperation,
    private val givenName: String?,
    private val familyName: String?,
    private val email: String? = null,
    private val annotationLabel1: String? = null,
    private val annotationValue1: String? = null,
    private val annotationLabel2: String? = null,
    private val annotationValue2: String? = null
) {

    /**
     * Filled only by init; each entry holds the operation, the target path and the value.
     */
    val attributes = ArrayList<PatchReqModel<*>>()

    init {
        // A null field adds nothing, while an empty string still yields an entry.
        givenName?.let {
            attributes.add(
                group.flowbird.mpp.model.epurse.PatchReqModel(
                    patchOperation.toString(),
                    "/data/givenName",
                    it
                )
            )
        }

        familyName?.let {
            attributes.add(
                group.flowbird.mpp.model.epurse.PatchReqModel(
                    patchOperation.toString(),
                    "/data/familyName",
                    it
                )
            )
        }

        email?.let {
            attributes.add(
                group.flowbird.mpp.model.epurse.PatchReqModel(
                    patchOperation.toString(),
                    "/data/email",
                    it
                )
            )
        }

        // The label becomes the last path segment, so label "fleet" yields
        // "/data/annotations/fleet"; a null value is sent as "", and a null label drops its value.
        annotationLabel1?.let {
            attributes.add(
                group.flowbird.mpp.model.epurse.PatchReqModel(
                    patchOperation.toString(),
                    "/data/annotations/$it",
                    annotationValue1 ?: ""
                )
            )
        }

        annotationLabel2?.let {
            attributes.add(
                group.flowbird.mpp.model.epurse.PatchReqModel(
                    patchOperation.toString(),
                    "/data/annotations/$it",
                    annotationValue2 ?: ""
                )
            )
        }

    }

    constructor(
        patchOperation: PatchOperation,
        givenName: String?,
        familyName: String?
    ) : this(
        patchOperation,
        givenName,
        familyName,
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Email-only update; names and annotations produce no entries.
     */
    constructor(
        patchOperation: PatchOperation,
        email: String?
    ) : this(
        patchOperation,
        null,
        null,
        email,
        null,
        null,
        null,
        null
    )

    constructor(
        patchOperation: PatchOperation,
        annotationLabel1: String?,
        annotationValue1: String?,
        annotationLabel2: String?,
        annotationValue2: String?
    ) : this(
        patchOperation,
        null,
        null,
        null,
        annotationLabel1,
        annotationValue1,
        annotationLabel2,
        annotationValue2
    )

}
