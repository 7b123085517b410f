/*
 * Immutable pair of an integer kind and a text label, both set only by the constructor.
 */
package com.alnoria.android.transitfy.data.dto;

public class TransportType {
    private int kind;
    private String label;

    public TransportType(int kind, String label) {
        this.kind = kind;
        this.label = label;
    }

    public int getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }
}
