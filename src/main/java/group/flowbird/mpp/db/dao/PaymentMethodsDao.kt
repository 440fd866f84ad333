/*
 * Persists payment method models as one paymentMethods row each, plus child deliveryMethods rows
 * tied to it by accountUid. Reads load PaymentMethodRaw through the uid or full-table queries and
 * convert each one to a model with PaymentMethodConverters. Writes convert the other way and split
 * off the delivery list into its own rows. Clearing goes through deleteAll, which empties
 * deliveries before payment methods.
 */
package group.flowbird.mpp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import group.flowbird.mpp.db.converters.PaymentMethodConverters
import group.flowbird.mpp.db.entities.DeliveryMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodRaw
import group.flowbird.mpp.model.models.PaymentMethodModel
import io.reactivex.Completable

@Dao
@TypeConverters(PaymentMethodConverters::class)
abstract class PaymentMethodsDao {

	@Query("DELETE FROM paymentMethods")
	abstract fun deletePaymentMethods(): Completable

	@Query("DELETE FROM deliveryMethods")
	abstract fun deleteDeliveryMethods(): Completable


	/**
	 * Runs in a transaction so the raw row and anything Room loads with it are read together.
	 */
	@Transaction
	@Query("SELECT * FROM paymentMethods WHERE uid = :uid")
	abstract suspend fun getByUid(uid: String): PaymentMethodRaw?

	@Transaction
	@Query("SELECT * FROM paymentMethods")
	abstract suspend fun getAll(): List<PaymentMethodRaw>

	@Query("SELECT COUNT(*) FROM paymentMethods")
	abstract suspend fun getCount(): Int

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun insertAllAccounts(pmEntities: List<PaymentMethodEntity>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun insertAllDeliveries(dmEntities: List<DeliveryMethodEntity>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun add(paymentMethodEntity: PaymentMethodEntity)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun add(deliveryMethods: List<DeliveryMethodEntity>)


	@Transaction
	open suspend fun getPaymentMethod(uid: String): PaymentMethodModel? {
		val model: PaymentMethodRaw? = getByUid(uid)
		// Null when no row has this uid.
		return if (model != null) PaymentMethodConverters.entityToPaymentMethod(model) else null
	}

	@Transaction
	open suspend fun getPaymentMethods(): List<PaymentMethodModel> {
		return getAll().map { PaymentMethodConverters.entityToPaymentMethod(it) }
	}

	@Transaction
	open suspend fun addAll(paymentMethods: List<PaymentMethodModel>) {
		val entityList = paymentMethods.mapTo(ArrayList()) { PaymentMethodConverters.paymentMethodToEntity(it) }
		// Models with a null delivery list add nothing. For example, one model with two deliveries
		// and one with none give two delivery entities. A model with a null uid throws here.
		val deliveryList = paymentMethods.mapTo(ArrayList()) { pm ->
			pm.data.deliveryList?.let { list ->
				list.map { dm ->
					DeliveryMethodEntity(
						accountUid = pm.uid!!,
						method = dm.method,
						fee = dm.fee,
						text = dm.text,
						currency = dm.currency,
					)
				}
			} ?: emptyList()
		}.flatten()

		// Both inserts share the transaction, so a failure in either leaves neither list written.
		insertAllAccounts(entityList)
		insertAllDeliveries(deliveryList)
	}

	@Transaction
	open suspend fun add(paymentMethodModel: PaymentMethodModel) {
		val entity = PaymentMethodConverters.paymentMethodToEntity(paymentMethodModel)
		add(entity)
		paymentMethodModel.data.deliveryList?.let { deliveryList ->
			val deliveryEntities = deliveryList.map { method ->
				DeliveryMethodEntity(
					accountUid = paymentMethodModel.uid!!,
					method = method.method,
					fee = method.fee,
					text = method.text,
					currency = method.currency,
				)
			}
			add(deliveryEntities)
		}
	}

	fun deleteAll(): Completable {
		// This is not a transaction. andThen subscribes to the payment-method delete only after
		// the delivery delete completes, and an error stops the chain.
		return deleteDeliveryMethods().andThen(deletePaymentMethods())
	}
}
