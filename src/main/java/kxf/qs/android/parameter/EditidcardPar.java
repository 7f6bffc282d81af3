/*
 * Holds a list of ID-card image strings with the inherited CommonPar fields.
 */
package kxf.qs.android.parameter;

import java.util.List;

public class EditidcardPar extends CommonPar {
    private List<String> IDCardImg;

    public EditidcardPar() {


    }

    public List<String> getIDCardImg() {
        return IDCardImg;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setIDCardImg(List<String> IDCardImg) {
        this.IDCardImg = IDCardImg;
    }
}
