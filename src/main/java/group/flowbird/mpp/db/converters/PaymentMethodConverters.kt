/*
 * Converts between the stored payment account, a PaymentMethodRaw pairing a PaymentMethodEntity
 * with its delivery method rows, and PaymentMethodModel, field by field. Reading keeps nulls where
 * the entity allows them and widens the balance to Double; writing fills defaults where the
 * entity's columns are not nullable and narrows the balance to Float. The delivery list travels
 * only from raw to model, since PaymentMethodDataEntity has no field for it and
 * paymentMethodToEntity drops it.
 */
package group.flowbird.mpp.db.converters

import group.flowbird.mpp.db.entities.AutoRechargeEntity
import group.flowbird.mpp.db.entities.PaymentMethodDataEntity
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodRaw
import group.flowbird.mpp.model.models.AutoRechargeData
import group.flowbird.mpp.model.models.DeliveryMethod
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel

/**
 * Maps a stored payment account (with its delivery methods) to the model and back. The delivery
 * methods are stored as rows of their own by the DAO.
 */
object PaymentMethodConverters {

    fun entityToPaymentMethod(raw: PaymentMethodRaw): PaymentMethodModel {
        val entity = raw.paymentMethodEntity
        val data = entity.data
        // Two fields change name on the way: the entity's secureDDDTransaction feeds
        // dddSecureTransaction and holderName feeds holder; a null raw.deliveryList gives a null
        // list, and a delivery row's null text or currency becomes an empty string.
        return PaymentMethodModel(
            uid = entity.uid,
            privateClass = entity.privateClass,
            label = entity.label,
            isDefault = entity.isDefault,
            suggestTokenization = entity.suggestTokenization,
            customerId = entity.customerId,
            created = entity.created,
            updated = entity.updated,
            isValid = entity.isValid,
            status = entity.status,
            validationStatus = entity.validationStatus,
            data = PaymentMethodData(
                balance = data.balance?.toDouble(),
                currency = data.currency,
                recipient = data.recipient,
                recipientName = data.recipientName,
                minThreshold = data.minThreshold,
                cls = data.cls,
                psp = data.psp,
                pspId = data.pspId,
                maskedPANNumber = data.maskedPANNumber,
                cardType = data.cardType,
                type = data.type,
                isAutoRechargeable = data.isAutoRechargeable,
                isDeletable = data.isDeletable,
                dddSecureTransaction = data.secureDDDTransaction,
                token = data.token,
                expiryDate = data.expiryDate,
                bic = data.bic,
                maskedIBANNumber = data.maskedIBANNumber,
                holder = data.holderName,
                deliveryMethod = data.deliveryMethod,
                notUsed = data.notUsed,
                freeInvoiceMessage = data.freeInvoiceMessage,
                ssn = data.ssn,
                bankName = data.bankName,
                autoRecharge = data.autoRecharge?.let { AutoRechargeData(it.amount, it.isActive, it.paymentMethod) },
                deliveryList = raw.deliveryList?.map { DeliveryMethod(it.method, it.fee, it.text.orEmpty(), it.currency.orEmpty()) },
            ),
        )
    }

    /**
     * model.uid must be set: a null uid throws NullPointerException at the !! before any entity is
     * built, so only accounts that already carry a uid can be converted.
     */
    fun paymentMethodToEntity(model: PaymentMethodModel): PaymentMethodEntity {
        val data = model.data
        // Null flags become false through == true (isDefault, isAutoRechargeable, isDeletable),
        // null privateClass or customerId become empty strings, and balance?.toFloat() narrows, so
        // 1234.56 is stored as 1234.56005859375; a null autoRecharge stays null, otherwise amount,
        // isActive and paymentMethod are copied into the embedded entity.
        return PaymentMethodEntity(
            uid = model.uid!!,
            privateClass = model.privateClass.orEmpty(),
            label = model.label,
            isDefault = model.isDefault == true,
            suggestTokenization = model.suggestTokenization,
            customerId = model.customerId.orEmpty(),
            created = model.created,
            updated = model.updated,
            isValid = model.isValid,
            status = model.status,
            validationStatus = model.validationStatus,
            data = PaymentMethodDataEntity(
                balance = data.balance?.toFloat(),
                currency = data.currency,
                recipient = data.recipient,
                recipientName = data.recipientName,
                minThreshold = data.minThreshold,
                cls = data.cls,
                psp = data.psp,
                pspId = data.pspId,
                maskedPANNumber = data.maskedPANNumber,
                cardType = data.cardType,
                type = data.type,
                isAutoRechargeable = data.isAutoRechargeable == true,
                isDeletable = data.isDeletable == true,
                secureDDDTransaction = data.dddSecureTransaction,
                token = data.token,
                expiryDate = data.expiryDate,
                bic = data.bic,
                maskedIBANNumber = data.maskedIBANNumber,
                holderName = data.holder,
                deliveryMethod = data.deliveryMethod,
                notUsed = data.notUsed,
                freeInvoiceMessage = data.freeInvoiceMessage,
                ssn = data.ssn,
                bankName = data.bankName,
                autoRecharge = data.autoRecharge?.let { AutoRechargeEntity(it.amount, it.isActive, it.paymentMethod) },
            ),
        )
    }
}
