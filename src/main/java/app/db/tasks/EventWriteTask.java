/*
 * Performs one write on the event table inside its own transaction. Kind 0 runs the DAO's
 * deleteOldestStatement handler on the event, kind 1 inserts it, and any other kind runs
 * deleteAllStatement. Each branch marks the transaction successful only after the write returns,
 * so a thrown exception makes endTransaction roll the write back.
 */
package app.db.tasks;

import group.flowbird.mpp.db.dao.EventDao_Impl;
import group.flowbird.mpp.model.pojo.events.Event;

import java.util.concurrent.Callable;

public final class EventWriteTask implements Callable {

    public final Event event;
    public final EventDao_Impl dao;
    /**
     * Values other than 0 and 1, including negative ones, fall through to the deleteAllStatement
     * branch.
     */
    public final int kind;

    public EventWriteTask(EventDao_Impl eventDao,Event event,int queryKind) {
        kind=queryKind;
        dao=eventDao;
        this.event=event;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                dao.database.beginTransaction();
                try {
                    dao.deleteOldestStatement.handle(event);
                    // Must come after the write and before endTransaction; without it the write
                    // would be rolled back.
                    dao.database.setTransactionSuccessful();
                    return null;
                } finally {
                    dao.database.endTransaction();
                }
            }
            case 1: {
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert(event);
                    dao.database.setTransactionSuccessful();
                    return null;
                } finally {
                    dao.database.endTransaction();
                }
            }
            default: {
                dao.database.beginTransaction();
                try {
                    dao.deleteAllStatement.handle(event);
                    dao.database.setTransactionSuccessful();
                    return null;
                } finally {
                    dao.database.endTransaction();
                }
            }
        }
    }
}
