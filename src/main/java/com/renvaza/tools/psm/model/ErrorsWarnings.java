/*
 * Holds one validation finding as a type, a source and a message, and renders it as "type source:
 * message", one line of the validation report.
 */
package com.renvaza.tools.psm.model;

/**
 * One finding of a panel's validation.
 */
public class ErrorsWarnings {

    public static final String ERROR = "ERROR";

    private final String type;
    private final String source;
    private final String message;

    public ErrorsWarnings(String type, String source, String message) {
        this.type = type;
        this.source = source;
        this.message = message;
    }

    @Override
    public String toString() {
        return type + " " + source + ": " + message;
    }
}
