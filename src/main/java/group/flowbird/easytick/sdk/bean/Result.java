/*
 * Holds an immutable code and message pair and offers factories for the success code and the three
 * data-block codes; those factories place an id, a list of ids or a text in the message.
 */
package group.flowbird.easytick.sdk.bean;

import java.util.Arrays;

/** The "result" block of an answer: a code ("OK" on success) and a message. */
public class Result {

    public static final String OK = "OK";
    public static final String DATABLOCK_NOT_EXPIRED = "DATABLOCK_NOT_EXPIRED";
    public static final String DATABLOCKS_NOT_EXPIRED = "DATABLOCKS_NOT_EXPIRED";
    public static final String NOT_ALL_DATABLOCKS_FETCHED = "NOT_ALL_DATABLOCKS_FETCHED";

    private final String code;
    private final String message;

    public Result(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static Result ok() {
        return new Result(OK, null);
    }

    /**
     * The message carries the id of the block that has not expired yet.
     */
    public static Result datablockNotExpired(String id) {
        return new Result(DATABLOCK_NOT_EXPIRED, id);
    }

    public static Result datablocksNotExpired(String[] ids) {
        // The ids are written the way Arrays.toString renders them, so {"a","b"} gives "[a, b]"
        // and a null array gives "null".
        return new Result(DATABLOCKS_NOT_EXPIRED, Arrays.toString(ids));
    }

    public static Result notAllDatablocksFetched(String message) {
        return new Result(NOT_ALL_DATABLOCKS_FETCHED, message);
    }

    /**
     * Calls equals on the constant, so a null code gives false instead of throwing.
     */
    public static boolean isNotAllDatablocksFetched(String code) {
        return NOT_ALL_DATABLOCKS_FETCHED.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
