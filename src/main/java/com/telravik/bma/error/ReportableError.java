/*
 * Collects a Class.method location with a message or an exception, and renders them as one line
 * for ErrorReporter. Built by chaining withClassMethodName, then withMessage or withException,
 * each of which returns the same object.
 */
package com.telravik.bma.error;

/**
 * <p>An error to report: where it happened and its message or exception.</p>
 */
public class ReportableError {

    private final String location;
    private String message;
    private Throwable exception;

    private ReportableError(String location) {
        this.location = location;
    }

    public static ReportableError withClassMethodName(String className, String methodName) {
        return new ReportableError(className + "." + methodName);
    }

    public ReportableError withMessage(String message) {
        this.message = message;
        return this;
    }

    public ReportableError withException(Throwable exception) {
        this.exception = exception;
        return this;
    }

    @Override
    public String toString() {
        // The exception wins when both are set; with neither set, the text ends in "null". For
        // example, ("A", "b") with message "x" gives "A.b: x".
        return location + ": " + (exception != null ? exception : message);
    }
}
