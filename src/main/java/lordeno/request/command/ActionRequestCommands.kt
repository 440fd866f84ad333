/*
 * Commands that act on a bought product, each choosing the dispatcher for one kind of action and
 * running it on a ticketing connection. execute builds that dispatcher from the connection and
 * calls it with the data block id and operator id, the only two arguments the call carries. The
 * subclasses differ only in the dispatcher they pick and, for alerts and personal-data updates,
 * one extra field.
 */
package lordeno.request.command

import lordeno.connection.TicketingConnection
import lordeno.response.ErrorMsg

/** An action on a bought product (data block), sent through its dispatcher. */
abstract class ActionRequestCommand(
    val dataBlockId: String,
    val dataBlockOperatorId: String,
    val success: () -> Unit,
    val error: (ErrorMsg) -> Unit
) : RequestCommand {
    /**
     * Returns a function of (id, operator id); each subclass builds it from the connection and
     * this command.
     */
    abstract fun dispatcher(connection: TicketingConnection): (String, String) -> Unit

    override fun execute(ticketingConnection: TicketingConnection) =
        dispatcher(ticketingConnection)(dataBlockId, dataBlockOperatorId)
}

class StartActionRequestCommand(dataBlockId: String, dataBlockOperatorId: String, success: () -> Unit, error: (ErrorMsg) -> Unit) :
    ActionRequestCommand(dataBlockId, dataBlockOperatorId, success, error) {
    /**
     * A new dispatcher is built on every execute, and it receives the command itself, the only
     * route by which the success and error lambdas can reach it.
     */
    override fun dispatcher(connection: TicketingConnection): (String, String) -> Unit = StartActionDispatcher(connection, this)
}

class StopActionRequestCommand(dataBlockId: String, dataBlockOperatorId: String, success: () -> Unit, error: (ErrorMsg) -> Unit) :
    ActionRequestCommand(dataBlockId, dataBlockOperatorId, success, error) {
    override fun dispatcher(connection: TicketingConnection): (String, String) -> Unit = StopActionDispatcher(connection, this)
}

class ExtendActionRequestCommand(dataBlockId: String, dataBlockOperatorId: String, success: () -> Unit, error: (ErrorMsg) -> Unit) :
    ActionRequestCommand(dataBlockId, dataBlockOperatorId, success, error) {
    override fun dispatcher(connection: TicketingConnection): (String, String) -> Unit = ExtendActionDispatcher(connection, this)
}

class CancelActionRequestCommand(dataBlockId: String, dataBlockOperatorId: String, success: () -> Unit, error: (ErrorMsg) -> Unit) :
    ActionRequestCommand(dataBlockId, dataBlockOperatorId, success, error) {
    override fun dispatcher(connection: TicketingConnection): (String, String) -> Unit = CancelActionDispatcher(connection, this)
}

/**
 * reason may be null and can reach the dispatcher only through the command object, not through the
 * two string arguments.
 */
class AlertActionRequestCommand(dataBlockId: String, dataBlockOperatorId: String, val reason: String?, success: () -> Unit, error: (ErrorMsg) -> Unit) :
    ActionRequestCommand(dataBlockId, dataBlockOperatorId, success, error) {
    override fun dispatcher(connection: TicketingConnection): (String, String) -> Unit = AlertActionDispatcher(connection, this)
}

/**
 * personalData also reaches the dispatcher only through the command, since execute passes just the
 * two ids.
 */
class UpdatePersonalDataRequestCommand(dataBlockId: String, dataBlockOperatorId: String, val personalData: Map<String, String>, success: () -> Unit, error: (ErrorMsg) -> Unit) :
    ActionRequestCommand(dataBlockId, dataBlockOperatorId, success, error) {
    override fun dispatcher(connection: TicketingConnection): (String, String) -> Unit = UpdatePersonalDataDispatcher(connection, this)
}
