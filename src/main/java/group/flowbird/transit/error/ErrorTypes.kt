/*
 * One ErrorType subclass per failing ticketing or account operation. Each takes an optional
 * message and adds nothing else, so observers tell failures apart by class. The fragments here,
 * for example, post CategoriesErrorType with the throwable's message to the shared error LiveData.
 */
package group.flowbird.transit.error

/**
 * The message defaults to null, so every type can be built with no arguments when the failure
 * carries no text.
 */
class CheckMediaErrorType(message: String? = null) : ErrorType(message)

class IssueMediaErrorType(message: String? = null) : ErrorType(message)

class CreateBasketErrorType(message: String? = null) : ErrorType(message)

class CategoriesErrorType(message: String? = null) : ErrorType(message)

class ManifestErrorType(message: String? = null) : ErrorType(message)

class ProductsErrorType(message: String? = null) : ErrorType(message)

class ProductErrorType(message: String? = null) : ErrorType(message)

class ProductInfoErrorType(message: String? = null) : ErrorType(message)

class ProductPriceErrorType(message: String? = null) : ErrorType(message)

class AddProductErrorType(message: String? = null) : ErrorType(message)

class DistributeErrorType(message: String? = null) : ErrorType(message)

class ValidateErrorType(message: String? = null) : ErrorType(message)

class RemoveErrorType(message: String? = null) : ErrorType(message)

class ServicesErrorType(message: String? = null) : ErrorType(message)

class InternalServiceErrorType(message: String? = null) : ErrorType(message)

class ThirdPartyParamsError(message: String? = null) : ErrorType(message)

class LogInErrorType(message: String? = null) : ErrorType(message)

class InvalidLoginErrorType(message: String? = null) : ErrorType(message)

class ThirdPartyLogoutErrorType(message: String? = null) : ErrorType(message)

class StationErrorType(message: String? = null) : ErrorType(message)

class GenerateCodeErrorType(message: String? = null) : ErrorType(message)

class UnlockErrorType(message: String? = null) : ErrorType(message)

class ExtendTimeErrorType(message: String? = null) : ErrorType(message)

class HistoryExpiredTicketsErrorType(message: String? = null) : ErrorType(message)

class RegexErrorType(message: String? = null) : ErrorType(message)

class CityErrorType(message: String? = null) : ErrorType(message)

class GetPaymentMeansType(message: String? = null) : ErrorType(message)
