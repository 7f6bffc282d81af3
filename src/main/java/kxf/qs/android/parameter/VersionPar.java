/*
 * Adds no fields; it carries only CommonPar's ids and token model.
 */
package kxf.qs.android.parameter;

public class VersionPar extends CommonPar {
    public VersionPar() {

    }

}
