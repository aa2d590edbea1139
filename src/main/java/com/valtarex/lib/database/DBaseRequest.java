package com.valtarex.lib.database;

/**
 * Base class of the requests made to a database, holding the request type
 * and the error status of the request.
 */

public class DBaseRequest {

    /**
     * The type of this request.
     */
    protected int requestType;

    /**
     * The error status of this request. 0 = no error.
     */
    protected int errorStatus = 0;

    /**
     * Constructor.
     *
     * @param requestType The type of this request.
     */
    public DBaseRequest(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Returns the error status of this request.
     *
     * @return The error status of this request, 0 if there is no error.
     */
    public int getErrorStatus() {
        return errorStatus;
    }

    /**
     * Sets the error status of this request.
     *
     * @param errorStatus The error status of this request.
     */
    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }
}
