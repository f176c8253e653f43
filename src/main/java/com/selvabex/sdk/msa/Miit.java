/*
 * Immutable answer of an OAID query, passed to onMiitListener; YFYSDK builds it with support false
 * and oaid null.
 */
package com.selvabex.sdk.msa;

/**
 * The device's OAID answer (the advertising id of the MSA alliance): whether the device supports
 * it, and the OAID when it does.
 */
public class Miit {
    private final boolean support;
    private final String oaid;

    public Miit(boolean support, String oaid) {
        this.support = support;
        this.oaid = oaid;
    }

    public boolean isSupport() {
        return support;
    }

    public String getOaid() {
        return oaid;
    }

    public interface onMiitListener {
        void onMiit(Miit miit);
    }
}
