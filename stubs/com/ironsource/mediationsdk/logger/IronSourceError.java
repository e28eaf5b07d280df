// Stand-in for IronSource's IronSourceError: the only error this stand-in reports is "No Fill".
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    public static final IronSourceError NO_FILL = new IronSourceError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
