package kxf.qs.android.parameter;

/**
 * Go online or offline: IsOlin 1 online, 0 offline. The rider is given by the inherited Id.
 */
public class UpordownonlinePar extends CommonPar {

    /**
     * Defaults to 0, so a request where this was never set asks to go offline.
     */
    private int IsOlin;

    public int getIsOlin() {
        return IsOlin;
    }

    public void setIsOlin(int isOlin) {
        IsOlin = isOlin;
    }
}
